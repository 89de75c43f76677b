/*
 * Contract for cache keys: value equality, hashing, and writing their identity into a disk-cache
 * MessageDigest.
 */
package app.cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
