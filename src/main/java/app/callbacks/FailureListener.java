/*
 * Callback that receives a ConnectionStatus on failure; the test sets one as
 * ConnectionClient.resultListener.
 */
package app.callbacks;

import app.status.ConnectionStatus;

public interface FailureListener {
    void onFailure(ConnectionStatus result);
}
