/*
 * Checks three small library pieces. The first is SimplePool recycling, with a size limit and an
 * optional resetter. The second is the java.sql date, time and timestamp JSON adapters reading
 * text and nulls. The third is TypeKey equality between a reflected generic type and one built by
 * Gson's TypeToken. The tests share no state except the names field, which serves only as a source
 * of a reflected type.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import app.json.TypeAdapterBase;
import app.json.WrappedParseException;
import app.jsonstream.JsonTokenReader;
import app.sqltime.SqlDateAdapter;
import app.sqltime.SqlTimeAdapter;
import app.sqltime.SqlTimestampAdapter;
import app.sqltime.SqlTypeSupport;
import app.typetoken.TypeKey;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Poolable test item; its PoolState recycled flag is how the tests see what the pool did with
     * it.
     */
    static final class Item implements Poolable {
        final PoolState state = new PoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    /**
     * Public because Class.getField finds only public fields; its declared type List<String> is
     * what the TypeKey test reflects.
     */
    public static List<String> names;

    @Test
    public void poolReusesReleasedObjectsUpToItsLimit() {
        // With a limit of 1, the next acquire after a is released returns a and clears its flag;
        // with the pool then empty, b is new.
        SimplePool pool = ObjectPools.create(1, Item::new);
        Item a = (Item) pool.acquire();
        assertTrue(pool.release(a));
        assertTrue(a.state.recycled);
        assertSame(a, pool.acquire());
        assertFalse(a.state.recycled);
        Item b = (Item) pool.acquire();
        assertNotSame(a, b);
        assertTrue(pool.release(a));
        // The pool already holds a, so b doesn't fit and release returns false.
        assertFalse("past the limit", pool.release(b));
        assertTrue("marked even when dropped", b.state.recycled);

        SimplePool lists = ObjectPools.create(2, new ArrayListFactory());
        List kept = (List) lists.acquire();
        kept.add("x");
        lists.release(kept);
        // Built with ObjectPools.create, the pool hands back the list with its old element still
        // in it, so size is 1.
        assertEquals("the default resetter leaves it as it is", 1, ((List) lists.acquire()).size());
        // Same pool shape but with ListClearer as the resetter, so a released list comes back
        // empty.
        SimplePool cleared = new SimplePool(new Pools.SynchronizedPool(2), new ArrayListFactory(), new ListClearer());
        List used = (List) cleared.acquire();
        used.add("x");
        cleared.release(used);
        assertTrue(((List) cleared.acquire()).isEmpty());
    }

    private static Object read(TypeAdapterBase adapter, String json) {
        // Each call wraps the JSON text in a new token reader, so every read starts at the first
        // token.
        return adapter.read(new JsonTokenReader(new StringReader(json)));
    }

    @Test
    public void sqlAdaptersReadValuesNullsAndRejectBadText() {
        TypeAdapterBase date = new SqlDateAdapter();
        TypeAdapterBase time = new SqlTimeAdapter();
        TypeAdapterBase stamp = new SqlTimestampAdapter(date);
        // Dates use the month-name form and times the 12-hour form with AM/PM, so 02:30:00 PM
        // reads as 14:30:00.
        assertEquals(Date.valueOf("2024-03-05"), read(date, "\"Mar 5, 2024\""));
        assertEquals("14:30:00", read(time, "\"02:30:00 PM\"").toString());
        // The timestamp adapter is built on the date adapter, so a date-only string gives midnight
        // of that day.
        assertEquals(Timestamp.valueOf("2024-03-05 00:00:00"), read(stamp, "\"Mar 5, 2024\""));
        for (TypeAdapterBase adapter : new TypeAdapterBase[] {date, time, stamp}) {
            assertNull(read(adapter, "null"));
            // A JSON null reads as null for all three adapters, and text in none of the formats
            // surfaces as WrappedParseException.
            assertThrows(WrappedParseException.class, () -> read(adapter, "\"tomorrow\""));
        }
        assertSame(SqlTimeAdapter.FACTORY, SqlTypeSupport.timeFactory);
    }

    @Test
    public void typeKeyEqualsAcrossImplementations() throws Exception {
        // One type comes from reflection and the other from Gson; equals and hashCode must agree
        // across the two Type implementations.
        TypeKey reflected = new TypeKey(LibraryTest.class.getField("names").getGenericType());
        TypeKey built = new TypeKey(TypeToken.getParameterized(List.class, String.class).getType());
        assertEquals(reflected, built);
        assertEquals(reflected.hashCode(), built.hashCode());
        assertEquals(List.class, reflected.rawType);
        assertEquals("java.util.List<java.lang.String>", built.toString());
        // A key over a different raw class is not equal.
        assertFalse(reflected.equals(new TypeKey(ArrayList.class)));
    }
}
