package com.bumptech.glide;

import app.tasks.CompletionListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import com.google.android.gms.internal.ads.mg;

/**
 * Completion listener that stops tracking a task source once its task completes.
 */
public final class n_2 implements CompletionListener {
    private final mg tracker;
    private final TaskSource source;

    public n_2(int action, mg tracker, TaskSource source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onComplete(PendingTask task) {
        this.tracker.b.remove(this.source);
    }
}
