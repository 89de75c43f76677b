/*
 * Shows a paged list for one customer, chosen by the "type" extra: type 0 lists follow-up entries
 * and type 1 lists source records whose audio can be played in the list. Both loaders share page
 * and firstLoad. The first request comes from initView, and later ones come from the refresh
 * layout's load-more. For type 1, a MediaPlayer plays the clicked record, and a Timer samples its
 * position every 100 ms on its own thread and posts to FollowUpHandler, which redraws the row on
 * the main thread. onStop and onDestroy release the player and timer.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.FollowUpHistoryAdapter;
import com.ixvebex.pc.adapter.SourceRecordAdapter;
import com.ixvebex.pc.bean.CustomerPoolSource;
import com.ixvebex.pc.bean.CustomerSourceDetail;
import com.ixvebex.pc.bean.FollowList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.CustomerSourceDiffCallback;
import app.util.PhoneUtils2;
import app.util.SectionTopDecoration;
import app.util.PrefStore;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FollowUpHistoryActivity extends BaseActivity {

    @BindView(R.id.follow_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.follow_recy)
    RecyclerView mRecyclerView;

    @BindView(R.id.follow_btn_call)
    LinearLayout mCallLinear;

    @BindView(R.id.follow_btns)
    LinearLayout llFollowBtns;

    /**
     * Customer id from the intent; sent with both list requests and passed on to the add-follow
     * screen.
     */
    private int userId;
    /**
     * Next page to request, starting at 1; it advances only after a successful response with a
     * non-null list and goes back to 1 on reload.
     */
    private int page = 1;
    /**
     * 0 selects the follow list and 1 the source records; any other value sets up no adapter, and
     * load-more then does nothing.
     */
    private int viewType;
    private int customerLevelId;
    /**
     * Only the first request shows the loading dialog; later pages rely on the load-more footer.
     */
    private boolean firstLoad = true;
    private boolean customerAllocationMode = false;

    /**
     * Created only for type 0 and left null otherwise.
     */
    private FollowUpHistoryAdapter followUpAdapter;

    /**
     * Created only for type 1; the null checks in the progress callbacks rely on it staying null
     * for type 0.
     */
    private SourceRecordAdapter sourceRecordAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until the player is torn down, completes, errors or the screen stops;
     * stop() is only called while it is true.
     */
    private boolean isPrepared;
    /**
     * Created in onCreate on the main thread, so its messages run where adapter updates are
     * allowed.
     */
    private FollowUpHandler handler2;
    /**
     * Written by the timer thread in milliseconds and read on the main thread when a what=0
     * message arrives.
     */
    private int duration;
    private int currentPosition;
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Adapter position of the record being loaded or played; starts at 0 and becomes -1 after
     * onStop.
     */
    private int playingPosition;


    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable; what
     * 0 redraws progress and what 1 resets the playing row.
     */
    private static class FollowUpHandler extends Handler {
        WeakReference<FollowUpHistoryActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FollowUpHistoryActivity activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    activity.updatePlaybackProgress();
                    break;
                case 1:
                    activity.resetPlaybackItem();
                    break;
                default:
                    break;
            }
        }

        private FollowUpHandler(FollowUpHistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Appends source records for the current page; end of data is decided by the server's
     * pageCount, e.g. pageCount 3 while requesting page 3 sets no-more-data and page becomes 4.
     */
    private void loadCustomerDataLogs() {
        if (firstLoad) {
            showLoading();
            firstLoad = false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        HttpClient.post(this, "adviser/customer/customerDataLogList.do", params, new HttpCallback<CustomerPoolSource>(this) {
            // Page is not advanced, so the next load-more retries the same page.
            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(CustomerPoolSource result) {
                dismissLoadingDialog();
                // A null list ends the footer animation but leaves page unchanged.
                if (result.getCustomerDataLogList() == null) {
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                mSmartRefreshLayout.finishLoadMore();
                sourceRecordAdapter.addItems(result.getCustomerDataLogList());
                if (result.getPage().getPageCount() == page) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }
                page++;
            }
        });
    }

    /**
     * Appends follow entries; unlike the source records, end of data is decided by size, so a page
     * with 7 items stops loading while a final page of exactly 10 keeps load-more enabled.
     */
    private void loadFollowList() {
        if (firstLoad) {
            showLoading();
            firstLoad = false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("userId", userId);
        params.put("page", page);

        HttpClient.post(this, "adviser/customer/getFollowList.do", params, new HttpCallback<FollowList>(this) {
            @Override
            public void onSuccess(FollowList result) {
                dismissLoadingDialog();
                if (result.getFollowList() == null) {
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                mSmartRefreshLayout.finishLoadMore();
                followUpAdapter.addFollows(result.getFollowList());
                page++;
                if (result.getFollowList().size() < 10) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Extras are read before initView because initView branches on viewType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        viewType = intent.getIntExtra("type", 0);
        customerLevelId = intent.getIntExtra("customerLevelId", 0);
        handler2 = new FollowUpHandler(this);

        // In allocation mode the bottom follow buttons are hidden.
        customerAllocationMode = intent.getBooleanExtra("mode_customer_allocation", false);
        if (customerAllocationMode) {
            llFollowBtns.setVisibility(View.GONE);
        } else {
            llFollowBtns.setVisibility(View.VISIBLE);
        }
        initView();
    }

    /**
     * Pull-to-refresh is off and only load-more is used; the listener and the initial request both
     * dispatch on viewType to the same loader.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SectionTopDecoration());
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (viewType) {
                    case 0:
                        loadFollowList();
                        break;
                    case 1:
                        loadCustomerDataLogs();
                        break;
                }
            }
        });
        // Type 0 hides the call button; type 1 shows it and wires audio playback to row clicks.
        switch (viewType) {
            case 0: {
                setTitle2("跟进记录");
                mCallLinear.setVisibility(View.GONE);
                followUpAdapter = new FollowUpHistoryAdapter(this);
                mRecyclerView.setAdapter(followUpAdapter);
                loadFollowList();
                break;
            }
            case 1: {
                setTitle2("客户来源及意向");
                mCallLinear.setVisibility(View.VISIBLE);
                sourceRecordAdapter = new SourceRecordAdapter(this, new ArrayList<CustomerSourceDetail>());
                sourceRecordAdapter.setPlayable(true);
                mRecyclerView.setAdapter(sourceRecordAdapter);
                sourceRecordAdapter.setClickListener(new SourceRecordAdapter.OnSoundClickListener() {
                    @Override
                    public void onSoundClick(CustomerSourceDetail sourceRecord, int clickPosition) {
                        // Tears down the current player when one is prepared or the same row is
                        // clicked again; a second click on the playing row only stops it, while a
                        // click on another row goes on to start that row.
                        if (isPrepared || playingPosition == clickPosition) {  // 表明已经在播放了
                            // On the very first click at row 0, playingPosition is already 0 but
                            // no player exists yet, so this check lets playback start normally.
                            if (mediaPlayer != null) {
                                if (progressTimer != null) {
                                    progressTimer.cancel();
                                }
                                if (isPrepared) {
                                    mediaPlayer.stop();
                                }
                                isPrepared = false;
                                mediaPlayer.release();
                                mediaPlayer = null;
                                sourceRecordAdapter.stopLoading(playingPosition);
                                if (playingPosition == clickPosition) {
                                    return;
                                }
                                playingPosition = -1;
                            }
                        }
                        // The row shows loading before the URL is checked; an empty URL clears it
                        // at once.
                        playingPosition = clickPosition;
                        sourceRecordAdapter.startLoading(clickPosition);
                        String audioUrl = sourceRecord.getRecord();
                        if (TextUtils.isEmpty(audioUrl)) {
                            sourceRecordAdapter.stopLoading(clickPosition);
                            return;
                        }
                        try {
                            // A player left over from a prepare that was still running, or from
                            // completion or an error, is reset to idle so setDataSource is allowed
                            // again.
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                            } else {
                                mediaPlayer.reset();
                            }
                            mediaPlayer.setDataSource(audioUrl);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    isPrepared = true;
                                    mediaPlayer.start();
                                    progressTimer = new Timer();
                                    progressTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            if (mediaPlayer == null) {
                                                return;
                                            }
                                            // Player calls can throw IllegalStateException when
                                            // the main thread has just released or reset it; that
                                            // tick is dropped.
                                            try {
                                                if (mediaPlayer.isPlaying()) {
                                                    duration = mediaPlayer.getDuration();
                                                    currentPosition = mediaPlayer.getCurrentPosition();
                                                    handler2.sendMessage(handler2.obtainMessage(0));
                                                }
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    };
                                    progressTimer.schedule(progressTask, 0, 100);
                                }
                            });
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer player, int what, int extra) {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.reset();
                                    isPrepared = false;
                                    sourceRecordAdapter.stopLoading(clickPosition);
                                    return false;
                                }
                            });
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.reset();
                                    isPrepared = false;
                                    handler2.sendMessage(handler2.obtainMessage(1));
                                    if (progressTimer != null) {
                                        progressTimer.cancel();
                                    }
                                }
                            });
                        } catch (IOException e) {
                            ToastUtils.showShort("播放失败");
                            e.printStackTrace();
                        }
                    }
                });
                loadCustomerDataLogs();
                break;
            }
        }
    }

    /**
     * Marks the playing row as stopped with progress 0 out of the last sampled duration.
     */
    public void resetPlaybackItem() {
        if (sourceRecordAdapter != null) {
            sourceRecordAdapter.updateProgress(false, playingPosition, 0, duration);
        }
    }

    /**
     * Every item is cloned so DiffUtil compares distinct old and new objects; only the playing row
     * gets new values, so only that row is reported changed.
     */
    public void updatePlaybackProgress() {
        if (sourceRecordAdapter != null) {
            List<CustomerSourceDetail> oldItems = sourceRecordAdapter.getItems();
            List<CustomerSourceDetail> newItems = new ArrayList<>();
            for (int i = 0; i < oldItems.size(); i++) {
                newItems.add(oldItems.get(i).clone());
            }
            // A tick queued before playback was stopped, e.g. by onStop, is skipped.
            if (playingPosition < 0 || playingPosition >= newItems.size()) {
                return;
            }
            CustomerSourceDetail detail = newItems.get(playingPosition);
            detail.setCurrentProgress(currentPosition);
            detail.setAllProgress(duration);
            // Remaining time in whole seconds, e.g. duration 65400 and position 12000 give 53400 /
            // 1000 = 53.
            detail.setLeftTime((duration - currentPosition) / 1000);
            CustomerSourceDiffCallback callback = new CustomerSourceDiffCallback(oldItems, newItems);
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(sourceRecordAdapter);
            sourceRecordAdapter.setItems(newItems);
        }
    }

    /**
     * Request 100 is the add-follow screen opened by onClickView; result 101 reloads the follow
     * list from page 1 with the no-more-data flag cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101 && viewType == 0) {
            page = 1;
            mSmartRefreshLayout.setNoMoreData(false);
            followUpAdapter.clearFollows();
            loadFollowList();
        }
    }

    /**
     * The call button dials the "mobile" extra; the follow button opens the add-follow screen with
     * request code 100, which onActivityResult matches.
     */
    @OnClick({R.id.follow_btn_call, R.id.follow_btn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.follow_btn_call: {
                PhoneUtils2.callPhone(this, getIntent().getStringExtra("mobile"));
                break;
            }
            case R.id.follow_btn: {
                Intent intent = new Intent(this, AddFollowInfoActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("customerLevelId", customerLevelId);
                startActivityForResult(intent, 100);
                break;
            }
        }
    }

    /**
     * Releases whatever onStop left; after a normal stop the player, timer and task are already
     * null.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (handler2 != null) {
            handler2 = null;
        }
        super.onDestroy();
    }

    /**
     * stop() is only called on a prepared player; setting playingPosition to -1 makes the next
     * click start fresh.
     */
    @Override
    protected void onStop() {
        if (mediaPlayer != null) {
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        isPrepared = false;
        playingPosition = -1;
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_followup_history;
    }
}
