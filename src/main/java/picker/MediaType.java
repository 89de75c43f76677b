package picker;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * The kinds of media a {@link MediaPicker} offers.
 */
public final class MediaType {

    private MediaType() {
    }

    /** Pictures only. */
    public static Set<MimeType> ofImage() {
        return MimeType.ofImage();
    }

    /** Pictures and videos. */
    public static Set<MimeType> ofAll() {
        return MimeType.ofAll();
    }
}
