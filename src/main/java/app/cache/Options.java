/*
 * A CacheKey built from option-to-value entries. Callers put and remove entries, get falls back to
 * an option's default, and the disk key is built by handing each entry to its option's updater.
 * Equality and hashing delegate to the backing map.
 */
package app.cache;

import app.collection.IndexedArrayMap;
import app.support.CachingArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    private final IndexedArrayMap<Option<?>, Object> values = new CachingArrayMap<>();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are fed in the map's index order, so the digest depends on that order as well as
        // on the contents.
        for (int i = 0; i < this.values.size(); i++) {
            updateEntry(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void updateEntry(Option<T> option, Object obj, MessageDigest messageDigest) {
        option.update((T) obj, messageDigest);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked instead of testing get for null, so an explicitly stored null is
        // returned rather than the default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getValue();
    }

    public void putAll(Options other) {
        this.values.putAll(other.values);
    }

    public Options remove(Option<?> option) {
        this.values.remove(option);
        return this;
    }

    public <T> Options put(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
