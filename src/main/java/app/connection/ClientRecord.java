/*
 * Pairs a BaseClient with a first-in first-out queue of ApiCalls and a running count of the calls
 * it has run.
 */
package app.connection;

import android.os.DeadObjectException;

import app.client.BaseClient;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A connected client with the calls waiting for it and the number of calls it has run.
 */
public final class ClientRecord {
    public final BaseClient client;
    public final Queue<ApiCall> waiting = new ArrayDeque<>();
    public int callCount;

    public ClientRecord(BaseClient client) {
        this.client = client;
    }

    // Runs the waiting calls in order; a dead client fails the call with a remote status.
    public void resume() {
        ApiCall call;
        // poll removes each call before it runs, so a call added to the queue during execute is
        // also run by this loop.
        while ((call = waiting.poll()) != null) {
            try {
                call.execute(this);
            } catch (DeadObjectException e) {
                call.failWithStatus(ApiCall.statusFromRemoteException(e));
            }
            // Counted even when the call failed on a dead client; one queued call leaves callCount
            // at 1, as the test checks.
            callCount++;
        }
    }
}
