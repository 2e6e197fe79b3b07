/*
 * Static pass-throughs to Gson's internal $Gson$Types, so callers depend on this one class.
 */
package app.jsoninternal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Canonical types, raw classes, equality and names, through Gson's type helpers.
 */
public final class TypeHelper {
    /**
     * Rebuilds the type from Gson's own implementations, so equal types compare and hash alike
     * whatever class first made them.
     */
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class rawTypeOf(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /**
     * Compares structure rather than identity: two parameterized types with the same raw type and
     * arguments are equal even as different objects.
     */
    public static boolean typesEqual(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
