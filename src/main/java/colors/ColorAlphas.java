package colors;

/**
 * Colour alpha helpers.
 */
public final class ColorAlphas {

    private ColorAlphas() {
    }

    /** The colour's RGB with the given alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
