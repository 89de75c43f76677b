/*
 * A cache key that maps a resource to one sized for a width and height.
 */
package app.cache;

import android.content.Context;

import app.resource.Resource;

public interface Transformation<T> extends CacheKey {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
