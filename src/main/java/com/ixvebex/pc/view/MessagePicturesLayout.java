/*
 * Shows up to nine thumbnails in a grid with a "+ n" overlay on the ninth cell when there are
 * more. The constructor creates the nine rounded image views and the overflow text once;
 * layoutPictures only shows, hides, sizes and moves them. setData stores the thumbnail and
 * full-size lists but lays them out only after onSizeChanged has marked the size ready, because
 * fill-width sizing reads getWidth(). Cells are placed with translations rather than gravity. A
 * tap passes the tapped view, the index-to-view map and the full-size list to the callback.
 */
package com.ixvebex.pc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：聊天内容图片格式显示
 */

public class MessagePicturesLayout extends FrameLayout implements View.OnClickListener {

    /**
     * One params object is shared by all nine image views and the overflow text, so setting its
     * width and height in layoutPictures resizes every cell at once.
     */
    private final FrameLayout.LayoutParams childLayoutParams;
    private final List<RoundedImageView> imageViews;
    /**
     * Rebuilt on each layout, so it holds exactly the visible views under indexes 0 up to 8.
     */
    private final SparseArray<ImageView> imageViewArray;
    private final TextView overflowText;

    private final int imageSize;
    private final int spacing;
    private ImageClickCallback callback;
    private boolean fillWidth;
    private boolean sizeReady;

    private List<String> thumbDataList;
    private List<String> dataList;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        childLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         imageViews = new ArrayList<>();
          imageViewArray = new SparseArray<>();


        final int width = 90;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts 90 dp to pixels and rounds to nearest by adding 0.5 before truncating. For
        // example, at density 3 this gives 270 px; the 7 dp spacing gives 21 px.
        imageSize = (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics));

        spacing = ( int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7, metrics));

        for (int i = 0; i < 9; i++) {
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(10);
            imageView.setVisibility(GONE);
            imageView.setOnClickListener(this);
            addView(imageView);
            imageViews.add(imageView);
        }

        // Added after the nine images, so it is drawn on top of the ninth cell.
        overflowText = new TextView(context);
        overflowText.setTextColor(0xFFFFFFFF);
        overflowText.setTextSize(24);  // sp
        overflowText.setGravity(Gravity.CENTER);
        overflowText.setBackgroundColor(0x66000000);
        overflowText.setVisibility(GONE);
        addView(overflowText);
    }

    @SuppressLint("SetTextI18n")
    private void layoutPictures() {
        int picCount = thumbDataList != null ? thumbDataList.size() : 0;
        // A null or empty list hides the whole layout and touches no child.
        if (thumbDataList == null || thumbDataList.size() < 1) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        int imageSize = this.imageSize;
        int spacing = this.spacing;

        // A thumbnail list longer than the full-size list throws, so every shown thumbnail has a
        // full-size entry for the click callback.
        if (thumbDataList.size() > dataList.size()) {
            throw new IllegalArgumentException("dataList.size(" + dataList.size() + ") > thumbDataList.size(" + thumbDataList.size() + ")");
        }

        int imagesPerRow;
        int numRows;
        // Grid shapes: 1 to 3 pictures use one row of 3 columns, 4 use 2x2, 5 to 6 use 3x2, and 7
        // or more use 3x3.
        if (picCount <= 6) {
            if (picCount == 4) {
                imagesPerRow = numRows = 2;
            } else if (picCount > 3) {
                imagesPerRow = 3;
                numRows = 2;
            } else if (picCount > 0) {
                imagesPerRow = 3;
                numRows = 1;
            } else {
                imagesPerRow = numRows = 3;
            }
        } else {
            imagesPerRow = 3;
            numRows = 3;
        }

        if (fillWidth) {
            if (picCount == 1) {
                imagesPerRow = 1;
            } else if (picCount == 4) {
                imagesPerRow = 2;
            } else {
                imagesPerRow = 3;
            }

            if (picCount == 1) {
                imageSize = this.imageSize;
            } else {
                // Splits the current width among the columns after the gaps. For example, a width
                // of 900 with spacing 21 and 3 per row gives (900 - 42) / 3 = 286.
                imageSize = (int) ((getWidth()  * 1f - spacing * (imagesPerRow - 1)) / imagesPerRow);
            }
        }

        childLayoutParams.width = imageSize;
        childLayoutParams.height = imageSize;
        // For 12 pictures the overlay reads "+ 3". The text is set even when the overlay stays
        // hidden.
        overflowText.setVisibility(picCount > 9 ? VISIBLE : GONE);
        overflowText.setText("+ " + (picCount - 9));
        overflowText.setLayoutParams(childLayoutParams);

        imageViewArray.clear();
        for (int i = 0; i < this.imageViews.size(); i++) {
            RoundedImageView imageView = this.imageViews.get(i);
            if (i < picCount) {
                imageView.setVisibility(VISIBLE);
                imageViewArray.put(i, imageView);
                imageView.setLayoutParams(childLayoutParams);
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.ic_house_default).skipMemoryCache(true);
                Glide.with(getContext())
                        .load(thumbDataList.get(i))
                        .apply(options)
                        .into(imageView);
                // Column is i % imagesPerRow and row is i / imagesPerRow. For example, index 4
                // with 3 per row, size 270 and spacing 21 lands at (291, 291).
                imageView.setTranslationX((imageSize + spacing) * (i % imagesPerRow));
                imageView.setTranslationY((imageSize + spacing) * (i / imagesPerRow));
            } else {
                imageView.setVisibility(GONE);
            }

            // The overlay always sits on cell index 8, which is the third column of the third row
            // when there are 3 per row.
            if (i == 8) {
                overflowText.setTranslationX((imageSize + spacing) * (i % imagesPerRow));
                overflowText.setTranslationY((imageSize + spacing) * (i / imagesPerRow));
            }
        }
        // For example, 2 rows of 270 with spacing 21 gives a height of 561.
        getLayoutParams().height = imageSize * numRows + spacing * (numRows - 1);
    }

    public void setData(List<String> thumbDataList, List<String> dataList) {
        this.thumbDataList = thumbDataList;
        this.dataList = dataList;
        // Before the first size change the lists are only stored; onSizeChanged lays them out
        // later.
        if (sizeReady) layoutPictures();
    }

    /**
     * Same as setData: thumbnails to show and the full-size pictures handed to the click callback.
     */
    public void setPictures(List<String> thumbDataList, List<String> dataList) {
        setData(thumbDataList, dataList);
    }

    @Override
    public void onClick(View v) {
        // Only the nine image views register this listener, so v is always one of them.
        if (callback != null) callback.onImageClick((ImageView) v, imageViewArray, dataList);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once set, this flag makes every later setData lay out immediately.
        sizeReady = true;
        layoutPictures();
    }

    public void setCallback(ImageClickCallback callback) {
        this.callback = callback;
    }

    public interface ImageClickCallback {
        void onImageClick(ImageView view, SparseArray<ImageView> images, List<String> dataList);
    }
}
