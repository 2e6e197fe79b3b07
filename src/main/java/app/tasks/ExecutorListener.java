/*
 * Binds a CompletionListener to the executor it runs on, so PendingTask can hand off each
 * completion without knowing which thread runs it.
 */
package app.tasks;

/**
 * A completion listener with the executor it runs on.
 */
public final class ExecutorListener {
    public final TaskExecutor executor;
    public final CompletionListener listener;

    public ExecutorListener(TaskExecutor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(PendingTask task) {
        // With TaskExecutors.DEFAULT the listener runs synchronously inside dispatch.
        executor.execute(() -> listener.onComplete(task));
    }
}
