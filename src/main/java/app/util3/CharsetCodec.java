/*
 * Converts between strings and bytes by charset name. A null input gives a null result, and an
 * unsupported charset becomes an unchecked IllegalStateException; the UTF-8 helpers delegate to
 * the general methods.
 */
package app.util3;

import java.io.UnsupportedEncodingException;

public class CharsetCodec {
    public static byte[] getBytes(String str, String charset) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw wrapEncodingError(charset, e);
        }
    }

    public static String newString(byte[] bytes, String charset) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            throw wrapEncodingError(charset, e);
        }
    }

    public static byte[] getUtf8Bytes(String str) {
        return getBytes(str, "UTF-8");
    }

    /**
     * The message holds the charset name and the caught exception's text, and the exception is not
     * attached as a cause.
     */
    private static IllegalStateException wrapEncodingError(String charset, UnsupportedEncodingException e) {
        return new IllegalStateException(charset + ": " + e);
    }

    public static String newStringUtf8(byte[] bytes) {
        return newString(bytes, "UTF-8");
    }
}
