package app.tasks;

/**
 * The completing side of a PendingTask; only the first outcome counts.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        if (!task.complete) {
            task.result = result;
            task.complete = true;
            task.flushIfComplete();
        }
    }

    public void setException(Exception exception) {
        if (!task.complete) {
            task.exception = exception;
            task.complete = true;
            task.flushIfComplete();
        }
    }
}
