/*
 * Named key whose identity, not its name, decides map equality.
 */
package app.connection;

/**
 * Identifies a client in ApiManager.clients.
 */
public final class ClientKey {
    public final String name;

    public ClientKey(String name) {
        this.name = name;
    }
}
