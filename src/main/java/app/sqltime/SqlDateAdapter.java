/*
 * Reads a JSON string in the "MMM d, yyyy" pattern, parsed with the default locale, into a
 * java.sql.Date by way of its epoch milliseconds, and reads a JSON null as null.
 */
package app.sqltime;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.json.TypeAdapterBase;
import app.json.WrappedParseException;
import app.jsonbind.AdapterFactory;
import app.jsonstream.JsonTokenReader;

/**
 * This type adapter reads java.sql.Date values.
 *
 */
public final class SqlDateAdapter extends TypeAdapterBase {
	public static final AdapterFactory ADAPTER_FACTORY = new AdapterFactory(3);

	public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public final Object read(JsonTokenReader in) {
		// SimpleDateFormat keeps mutable parse state, so reads that share this adapter are
		// serialized on it.
		synchronized (this) {
			// token 9 is a JSON null
			if (in.peek() == 9) {
				in.nextNull();

				return null;
			}
			try {
				java.util.Date date = dateFormat.parse(in.nextString());
				return new Date(date.getTime());
			} catch (ParseException e) {
				// A parse failure is rethrown inside WrappedParseException, with the original as
				// its cause.
				throw new WrappedParseException(e);
			}
		}
	}
}
