/*
 * Creates a new, empty ArrayList each time a pool needs one.
 */
package app.pool;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectFactory
{

	@Override
	public final Object create() 
	{
		return new ArrayList<>();
	}

}
