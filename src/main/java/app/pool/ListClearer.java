/*
 * Empties a pooled list before reuse; objects that are not Lists throw ClassCastException.
 */
package app.pool;

import java.util.List;

public final class ListClearer implements ObjectResetter
{

	@Override
	public final void reset(Object obj) 
	{
		((List<?>) obj).clear();
	}

}
