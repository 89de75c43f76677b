/*
 * Binds the player view into VideoPlayActivity.mPlayerView and sends clicks on the close view to
 * onClickClose. unbind clears that field and removes the listener, and it throws if it is called a
 * second time. onCreate calls ButterKnife.bind before it uses mPlayerView, because the field stays
 * null until this constructor runs.
 */
package com.ixvebex.pc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.ixvebex.pc.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View closeView;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.my_video_view, "field 'mPlayerView'", AliyunVodPlayerView.class);
        view = Utils.findRequiredView(source, R.id.video_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
