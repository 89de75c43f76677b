/*
 * A named, typed option with a default value and an updater that writes it into a digest. Its
 * identity is the key string alone, so equality and hashing ignore the value and the updater. The
 * factory chosen decides the updater: of takes the caller's, while ofKey and ofValue use a shared
 * updater that does nothing.
 */
package app.cache;

import app.support.Checks;

import java.security.MessageDigest;

public final class Option<T> {
    private static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    /**
     * Lazily filled UTF-8 encoding of key; volatile so other threads see the array once it is
     * written. Concurrent first calls may each encode, but they store equal contents.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final T value;
    private final Updater<T> updater;

    private Option(String key, T value, Updater<T> updater) {
        this.key = Checks.requireNotEmpty(key);
        this.value = value;
        this.updater = Checks.requireNotNull(updater);
    }

    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(CacheKey.DEFAULT_CHARSET);
        }
        return this.keyBytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public static <T> Option<T> of(String key, T value, Updater<T> updater) {
        return new Option<>(key, value, updater);
    }

    // The shared updater ignores its value, so it is safe for any T.
    @SuppressWarnings("unchecked")
    private static <T> Updater<T> noOpUpdater() {
        return (Updater<T>) NO_OP_UPDATER;
    }

    public static <T> Option<T> ofKey(String key) {
        return new Option<>(key, null, noOpUpdater());
    }

    public static <T> Option<T> ofValue(String key, T value) {
        return new Option<>(key, value, noOpUpdater());
    }

    public T getValue() {
        return this.value;
    }

    /**
     * Passes the encoded key, the given value rather than the default, and the digest to the
     * updater.
     */
    public void update(T t, MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), t, messageDigest);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface Updater<T> {
        void update(byte[] bArr, T t, MessageDigest messageDigest);
    }
}
