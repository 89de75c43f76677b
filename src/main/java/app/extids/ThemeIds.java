/*
 * Holds one integer resource identifier, fixed once in a static initializer.
 */
package app.extids;

public final class ThemeIds {
    public static final int resId;

    static {
        resId = 2130969458;
    }
}
