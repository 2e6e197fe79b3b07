/*
 * Holds only the kind code given at construction and builds no adapters itself.
 */
package app.jsonbind;

/**
 * Names the adapter that a factory hands out: 3 date, 4 time, 5 timestamp.
 */
public final class AdapterFactory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }
}
