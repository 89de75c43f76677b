/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.AsyncImageView (the SDK is not served): an ImageView
 * that shows a default picture and loads the avatar URL with Glide.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends AppCompatImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows defaultResId (0: none), then the picture at url when there is one. */
    public void setAvatar(String url, int defaultResId) {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(url)) {
            if (defaultResId != 0) {
                Glide.with(this).load(url).placeholder(defaultResId).error(defaultResId).into(this);
            } else {
                Glide.with(this).load(url).into(this);
            }
        }
    }
}
