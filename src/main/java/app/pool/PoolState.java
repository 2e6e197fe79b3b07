/*
 * Per-object pool marker whose recycled flag starts false.
 */
package app.pool;

/**
 * The pool's mark on a Poolable: recycled while it waits in the pool.
 */
public final class PoolState
{
	public boolean recycled;
}
