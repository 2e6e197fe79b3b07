/*
 * RuntimeException carrying a java.text.ParseException as its cause, so callers need no throws
 * clause.
 */
package app.json;

import java.text.ParseException;

/**
 * Unchecked wrapper for text that does not parse.
 */
public final class WrappedParseException extends RuntimeException {
    public WrappedParseException(ParseException cause) {
        super(cause);
    }
}
