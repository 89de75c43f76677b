package apikey;

/**
 * Holds the key the application was given at start (from the native key store); makes none.
 */
public final class KeyHolder {

    private static volatile String key;

    private KeyHolder() {
    }

    /** Stores the key (may be null when the key store has none). */
    public static void set(String value) {
        key = value;
    }

    /** The stored key, or null. */
    public static String get() {
        return key;
    }
}
