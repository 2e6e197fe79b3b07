package app.pool;

import androidx.core.util.Pools;

/**
 * A utility class that simplifies creating consistent, thread-safe pools.
 *
 */
public abstract class ObjectPools 
{

  /**
   * One shared resetter that every pool built by create uses.
   */
  public static final DefaultPoolHolder defaultCache = new DefaultPoolHolder(5, null);

  /**
   * Returns a thread-safe pool with the given factory and limit that resets
   * released objects with the default resetter.
   *
   * @param limit The limit to the number of objects that should be held by the
   *              pool.  When this number of objects are waiting to be reused,
   *              any additional objects will be left to the garbage collector.
   * @param factory The factory interface that tells the pool how to allocate
   *                more objects.
   */
  public static SimplePool create(int limit, ObjectFactory factory) 
  {
    // SynchronizedPool locks around acquire and release, so the pool can be shared across threads.
    // The limit must be positive or the constructor throws.
    Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(limit);
    // All pools share this single resetter instance.
    DefaultPoolHolder resetter = defaultCache;
    return new SimplePool(pool, factory, resetter);
  }

}
