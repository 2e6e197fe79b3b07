/*
 * Abstract reader that pulls one value from a JsonTokenReader and returns it untyped.
 */
package app.json;

import app.jsonstream.JsonTokenReader;

/**
 * Reads one value from a JSON stream.
 */
public abstract class TypeAdapterBase {
    public abstract Object read(JsonTokenReader in);
}
