/*
 * Shows a list of pool customers, each row showing either a grab action or a countdown to when the
 * customer can be grabbed. onBindViewHolder fills one row from its detail; the countdown is one
 * hour minus the time passed since the detail's scramble count time. start() runs a Timer that,
 * once a second on the UI thread, rechecks each item that is not yet grabbable. When an item's
 * hour has passed the timer sets its rob flag to 1, and it calls notifyItemChanged so the row is
 * bound again. onBindViewHolder and the timer task share timer and robbedCount. The timer keeps
 * firing until stopTimer runs or every item counts as grabbable.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ScrambleCustomerPoolDetail;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢客Adapter,显示状态和倒计时
 */
public class ScrambleCustomerAdapter extends RecyclerView.Adapter<ScrambleCustomerAdapter.ScrambleCustomerViewHolder> {

    /**
     * Used only by the timer task, which casts it to Activity to reach runOnUiThread; any other
     * Context type makes that cast throw on the first tick.
     */
    private Context context;
    /**
     * Row data passed in by the caller; the timer task changes the rob flag of these objects in
     * place, and getItemCount treats null as an empty list.
     */
    private List<ScrambleCustomerPoolDetail> details;
    private ItemClickListener itemClickListener;
    private ScrambleClickListener scrambleListener;

    /**
     * The pending per-second refresh, or null when none is scheduled. startTimer replaces it;
     * stopTimer, the timer task and onBindViewHolder cancel it and set it to null.
     */
    private Timer timer;
    /**
     * Number of items with rob equal to 1 seen in the current timer tick; it is recounted from
     * zero each tick and reset to 0 whenever the timer stops for that reason.
     */
    private int robbedCount;

    public ScrambleCustomerAdapter(Context context, List<ScrambleCustomerPoolDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public ScrambleCustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scramble_customer, parent, false);
        return new ScrambleCustomerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ScrambleCustomerViewHolder holder, final int position) {
        final ScrambleCustomerPoolDetail detail = details.get(position);
        //所有item都已可抢时，停止定时器
        if (details.size() == robbedCount) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            robbedCount = 0;
        }
        // A rob value of 1 means the customer can be grabbed now and shows the action layout; any
        // other value shows the countdown.
        if (detail.getRob() == 1) {
            holder.mLLScrambleAction.setVisibility(View.VISIBLE);
            holder.mLLCountDown.setVisibility(View.GONE);
        } else {
            holder.mLLScrambleAction.setVisibility(View.GONE);
            holder.mLLCountDown.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // The scramble count time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern in the
            // device's default time zone.
            long scrambleTime = TimeUtils.string2Millis(detail.getScrambleCountTime(), sdf);
            // The time left is one hour (3,600,000 ms) minus the time passed since scrambleTime.
            // Example: a scramble time 10 minutes ago gives 3,600,000 − 600,000 = 3,000,000 ms,
            // shown as 00:50:00.
            long countDownTime = 60 * 60 * 1000 - (System.currentTimeMillis() - scrambleTime);
            holder.mTvCountDownTime.setText(formatCountdown(countDownTime));
        }
        //联系方式
        holder.mTvPhone.setText(detail.getMobile());
        //意向
        if (TextUtils.isEmpty(detail.getcTypeStr())) {
            holder.mTvIntention.setVisibility(View.GONE);
        } else {
            holder.mTvIntention.setVisibility(View.VISIBLE);
            holder.mTvIntention.setText(detail.getcTypeStr());
        }
        //奖励
        holder.mTvFangDouCount.setText(detail.getMoney() + "房豆");
        //时间
        holder.mTvTime.setVisibility(View.GONE);
        //来源
        holder.mTvSource.setVisibility(View.GONE);
        holder.mTvSource.setText(detail.getSource());
        //跟进记录
        if (StringUtils.isEmpty(detail.getCall())) {
            holder.mTvFollow.setVisibility(View.GONE);
        } else {
            holder.mTvFollow.setVisibility(View.VISIBLE);
            holder.mTvFollow.setText("跟进记录：" + detail.getCall());
        }
        //最新的跟进时间
        Object updateTime = detail.getUpdateTime();
        // updateTime is a plain Object; it counts as absent when it is null or its string form is
        // empty.
        if (updateTime == null || StringUtils.isEmpty(updateTime.toString())) {
            holder.mTvCreateTime.setVisibility(View.GONE);
        } else {
            holder.mTvCreateTime.setVisibility(View.VISIBLE);
            holder.mTvCreateTime.setText("更新时间：" + detail.getUpdateTime());
        }
        //等级
        if (detail.getCustomerLevelName().equals("未知")) {
            holder.mTvLevel.setVisibility(View.GONE);
        } else {
            holder.mTvLevel.setVisibility(View.VISIBLE);
            holder.mTvLevel.setText(detail.getCustomerLevelName());
            switch (detail.getCustomerLevelName()) {
                case "A类":
                    holder.mTvLevel.setBackgroundResource(R.drawable.level_a_bg);
                    break;
                case "B类":
                    holder.mTvLevel.setBackgroundResource(R.drawable.level_b_bg);
                    break;
                case "C类":
                    holder.mTvLevel.setBackgroundResource(R.drawable.level_c_bg);
                    break;
                case "D类":
                    holder.mTvLevel.setBackgroundResource(R.drawable.level_d_bg);
                    break;
                case "E类":
                    holder.mTvLevel.setBackgroundResource(R.drawable.level_e_bg);
                    break;
            }
        }

        // The action and countdown areas report the same callback with the position captured at
        // bind time. The listener must decide what a tap on a row that cannot be grabbed yet
        // means.
        holder.mLLScrambleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrambleListener != null) {
                    scrambleListener.onScrambleClick(position);
                }
            }
        });
        holder.mLLCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrambleListener != null) {
                    scrambleListener.onScrambleClick(position);
                }
            }
        });
        // A tap anywhere else on the row goes to itemClickListener; both listeners are optional
        // and are skipped when null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (details == null) {
            return 0;
        }
        return details.size();
    }

    /**
     * 格式化时间
     */
    private String formatCountdown(Long time) {
        int sec = (int) (time / 1000);
        int min = 0;
        int hour = 0;
        if (sec >= 60) {
            min = sec / 60;
            sec = sec % 60;
        }
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }
        String min_string = min < 10 ? "0" + min : String.valueOf(min);
        String sec_string = sec < 10 ? "0" + sec : String.valueOf(sec);
        String hour_string = hour < 10 ? "0" + hour : String.valueOf(hour);
        return hour_string + ":" + min_string + ":" + sec_string;
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields when the holder is created.
     */
    static class ScrambleCustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_scramble_customer_phone_tv)
        TextView mTvPhone;
        @BindView(R.id.item_scramble_customer_intention_tv)
        TextView mTvIntention;
        @BindView(R.id.item_scramble_customer_time_tv)
        TextView mTvTime;
        @BindView(R.id.item_scramble_customer_source_tv)
        TextView mTvSource;
        @BindView(R.id.item_scramble_customer_action_ll)
        LinearLayout mLLScrambleAction;
        @BindView(R.id.item_scramble_customer_count_down_ll)
        LinearLayout mLLCountDown;
        @BindView(R.id.item_scramble_customer_count_down_tv)
        TextView mTvCountDownTime;
        @BindView(R.id.item_scramble_customer_fang_dou_count_tv)
        TextView mTvFangDouCount;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_follow)
        TextView mTvFollow;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;

        ScrambleCustomerViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields with views found under itemView; the returned Unbinder is
            // not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the adapter position for taps on either the action area or the countdown area.
     */
    public interface ScrambleClickListener {
        void onScrambleClick(int position);
    }

    public void setScrambleListener(ScrambleClickListener listener) {
        this.scrambleListener = listener;
    }

    /**
     * 每秒刷新倒计时，全部可抢后停止
     */
    private void startTimer() {
        // Any earlier timer is cancelled first, so each adapter runs at most one refresh at a
        // time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs at once (delay 0) and then every 1000 ms. Each tick posts its work
        // to the UI thread, because it changes the list and notifies the adapter.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (details != null && details.size() > 0) {
                            int length = details.size();
                            // Recounted from zero on each tick, so only items seen as grabbable
                            // during this pass are counted.
                            robbedCount = 0;
                            for (int i = 0; i < length; i++) {
                                ScrambleCustomerPoolDetail detail = details.get(i);
                                // For an item that cannot be grabbed yet, rob becomes 1 once its
                                // hour has passed (countDownTime ≤ 0) and stays 0 otherwise.
                                // notifyItemChanged binds the row again, which updates its
                                // countdown or switches it to the action layout. An item switched
                                // in this tick is counted only on the next tick.
                                if (detail.getRob() != 1) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                    long scrambleTime = TimeUtils.string2Millis(detail.getScrambleCountTime(), sdf);
                                    long countDownTime = 60 * 60 * 1000 - (System.currentTimeMillis() - scrambleTime);
                                    if (countDownTime > 0) {
                                        detail.setRob(0);
                                    } else {
                                        detail.setRob(1);
                                    }
                                    notifyItemChanged(i);
                                } else {
                                    robbedCount++;
                                    // The count reaches the list size only when every item was
                                    // already grabbable at this point. The whole list is then
                                    // redrawn once and the timer stops; only another start() call
                                    // resumes refreshing.
                                    if (details != null && details.size() > 0 && robbedCount == details.size()) {
                                        notifyDataSetChanged();
                                        if (timer != null) {
                                            timer.cancel();
                                            timer = null;
                                        }
                                        robbedCount = 0;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Starts the per-second refresh; calling it again replaces the running timer with a new one.
     */
    public void start() {
        startTimer();
    }

    /**
     * Cancels the refresh without touching the item data or robbedCount; until then, the timer
     * thread keeps firing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
