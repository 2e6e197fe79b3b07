/*
 * Hands out objects from a synchronized pool and uses the factory to create new ones when the pool
 * is empty. Each object is reset before it goes back to the pool. For Poolable objects, the
 * state's recycled flag is cleared on acquire and set on release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

@SuppressWarnings("all")
/**
 * A {@link Pools.Pool} implementation that uses a {@link ObjectFactory} and a
 * {@link ObjectResetter} to allocate, reuse, and reset recycled objects.
 *
 */
public final class SimplePool implements Pools.Pool
{
	public final Pools.Pool pool;
	public final ObjectResetter resetter;
	public final ObjectFactory factory;
	
	 public SimplePool(Pools.SynchronizedPool pool, ObjectFactory factory, ObjectResetter resetter)
	 {
		this.pool = pool;
		this.factory = factory;
    	this.resetter = resetter;
	 }

    @Override
    public final Object acquire() 
    {
      Object result = pool.acquire();
      if (result == null) 
      {
        result = factory.create();
        
        if (Log.isLoggable("FactoryPools", Log.VERBOSE))
        {
          result.getClass().toString();
        }
        
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().recycled = false;
      }
      return result;
    }

    @Override
    public final boolean release(Object instance) 
    {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().recycled = true;
      }
      // The reset runs before the release, so it happens even when the pool is already full and
      // drops the object.
      resetter.reset(instance);
      return pool.release(instance);
    }

  }
