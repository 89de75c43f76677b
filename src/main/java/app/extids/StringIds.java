/*
 * Holds one integer resource identifier, fixed once in a static initializer.
 */
package app.extids;

public final class StringIds {
    public static final int resId;

    static {
        resId = 2131297408;
    }
}
