/*
 * Owns a new PendingTask and completes it with either a result or an exception, then notifies the
 * task's listeners.
 */
package app.tasks;

/**
 * The completing side of a PendingTask; only the first outcome counts.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        // Only the first call counts: setResult followed by setException leaves the result in
        // place and the exception null.
        if (!task.complete) {
            task.result = result;
            task.exception = exception;
            // Set after the values and before the flush, so listeners see the final fields.
            task.complete = true;
            task.flushIfComplete();
        }
    }
}
