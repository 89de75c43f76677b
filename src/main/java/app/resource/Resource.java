package app.resource;

/**
 * A loaded resource handed through transformations (see app.cache.Transformation).
 */
public interface Resource<T> {

    /** The resource itself. */
    T get();
}
