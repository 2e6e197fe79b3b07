/*
 * Immutable named feature; two specs with the same name are still different objects, since equals
 * is not overridden.
 */
package app.status;

/**
 * A feature that a call needs from its client.
 */
public final class FeatureSpec {
    public final String name;

    public FeatureSpec(String name) {
        this.name = name;
    }
}
