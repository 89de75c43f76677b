package picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.List;
import java.util.Set;

/**
 * Gallery picker (over Matisse):
 * {@code MediaPicker.from(fragment).choose(MediaType.ofImage()).singleMediaType(true).countable(true)
 * .maxSelectable(9).theme(-1).imageEngine(new GlideImageLoader()).forResult(code)}, then
 * {@link #obtainPaths(Intent)} on the result.
 */
public final class MediaPicker {

    private final Matisse matisse;

    private MediaPicker(Matisse matisse) {
        this.matisse = matisse;
    }

    public static MediaPicker from(Activity activity) {
        return new MediaPicker(Matisse.from(activity));
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static MediaPicker from(Fragment fragment) {
        return new MediaPicker(Matisse.from(fragment));
    }

    public Selection choose(Set<MimeType> types) {
        return new Selection(matisse.choose(types));
    }

    /** Paths of the picked files in a picker result. */
    public static List<String> obtainPaths(Intent data) {
        return Matisse.obtainPathResult(data);
    }

    /** Options of one pick. */
    public static final class Selection {
        private final SelectionCreator creator;

        private Selection(SelectionCreator creator) {
            this.creator = creator;
        }

        /** Only one kind (pictures or videos) per pick. */
        public Selection singleMediaType(boolean single) {
            creator.showSingleMediaType(single);
            return this;
        }

        /** Numbered selection marks. */
        public Selection countable(boolean countable) {
            creator.countable(countable);
            return this;
        }

        public Selection maxSelectable(int max) {
            creator.maxSelectable(max);
            return this;
        }

        /** Limits per kind: pictures, videos. */
        public Selection maxSelectablePerType(int maxImages, int maxVideos) {
            creator.maxSelectablePerMediaType(maxImages, maxVideos);
            return this;
        }

        /** A style resource for the picker; -1 or 0 keeps the default. */
        public Selection theme(int themeId) {
            if (themeId > 0) {
                creator.theme(themeId);
            }
            return this;
        }

        /** One of ActivityInfo.SCREEN_ORIENTATION_*; -1 leaves the orientation free. */
        public Selection restrictOrientation(int orientation) {
            creator.restrictOrientation(orientation);
            return this;
        }

        public Selection imageEngine(ImageEngine engine) {
            creator.imageEngine(engine);
            return this;
        }

        /** Opens the picker; the result arrives under requestCode. */
        public void forResult(int requestCode) {
            creator.forResult(requestCode);
        }
    }
}
