package app.pool;

/**
 * Pool state of a pooled object: whether it currently sits in its pool (see {@link Pools}).
 */
public final class StateHolder {

    private volatile boolean inPool;

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }

    public boolean isInPool() {
        return inPool;
    }
}
