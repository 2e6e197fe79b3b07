/*
 * Exposes the SQL date, time and timestamp adapter factories only when java.sql.Date can be
 * loaded, which is checked once at class initialization. Otherwise timestampFactory is null, and
 * dateFactory and timeFactory keep their default null.
 */
package app.sqltime;

import app.jsonbind.AdapterFactory;

/**
 * Provide SQL type support if it is available.
 *
 */
public abstract class SqlTypeSupport {
	public static final boolean SQL_TYPES_PRESENT = hasSqlClasses();
	public static AdapterFactory dateFactory;
	public static AdapterFactory timeFactory;
	public static final AdapterFactory timestampFactory;

	static {
		if (SQL_TYPES_PRESENT) {
			dateFactory = SqlDateAdapter.ADAPTER_FACTORY;
			timeFactory = SqlTimeAdapter.FACTORY;
			timestampFactory = SqlTimestampAdapter.FACTORY;
		} else {
			timestampFactory = null;
		}
	}

	private static boolean hasSqlClasses() {
		try {
			Class.forName("java.sql.Date");
			return true;
		} catch (ClassNotFoundException ignored) {
		}
		return false;
	}

}
