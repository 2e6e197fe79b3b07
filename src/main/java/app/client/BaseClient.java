/*
 * Abstract client with a version number, a ClientInfo holding its feature settings, an overridable
 * feature-check flag, and a disconnect hook that takes a reason string.
 */
package app.client;

/**
 * A client that calls run on; the caller supplies it.
 */
public abstract class BaseClient {
    public int clientVersion;
    public ClientInfo clientInfo;

    // Clients that skip the check are reported without feature filtering.
    public boolean skipsFeatureCheck() {
        return false;
    }

    public abstract void disconnect(String reason);
}
