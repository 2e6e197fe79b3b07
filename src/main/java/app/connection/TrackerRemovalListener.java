/*
 * Ties a CallTracker to one TaskSource so the source leaves tracker.sources when its task
 * completes; the test finds the map empty after execute.
 */
package app.connection;

import app.tasks.CompletionListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import com.google.android.gms.internal.ads.CallTracker;

/**
 * Completion listener that stops tracking a task source once its task completes.
 */
public final class TrackerRemovalListener implements CompletionListener {
    private final CallTracker tracker;
    private final TaskSource source;

    public TrackerRemovalListener(CallTracker tracker, TaskSource source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Removes by source key; if the key is already gone, nothing changes.
        this.tracker.sources.remove(this.source);
    }
}
