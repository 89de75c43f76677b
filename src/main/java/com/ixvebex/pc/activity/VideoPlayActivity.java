/*
 * Plays one video in the Aliyun VOD player view. onCreate reads the video id from the intent,
 * requests temporary access credentials from the server and configures the player view, with
 * auto-play turned on. When the credential request succeeds, the callback stores the key id,
 * secret, security token and expiration. It then passes the video id and the first three values to
 * the player as an STS source. The close button finishes the activity, and onDestroy releases the
 * player.
 */
package com.ixvebex.pc.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import callback.HttpCallback;
import http.HttpClient;
import app.util.ActivityHelper;
import app.util.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.VideoAccessData;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayActivity extends AppCompatActivity {
    @BindView(R.id.my_video_view)
    AliyunVodPlayerView mPlayerView;

    /**
     * Video id taken from the "videoKeyId" extra. It is read before the request is made, so it is
     * already set when the response builds the source.
     */
    private String videoVid;

    // 设置PlayAuth创建Builder
    private AliyunPlayAuth.AliyunPlayAuthBuilder playAuthBuilder;

    /**
     * Temporary credentials filled from the play-authority response; they stay null until the
     * response arrives.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;


    private void requestPlayAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getInstance().getInt("cityId"));
        // Playback starts only from this success callback. On failure nothing is played and no
        // message is shown.
        HttpClient.post(this, "video/getPlayAuthority.do", params, new HttpCallback<VideoAccessData>() {
            @Override
            public void onSuccess(VideoAccessData accessData) {
                expiration = accessData.getExpiration();
                accessKeyId = accessData.getAccessKeyId();
                accessKeySecret = accessData.getAccessKeySecret();
                securityToken = accessData.getSecurityToken();

                startPlayWithSts();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    private void setupPlayerView() {
        //保持屏幕常亮
        mPlayerView.setKeepScreenOn(true);
        //设置主题颜色
        mPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        //是否自动播放
        mPlayerView.setAutoPlay(true);
        //是否隐藏标题栏
        mPlayerView.setTitleBarCanShow(false);

    }

    private void startPlayWithSts() {
        // The STS source combines the video id with three of the credential values; expiration is
        // not passed to it.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(videoVid);
        vidSts.setAcId(accessKeyId);
        vidSts.setAkSceret(accessKeySecret);
        vidSts.setSecurityToken(securityToken);

        // onDestroy sets mPlayerView to null, so this check handles a response that arrives after
        // the activity is gone.
        if (mPlayerView != null) {
            mPlayerView.setVidSts(vidSts);
            mPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
        }
    }

    /**
     * 处理设备的朝向改变后的界面显示
     *
     * @param newConfig Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setupWindow(this);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);

        // Null when the extra is missing.
        videoVid = getIntent().getStringExtra("videoKeyId");

        playAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        requestPlayAuth();
        setupPlayerView();
        mPlayerView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // The player is released before the superclass teardown, and the field is cleared so that
        // a late startPlayWithSts skips the view.
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.video_close)
    public void onClickClose() {
        finish();
    }
}
