/*
 * Holds the shared TaskExecutor instances; DEFAULT is a stateless method reference.
 */
package app.tasks;

public final class TaskExecutors {
    // Runs each listener at once, on the thread that completes the task.
    public static final TaskExecutor DEFAULT = Runnable::run;
}
