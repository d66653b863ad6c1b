package app.pool;

/**
 * State of a pooled object; FactoryPools marks it recycled on release and not recycled on acquire.
 */
public interface Observable {
    void setRecycled(boolean recycled);
}
