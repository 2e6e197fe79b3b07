package app.sqltime;

import java.sql.Timestamp;
import java.util.Date;

import app.json.TypeAdapterBase;
import app.jsonbind.AdapterFactory;
import app.jsonstream.JsonTokenReader;

/**
 * This type adapter reads a date through another adapter and converts it to a
 * Timestamp.
 *
 */
public final class SqlTimestampAdapter extends TypeAdapterBase
{
	public static final AdapterFactory FACTORY = new AdapterFactory(5);

	public final TypeAdapterBase dateAdapter;

	public SqlTimestampAdapter(TypeAdapterBase dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public final Object read(JsonTokenReader in) {
		// The wrapped adapter must return a java.util.Date or null. Null stays null, and otherwise
		// the milliseconds carry over.
		Date date = (Date) dateAdapter.read(in);
		return date != null ? new Timestamp(date.getTime()) : null;
	}

}
