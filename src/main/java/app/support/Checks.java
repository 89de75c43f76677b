package app.support;

/**
 * Argument checks.
 */
public final class Checks {

    private Checks() {
    }

    /** The text, or IllegalArgumentException when it is null or empty. */
    public static String requireNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return text;
    }

    /** The argument, or NullPointerException when it is null. */
    public static <T> T requireNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
