/*
 * Stand-in for Aliyun's AliyunVodPlayerView (the player widget of the VOD player demo module): a
 * plain black view with no decoder. It shows which video it was given and, once it has a video and
 * a prepared-listener, tells the listener on the main thread that the video is prepared.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme {
        Green
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private AliyunVidSts vidSts;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private boolean autoPlay;
    private boolean titleBarCanShow = true;
    private Theme theme = Theme.Green;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Stored only: this view never plays anything, whereas the real player starts playback by
     * itself once prepared when autoPlay is set.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        this.vidSts = vidSts;
        label.setText(vidSts == null || TextUtils.isEmpty(vidSts.getVid()) ? "" : "video " + vidSts.getVid());
        prepareIfReady();
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        preparedListener = listener;
        prepareIfReady();
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        preparedListener = null;
        vidSts = null;
    }

    /**
     * Prepared here means only that a vid and a listener are set: onPrepared is posted without any
     * stream being fetched or decoded, unlike the real player, which reports it after loading the
     * video.
     */
    private void prepareIfReady() {
        if (vidSts == null || TextUtils.isEmpty(vidSts.getVid()) || preparedListener == null) {
            return;
        }
        final IAliyunVodPlayer.OnPreparedListener listener = preparedListener;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepared();
            }
        });
    }
}
