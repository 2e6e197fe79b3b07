/*
 * Callback told when a PendingTask completes, and handed the task itself.
 */
package app.tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
