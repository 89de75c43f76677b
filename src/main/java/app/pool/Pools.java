/*
 * Builds object pools on top of androidx SynchronizedPool. When a pool is empty it creates a fresh
 * instance through a Factory, and it runs a Resetter on each instance as it is released. Objects
 * that implement Poolable have the in-pool flag of their StateHolder cleared on acquire and set on
 * release. newPool gives such a pool with a no-op reset, and newListPool and newSizedListPool give
 * pools of ArrayLists that are cleared on release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class Pools {

    private static final String TAG = "FactoryPools";

    /**
     * Ignores its argument, which is why noOpResetter can cast it to a resetter of any type.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    private static final class FactoryPool<T> implements Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pool<T> pool;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public T acquire() {
            // An empty pool returns null, so a new instance then comes from the factory. The pool
            // size limits only how many idle instances are kept, not how many can be handed out.
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // 2 is Log.VERBOSE, so the creation message appears only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable(Pools.TAG, 2)) {
                    Log.v(Pools.TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().setInPool(false);
            }
            return result;
        }

        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setInPool(true);
            }
            // The reset runs before the pool is asked to keep the instance. It therefore also runs
            // when a full pool refuses the instance and false is returned.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateHolder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    private static <T extends Poolable> Pool<T> wrapWithFactory(Pool<T> pool, Factory<T> factory) {
        return wrapPool(pool, factory, noOpResetter());
    }

    private static <T> Pool<T> wrapPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T extends Poolable> Pool<T> newPool(int size, Factory<T> factory) {
        return wrapWithFactory(new SynchronizedPool(size), factory);
    }

    public static <T> Pool<List<T>> newListPool() {
        // The default pool keeps at most 20 idle lists.
        return newSizedListPool(20);
    }

    public static <T> Pool<List<T>> newSizedListPool(int altSize) {
        return wrapPool(new SynchronizedPool(altSize), new Factory<List<T>>() {
            public List<T> create() {
                return new ArrayList();
            }
        }, new Resetter<List<T>>() {
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }
}
