/*
 * Robolectric tests of the call pipeline. ServiceCall runs a MethodInfo on a ClientRecord and
 * completes its TaskSource. ResultReporter turns a finished PendingTask into a ReportPayload
 * posted to the ApiManager handler. ConnectionClient and ActionRunner route callbacks and queued
 * work. The report tests drain the main Looper before asserting. ConfigStore is static, so its
 * config is reset to null at the end of the report test.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.api.ResolvableStatusException;
import app.api.StatusException;
import app.callbacks.FailureListener;
import app.client.BaseClient;
import app.client.ClientInfo;
import app.client.ClientSettings;
import app.client.ConfigStore;
import app.client.FeatureConfig;
import app.client.LoggingConfig;
import app.pool.ObjectPools;
import app.signin.SignInSession;
import app.status.ConnectionStatus;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.CallTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /**
     * Shared by the client's disconnect, the sign-in session and the failure listener, so the
     * final assertion checks the order of all three together.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Anonymous client whose disconnect only records its reason; clientInfo stays null until the
     * report test sets it.
     */
    private final BaseClient client = new BaseClient() {
        @Override
        public void disconnect(String reason) {
            events.add(reason);
        }
    };

    /** A method that throws what it is given, or completes with "done". */
    private static MethodInfo method(Exception failure, boolean autoResolve) {
        // A RemoteException is rethrown as checked, and any other non-null failure is cast to
        // RuntimeException, so a different checked exception would fail with ClassCastException
        // instead.
        MethodInfo method = new MethodInfo() {
            @Override
            public void invoke(BaseClient client, TaskSource source) throws RemoteException {
                // DeadObjectException extends RemoteException, so it takes this branch as well.
                if (failure instanceof RemoteException) {
                    throw (RemoteException) failure;
                } else if (failure != null) {
                    throw (RuntimeException) failure;
                }
                source.setResult("done");
            }
        };
        method.autoResolve = autoResolve;
        return method;
    }

    /**
     * Builds a ServiceCall with call id 1 and no auto-resolve, runs it on a fresh record, and
     * returns its task for inspection.
     */
    private PendingTask run(Exception failure) throws DeadObjectException {
        ServiceCall call = new ServiceCall(1, method(failure, false), new TaskSource(), ObjectPools.defaultCache);
        call.execute(new ClientRecord(client));
        return call.completer.task;
    }

    @Test
    public void serviceCallCompletesItsTask() throws Exception {
        // Success yields "done"; a RemoteException becomes a StatusException with code 19; a
        // runtime exception is passed through as the same object.
        assertEquals("done", run(null).result);
        StatusException remote = (StatusException) run(new RemoteException()).getException();
        assertEquals(ApiCall.REMOTE_EXCEPTION, remote.status.statusCode);
        IllegalStateException bug = new IllegalStateException();
        assertSame(bug, run(bug).getException());
        // A DeadObjectException is not turned into a status: it escapes execute, so
        // ClientRecord.resume can handle it.
        assertThrows(DeadObjectException.class, () -> run(new DeadObjectException()));

        ServiceCall call = new ServiceCall(1, method(null, false), new TaskSource(), ObjectPools.defaultCache);
        // An immutable PendingIntent gives the Status a resolution.
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A status with a resolution must surface as ResolvableStatusException rather than a plain
        // StatusException.
        call.failWithStatus(new Status(6, resolution, null));
        assertTrue(call.completer.task.getException() instanceof ResolvableStatusException);

        CallTracker tracker = new CallTracker();
        ServiceCall tracked = new ServiceCall(1, method(null, false), new TaskSource(), ObjectPools.defaultCache);
        // Passing true registers the completer with the tracker before execution; completing the
        // call then removes it, so the map is empty afterwards.
        tracked.registerCompletion(tracker, true);
        assertTrue(tracker.sources.containsKey(tracked.completer));
        tracked.execute(new ClientRecord(client));
        assertTrue(tracker.sources.isEmpty());

        // Call id 2 combined with an auto-resolving method is rejected by the constructor.
        assertThrows(IllegalArgumentException.class, () -> new ServiceCall(2, method(null, true), new TaskSource(), ObjectPools.defaultCache));
    }

    private final List<ReportPayload> reports = new ArrayList<>();
    /**
     * Main-Looper handler that asserts message 18 and collects each ReportPayload; the true
     * argument turns logging on for the manager.
     */
    private final ApiManager manager = new ApiManager(new Handler(Looper.getMainLooper(), msg -> {
        assertEquals(18, msg.what);
        // add returns true, which marks the message as handled.
        return reports.add((ReportPayload) msg.obj);
    }), true);
    private final ClientKey key = new ClientKey("client");

    /**
     * Reports one task for feature 7 and returns its payload, or null when the reporter posts
     * nothing.
     */
    private ReportPayload report(PendingTask task) {
        reports.clear();
        new ResultReporter(manager, 7, key, System.currentTimeMillis(), 0).onComplete(task);
        // Runs the posted message now; without idle, the handler would not have run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return reports.isEmpty() ? null : reports.get(0);
    }

    /**
     * Builds a completed task that holds the given exception.
     */
    private static PendingTask failed(Exception e) {
        TaskSource source = new TaskSource();
        source.setException(e);
        return source.task;
    }

    @Test
    public void resultReporterMapsStatusAndFiltersFeatures() {
        // The reporter needs a record under this key; removing it later stops the report.
        manager.clients.put(key, new ClientRecord(client));
        TaskSource ok = new TaskSource();
        ok.setResult("done");
        // No LoggingConfig means defaults apply, which show up here as maxEvents 100.
        ConfigStore.getInstance().config = null;
        ReportPayload success = report(ok.task);
        assertEquals(0, success.entry.statusCode);
        assertEquals(0, success.entry.resultCode);
        assertEquals(7, success.entry.featureId);
        assertEquals(100, success.maxEvents);
        PendingTask canceled = failed(new Exception());
        // Set after completion; the report still gives 100 instead of the exception's mapping.
        canceled.canceled = true;
        assertEquals(100, report(canceled).entry.statusCode);
        // An exception that is not a StatusException reports 101.
        assertEquals(101, report(failed(new IllegalStateException())).entry.statusCode);
        // A StatusException reports its status code, 8, and the ConnectionStatus error, 3, as
        // resultCode.
        ReportPayload status = report(failed(new StatusException(new Status(8, null, new ConnectionStatus(3)))));
        assertEquals(8, status.entry.statusCode);
        assertEquals(3, status.entry.resultCode);

        LoggingConfig config = new LoggingConfig();
        config.loggingEnabled = true;
        config.timingEnabled = false;
        // Switches from defaults to an explicit config with logging on and global timing off.
        ConfigStore.getInstance().config = config;
        client.clientInfo = new ClientInfo();
        FeatureConfig features = new FeatureConfig();
        client.clientInfo.featureConfig = features;
        features.enabled = true;
        features.maxCalls = 3;
        features.timingEnabled = true;
        ReportPayload timed = report(ok.task);
        // maxEvents now follows the feature config's maxCalls of 3.
        assertEquals(3, timed.maxEvents);
        assertTrue(timed.entry.elapsedMs >= 0);
        // Feature 7 is not in {1, 2}, so nothing is reported.
        features.allowedFeatures = new int[] {1, 2};
        assertNull("not on the allow list", report(ok.task));
        features.allowedFeatures = null;
        // With no allow list, a block list that contains 7 stops the report.
        features.blockedFeatures = new int[] {7};
        assertNull("on the block list", report(ok.task));
        features.blockedFeatures = null;
        // A callCount equal to maxCalls, 3, already counts as past the limit.
        manager.clients.get(key).callCount = 3;
        assertNull("past the call limit", report(ok.task));
        // Global logging off stops the report even though the feature config allows it.
        config.loggingEnabled = false;
        manager.clients.get(key).callCount = 0;
        assertNull("logging off", report(ok.task));
        config.loggingEnabled = true;
        // Without a ClientRecord for the key, nothing is reported.
        manager.clients.clear();
        assertNull("record gone", report(ok.task));
        // Resets the static config so that other tests see the defaults.
        ConfigStore.getInstance().config = null;
    }

    @Test
    public void connectionCallbacksAndActionsReachTheirTargets() {
        // Empty scope set; callbacks are delivered through the main Looper's handler.
        ConnectionClient connection = new ConnectionClient(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), new ClientSettings(new HashSet<>()));
        connection.signInManager = new SignInSession() {
            @Override
            public void start(ConnectionClient c) {
                events.add("start");
            }

            @Override
            public void disconnect() {
                events.add("disconnect");
            }
        };
        connection.resultListener = (FailureListener) result -> events.add("failed " + result.errorCode);
        // The four calls below must leave start, disconnect, failed 2 and failed 4 in events, in
        // that order, as asserted at the end.
        connection.onConnected();
        connection.onConnectionSuspended(1);
        connection.onConnectionFailed(new ConnectionStatus(2));
        // ActionRunner reads its target by action code: 0 a ConnectionClient, 1 a ClientRecord, 2
        // a ClientRecordRef.
        new ActionRunner(0, connection).run();

        ClientRecord record = new ClientRecord(client);
        ServiceCall waiting = new ServiceCall(1, method(null, false), new TaskSource(), ObjectPools.defaultCache);
        record.waiting.add(waiting);
        // Action 1 resumes the record: the waiting call runs, succeeds and raises callCount to 1.
        new ActionRunner(1, record).run();
        assertTrue(waiting.completer.task.isSuccessful());
        assertEquals(1, record.callCount);
        new ActionRunner(2, new ClientRecordRef(record)).run();
        // The last event is the disconnect reason built from the anonymous client's class name and
        // a fixed signed-out suffix.
        assertEquals(List.of("start", "disconnect", "failed 2", "failed 4",
                client.getClass().getName() + " disconnecting because it was signed out."), events);
        // The call was already polled off the queue by action 1's resume.
        assertFalse(record.waiting.contains(waiting));
    }
}
