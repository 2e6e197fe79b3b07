/*
 * Holds the raw Set of scopes given at construction; the reference is stored, not copied.
 */
package app.client;

import java.util.Set;

public final class ClientSettings {
    public final Set scopes;

    public ClientSettings(Set scopes) {
        this.scopes = scopes;
    }
}
