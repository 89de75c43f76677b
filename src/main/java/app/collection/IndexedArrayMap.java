package app.collection;

import androidx.collection.SimpleArrayMap;

/**
 * An array map whose entries can also be read by index (keyAt / valueAt).
 */
public class IndexedArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
