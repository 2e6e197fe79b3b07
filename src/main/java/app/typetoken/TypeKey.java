package app.typetoken;

import java.lang.reflect.Type;
import java.util.Objects;

import app.jsoninternal.TypeHelper;

/**
 * Represents a type in canonical form together with its raw class and a
 * cached hash code.
 *
 */
@SuppressWarnings("all")
public final class TypeKey
{
	public final Class rawType;
	public final Type type;
	public final int hash;
	
    public TypeKey(Type type) 
    {
      // A null type fails here with NullPointerException.
      Objects.requireNonNull(type);
      this.type = TypeHelper.canonicalize(type);
      
      this.rawType = TypeHelper.rawTypeOf(this.type);
      // The hash is computed once from the canonical type. equals uses typesEqual, so keys that
      // are equal must canonicalize to types with equal hashes.
      this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) 
    {
      return o instanceof TypeKey
              && TypeHelper.typesEqual(this.type, ((TypeKey) o).type);
    }

    @Override
    public final int hashCode() 
    {
      return hash;
    }

    @Override
    public final String toString() 
    {
      return TypeHelper.typeToString(type);
    }

}
