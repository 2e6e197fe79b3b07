/*
 * Pool callback interface; each implementation decides what clearing, if any, an object needs.
 */
package app.pool;

/**
 * Puts a released object back into a reusable state before the pool keeps it.
 */
public interface ObjectResetter
{
	void reset(Object obj);
}
