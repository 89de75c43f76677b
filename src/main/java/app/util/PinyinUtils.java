package app.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Pinyin of Chinese text (ICU Han-Latin transliteration, Android 10+): lower case, no tone marks,
 * syllables joined without spaces ("中国" gives "zhongguo"). Other characters stay as they are;
 * before Android 10 the text comes back lower-cased only.
 */
public final class PinyinUtils {

    private static Transliterator transliterator;

    private PinyinUtils() {
    }

    public static String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text.toLowerCase(Locale.ROOT);
        }
        String latin;
        synchronized (PinyinUtils.class) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = transliterator.transliterate(text);
        }
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
