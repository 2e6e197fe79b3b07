/*
 * Wraps one MethodInfo as an ApiCall and settles a TaskSource with the outcome. execute invokes
 * the method on the record's client. A DeadObjectException is rethrown to the caller without
 * settling the task. Any other RemoteException is turned into a Status and failed through
 * failWithStatus, and a RuntimeException is set on the task directly. The auto-resolve flag and
 * the required features come straight from the MethodInfo. registerCompletion records the task
 * source in a CallTracker and adds a TrackerRemovalListener for it on the default executor.
 */
package app.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.api.ResolvableStatusException;
import app.api.StatusException;
import app.pool.DefaultPoolHolder;
import app.status.FeatureSpec;
import app.tasks.ExecutorListener;
import app.tasks.PendingTask;
import app.tasks.TaskExecutor;
import app.tasks.TaskExecutors;
import app.tasks.TaskSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.CallTracker;

import java.util.Objects;

public final class ServiceCall extends ApiCall {
    public final TaskSource completer;
    public final MethodInfo method;
    public final DefaultPoolHolder holder;

    public ServiceCall(int clientCallId, MethodInfo method, TaskSource completer, DefaultPoolHolder holder) {
        super(clientCallId);
        this.completer = completer;
        this.method = method;
        this.holder = holder;
        // Call id 2 cannot be paired with an auto-resolving method, so construction throws before
        // the object can be used.
        if (clientCallId == 2 && method.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public boolean shouldAutoResolveFeatures(final ClientRecord clientRecord) {
        return this.method.autoResolve;
    }

    @Override
    public FeatureSpec[] getRequiredFeatures(final ClientRecord clientRecord) {
        return this.method.features;
    }

    @Override
    public void failWithStatus(Status status) {
        // A null holder throws NullPointerException here, before the task is settled.
        Objects.requireNonNull(this.holder);
        StatusException apiException;
        // A Status with a resolution becomes a ResolvableStatusException; any other Status
        // becomes a plain StatusException.
        if (status.resolution != null) {
            apiException = new ResolvableStatusException(status);
        } else {
            apiException = new StatusException(status);
        }
        this.completer.setException(apiException);
    }

    @Override
    public void failWithException(final RuntimeException ex) {
        this.completer.setException(ex);
    }

    @Override
    public void execute(final ClientRecord clientRecord) throws DeadObjectException {
        final TaskSource completer = this.completer;
        try {
            this.method.invoke(clientRecord.client, completer);
        }
        catch (final DeadObjectException ex) {
            // DeadObjectException is a subclass of RemoteException, so it is caught and rethrown
            // first; otherwise the next catch would absorb it.
            throw ex;
        }
        catch (final RemoteException ex) {
            this.failWithStatus(statusFromRemoteException(ex));
        }
        catch (final RuntimeException ex) {
            completer.setException(ex);
        }
    }

    @Override
    public void registerCompletion(final CallTracker tracker, final boolean value) {
        // The tracker's sources map is keyed on the task source, with the given flag as the value.
        tracker.sources.put(this.completer, value);
        final PendingTask task = this.completer.task;
        final TrackerRemovalListener callback = new TrackerRemovalListener(tracker, this.completer);
        final TaskExecutor executor = TaskExecutors.DEFAULT;
        task.listeners.add(new ExecutorListener(executor, callback));
        // Called after the listener is added, so a task that has already finished can still pass
        // its result to that listener.
        task.flushIfComplete();
    }
}
