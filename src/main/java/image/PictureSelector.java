/*
 * Shows a list of picture URIs in a full-screen dialog with a ViewPager, starting at the picture
 * whose thumbnail was tapped. preview copies the URIs and finds the start index by matching
 * thumbView against the SparseArray, whose keys are picture indices. It then builds the dialog,
 * pager and page indicator. Each page the pager creates first borrows the thumbnail drawable at
 * its index, then asks the Loader for the picture. The Loader's callback shows and hides a spinner
 * and swaps the drawable. Tapping any page dismisses the shared dialog.
 */
package image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: swipe through the pictures, tap to close. Each page shows its
 * thumbnail (when the list has one) until the {@link ImageLoader.Loader} delivers the picture.
 */
public final class PictureSelector {

    /**
     * The activity is the context for every view and the dialog, and it is passed to the loader
     * for each page.
     */
    private final Activity activity;
    private final ImageLoader.Loader loader;

    private PictureSelector(Activity activity, ImageLoader.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static PictureSelector create(Activity activity, ImageLoader.Loader loader) {
        return new PictureSelector(activity, loader);
    }

    /**
     * Opens the viewer on the picture of thumbView (its index in imageViews; the first when not
     * found). imageViews holds the list's thumbnails by index.
     */
    public void preview(ImageView thumbView, final SparseArray<ImageView> imageViews, List<Uri> urls) {
        // No dialog is opened on a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Copied so that later changes to the caller's list cannot change the pager's count.
        final List<Uri> pictures = urls == null ? new ArrayList<Uri>() : new ArrayList<>(urls);
        int start = 0;
        if (imageViews != null) {
            // Matched by reference. The matching key is the start page, so a thumbnail stored
            // under key 3 opens the fourth picture.
            for (int i = 0; i < imageViews.size(); i++) {
                if (imageViews.valueAt(i) == thumbView) {
                    start = imageViews.keyAt(i);
                    break;
                }
            }
        }
        // A key past the end of the list, or an empty list, falls back to the first page.
        if (start >= pictures.size()) {
            start = 0;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp converted to pixels, so at density 3 the indicator sits 72 px above the bottom.
        indicatorParams.bottomMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(activity);
                final ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The list's thumbnail at the same index is shown first, so the page is not blank
                // while the full picture loads.
                ImageView thumb = imageViews == null ? null : imageViews.get(position);
                if (thumb != null && thumb.getDrawable() != null) {
                    image.setImageDrawable(thumb.getDrawable());
                }
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                final ProgressBar progress = new ProgressBar(activity);
                progress.setVisibility(View.GONE);
                page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // ViewPager also creates neighbouring pages and recreates pages it destroyed, so
                // the loader may run for pages not on screen and more than once for the same
                // position.
                loader.load(activity, pictures.get(position), new ImageLoader.Callback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        progress.setVisibility(View.VISIBLE);
                        // The placeholder is used only when no thumbnail drawable is present, so a
                        // real thumbnail is never replaced by it.
                        if (image.getDrawable() == null && placeholder != null) {
                            image.setImageDrawable(placeholder);
                        }
                    }

                    @Override
                    public void onReady(Drawable drawable) {
                        progress.setVisibility(View.GONE);
                        image.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progress.setVisibility(View.GONE);
                        // A null error drawable keeps whatever was already shown, either the
                        // thumbnail or the placeholder.
                        if (errorDrawable != null) {
                            image.setImageDrawable(errorDrawable);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that fall outside the pager's off-screen limit are removed here, and
                // instantiateItem rebuilds them later if needed.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based, so position 2 of 5 pictures reads "3/5".
                indicator.setText((position + 1) + "/" + pictures.size());
            }
        });
        pager.setCurrentItem(start, false);
        // The text is set directly for the start page instead of relying on the page-change
        // listener. An empty list shows no text.
        indicator.setText(pictures.isEmpty() ? "" : (start + 1) + "/" + pictures.size());
        // Hidden for zero or one picture, where a counter adds nothing.
        indicator.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Set after setContentView so that the window fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }
}
