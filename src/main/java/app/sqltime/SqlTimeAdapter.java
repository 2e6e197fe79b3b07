package app.sqltime;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.json.TypeAdapterBase;
import app.json.WrappedParseException;
import app.jsonbind.AdapterFactory;
import app.jsonstream.JsonTokenReader;

/**
 * Reads a SQL Time value from a string containing its component parts.
 *
 */
public final class SqlTimeAdapter extends TypeAdapterBase
{
	public static final AdapterFactory FACTORY = new AdapterFactory(4);

	/**
	 * Uses a 12-hour clock with an AM/PM marker, such as "02:30:00 PM". It isn't thread-safe, so
	 * read locks around it.
	 */
	public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

	@Override
	public final Object read(JsonTokenReader in) {
		// Only one thread at a time uses the shared format.
		synchronized (this) {
			// token 9 is a JSON null
			if (in.peek() == 9) {
				in.nextNull();
				return null;
			}
			try {
				// Text that fails to parse surfaces as WrappedParseException.
				Date date = timeFormat.parse(in.nextString());
				return new Time(date.getTime());
			} catch (ParseException e) {
				throw new WrappedParseException(e);
			}
		}
	}
}
