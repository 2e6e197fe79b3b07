/*
 * Callback that receives the ConnectionStatus of a connection attempt that did not succeed.
 */
package app.api;

import app.status.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus result);
}
