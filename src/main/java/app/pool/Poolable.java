package app.pool;

/**
 * An interface for objects that can be put into an object pool.
 *
 */
public interface Poolable 
{

  /**
   * Returns the current state of this poolable, which the pool marks on
   * acquire and release.
   */
  PoolState getPoolState();
}
