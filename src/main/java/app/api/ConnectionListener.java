/*
 * Callbacks for a connection that became ready or was suspended, the latter with an int reason.
 */
package app.api;

public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int reason);
}
