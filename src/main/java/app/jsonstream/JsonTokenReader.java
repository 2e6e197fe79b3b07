/*
 * Wraps Gson's JsonReader over a Reader and rethrows every IOException as UncheckedIOException, so
 * callers need no throws clause.
 */
package app.jsonstream;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/**
 * Gson's JsonReader without checked exceptions; peek gives the token as an int, 9 for a JSON null.
 */
public final class JsonTokenReader {
    public final JsonReader reader;

    public JsonTokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public int peek() {
        try {
            // JsonToken ordinal plus one: NULL has ordinal 8 in Gson's enum, so a JSON null reads
            // as 9.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Consumes a JSON null; Gson throws IllegalStateException if the next token is anything else.
     */
    public void nextNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Gson also returns numbers here as text; other tokens make it throw IllegalStateException.
     */
    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
