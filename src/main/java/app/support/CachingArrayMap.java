/*
 * Keeps a cached hash code. Every mutating override resets it to 0 before delegating, and hashCode
 * recomputes it only when it is 0.
 */
package app.support;

import androidx.collection.SimpleArrayMap;

import app.collection.IndexedArrayMap;

/**
 * An {@link IndexedArrayMap} that remembers its hash code until it changes (for maps used as keys).
 */
public final class CachingArrayMap<K, V> extends IndexedArrayMap<K, V> {

    /**
     * 0 means "not computed". A map whose real hash is 0, such as an empty one, is recomputed on
     * every call.
     */
    private int hashCode;

    @Override
    public void clear() {
        hashCode = 0;
        super.clear();
    }

    @Override
    public V setValueAt(int index, V value) {
        hashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        hashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        hashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        hashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public int hashCode() {
        // For example, after put("a", 1) the first hashCode() call computes the hash and stores
        // it. A second call returns the stored value until another put, remove or clear resets it.
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
