/*
 * Mutable result holder that a TaskSource fills once, after which it notifies its queued
 * ExecutorListeners.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a call, completed once through its TaskSource.
 */
public final class PendingTask {
    public final List<ExecutorListener> listeners = new ArrayList<>();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        // True only for a completed task that was neither canceled nor failed; an unfinished task
        // is never successful.
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    // Hands a completed task to each listener once.
    public void flushIfComplete() {
        if (!complete) {
            return;
        }
        // Copy, then clear: each listener is dispatched once, and one added during dispatch does
        // not disturb this loop. Listeners added after completion wait for the next call to this
        // method.
        List<ExecutorListener> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (ExecutorListener listener : pending) {
            listener.dispatch(this);
        }
    }
}
