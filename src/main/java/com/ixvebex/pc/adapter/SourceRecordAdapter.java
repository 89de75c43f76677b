/*
 * Lists a customer's source records; each record may carry a recorded sound, shown with a progress
 * bar and a loading indicator. Playback itself happens outside this adapter. Taps are reported
 * through OnSoundClickListener, and the caller drives the display with startLoading, stopLoading
 * and updateProgress. Those methods write state and progress into the item and request a full
 * rebind. Bundle payloads with the keys currentProgress, allProgress and leftTime update only the
 * bar or the time text. The playable flag decides whether the sound area responds and whether a
 * tip is shown. The list is held by reference: the constructor and setItems store the caller's
 * list, and addItems, clearItems and getItems work on that same list.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerSourceDetail;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SourceRecordAdapter extends RecyclerView.Adapter<SourceRecordAdapter.SourceRecordViewHolder> {

    private Context context;
    /**
     * Built once and used only for the animated loading image. It keeps Glide's decoded resource
     * in the disk cache and loads it at high priority.
     */
    private RequestOptions requestOptions;
    private List<CustomerSourceDetail> items;
    private OnSoundClickListener clickListener;

    /**
     * False until setPlayable(true) is called. It is read both at bind time and again at click
     * time.
     */
    private boolean playable;

    public SourceRecordAdapter(Context c, List<CustomerSourceDetail> details) {
        context = c;
        items = details;
        requestOptions = new RequestOptions().centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * Adds to the caller-supplied list in place, so the caller sees the new items too.
     */
    public void addItems(List<CustomerSourceDetail> customerSourceDetails) {
        items.addAll(customerSourceDetails);
        notifyDataSetChanged();
    }

    public List<CustomerSourceDetail> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Reports zero when no list is held, e.g. when null was passed to the constructor or
        // setItems.
        return items == null ? 0 : items.size();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SourceRecordViewHolder sourceRecordViewHolder, final int position) {
        final CustomerSourceDetail detail = items.get(position);

        List<String> floorList = detail.getFloorList();
        // Records with no floors get the "other" label. Otherwise names are joined with commas,
        // e.g. ["A","B"] gives "A,B".
        if(floorList == null || floorList.size() == 0){
            sourceRecordViewHolder.mTvFloorTitle.setText("其他");
        } else {
            String floor = TextUtils.join(",",floorList);
            sourceRecordViewHolder.mTvFloorTitle.setText(floor);
        }

        sourceRecordViewHolder.mTvSourceFrom.setText(detail.getSource());
        sourceRecordViewHolder.mTvDate.setText(detail.getAddTimeFormat());

        String record = detail.getRecord();
        // Each full bind resets this text to the "play" label. The leftTime payload replaces it
        // with remaining seconds, and the next full bind puts the label back.
        sourceRecordViewHolder.mTvSoundSecond.setText("播放");
        if (TextUtils.isEmpty(record)) {
            sourceRecordViewHolder.mTvSoundTips.setVisibility(View.GONE);
            sourceRecordViewHolder.mRLSoundInfo.setVisibility(View.GONE);
            // The listener is removed so a recycled holder does not keep the previous row's click
            // handler.
            sourceRecordViewHolder.mRLSoundInfo.setOnClickListener(null);
        } else {
            if(playable){
                sourceRecordViewHolder.mTvSoundTips.setVisibility(View.GONE);
                sourceRecordViewHolder.mRLSoundInfo.setClickable(true);
            } else {
                sourceRecordViewHolder.mTvSoundTips.setVisibility(View.VISIBLE);
                sourceRecordViewHolder.mRLSoundInfo.setClickable(false);
            }

            sourceRecordViewHolder.mRLSoundInfo.setVisibility(View.VISIBLE);
            // Playability is checked again when clicked, so a click does nothing if
            // setPlayable(false) was called after this row was bound.
            sourceRecordViewHolder.mRLSoundInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null && playable){
                        clickListener.onSoundClick(detail,position);
                    }
                }
            });
            // Android's setOnClickListener makes a view clickable, so this runs after it to turn
            // clicking off again when the record is not playable.
            sourceRecordViewHolder.mRLSoundInfo.setClickable(playable);
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum. In the other order, progress 3000 against an old maximum of 1000
            // would be cut to 1000.
            sourceRecordViewHolder.mSoundProgressBar.setMax(detail.getAllProgress());
            sourceRecordViewHolder.mSoundProgressBar.setProgress(detail.getCurrentProgress());
        }

        // State 1: loading, state 0: loaded
        int state = detail.getState();
        // States other than 0 and 1 leave both views as they were, which on a recycled holder may
        // be another row's state.
        switch (state) {
            case 1:
                sourceRecordViewHolder.mTvSoundSecond.setVisibility(View.GONE);
                sourceRecordViewHolder.mLoadingV.setVisibility(View.VISIBLE);
                // The loading image is loaded through Glide with the shared options, so it can
                // animate if the drawable is animated.
                Glide.with(context).load(R.drawable.ic_yuying_loading).apply(requestOptions).into(sourceRecordViewHolder.mLoadingV);
            break;
            case 0:
                sourceRecordViewHolder.mTvSoundSecond.setVisibility(View.VISIBLE);
                sourceRecordViewHolder.mLoadingV.setVisibility(View.GONE);
            break;
            default:
                break;
        }

        String dataLogRemark = detail.getDataLogRemark();
        if (TextUtils.isEmpty(dataLogRemark)){
            sourceRecordViewHolder.mRemarkLl.setVisibility(View.GONE);
        } else {
            sourceRecordViewHolder.mRemarkLl.setVisibility(View.VISIBLE);
            sourceRecordViewHolder.mRemarkV.setText(dataLogRemark);
        }
    }

    // Partial update driven by a Bundle payload
    @Override
    public void onBindViewHolder(SourceRecordViewHolder sourceRecordViewHolder, int position, List<Object> payloads) {
        // With no payload, RecyclerView's base method falls back to the full two-argument bind.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(sourceRecordViewHolder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a Bundle or the cast fails. Keys
            // other than the three below are ignored.
            Bundle bundle = (Bundle) payloads.get(0);
            Set<String> keys = bundle.keySet();
            for(String key : keys){
                if("currentProgress".equals(key)){
                    int progress = bundle.getInt("currentProgress",0);
                    sourceRecordViewHolder.mSoundProgressBar.setProgress(progress);
                } else if("allProgress".equals(key)){
                    int allProgress = bundle.getInt("allProgress", 0);
                    sourceRecordViewHolder.mSoundProgressBar.setMax(allProgress);
                } else if("leftTime".equals(key)){
                    // Remaining seconds are shown followed by a double quote, e.g. 12 gives 12".
                    // The loading image is hidden at the same time.
                    int second = bundle.getInt("leftTime",0);
                    sourceRecordViewHolder.mTvSoundSecond.setText(second+"\"");
                    sourceRecordViewHolder.mTvSoundSecond.setVisibility(View.VISIBLE);
                    sourceRecordViewHolder.mLoadingV.setVisibility(View.GONE);

                    CustomerSourceDetail soundRecord = items.get(position);
                    // The item is marked loaded so a later full bind shows the time text instead
                    // of the loading image.
                    soundRecord.setState(0);
                }
            }
        }
    }

    @Override
    public SourceRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, not the stored one.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scramble_source_record, viewGroup, false);
        return new SourceRecordViewHolder(view);
    }

    /**
     * Sets loading state and rebinds the row in full, which shows the loading image and hides the
     * time text. Position must be within the list.
     */
    public void startLoading(int position) {
        CustomerSourceDetail record = items.get(position);
        record.setState(1);

        notifyItemChanged(position);
    }

    /**
     * Returns the row to loaded state through a full rebind.
     */
    public void stopLoading(int position) {
        CustomerSourceDetail record = items.get(position);
        record.setState(0);
        notifyItemChanged(position);
    }

    /**
     * Stores progress and total, marks the row loaded and rebinds it in full, so the bar's maximum
     * becomes totalMillSec. E.g. 3000 of 10000 fills it to 30%.
     */
    public void updateProgress(boolean playing, int index, int progress, int totalMillSec) {
        CustomerSourceDetail detail = items.get(index);
        detail.setCurrentProgress(progress);
        detail.setAllProgress(totalMillSec);
        detail.setState(0);

        notifyItemChanged(index);
    }

    public void setClickListener(OnSoundClickListener listener) {
        clickListener = listener;
    }

    public interface OnSoundClickListener {
        void onSoundClick(CustomerSourceDetail detail, int pos);
    }

    /**
     * Does not refresh rows already bound; their visibility and clickability change at the next
     * bind, but their click handlers read the new value at once.
     */
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly.
     */
    static class SourceRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_source_detail_floor_tv)
        TextView mTvFloorTitle;
        @BindView(R.id.item_source_detail_from_tv)
        TextView mTvSourceFrom;
        @BindView(R.id.item_source_detail_sound_tips_tv)
        TextView mTvSoundTips;
        @BindView(R.id.item_source_detail_sound_rl)
        RelativeLayout mRLSoundInfo;
        @BindView(R.id.item_scramble_source_record_sound_progress_bar)
        ProgressBar mSoundProgressBar;
        @BindView(R.id.item_source_detail_sound_second_tv)
        TextView mTvSoundSecond;
        @BindView(R.id.item_source_detail_sound_loading)
        ImageView mLoadingV;
        @BindView(R.id.item_source_detail_date_tv)
        TextView mTvDate;
        @BindView(R.id.item_source_detail_remark_ll)
        LinearLayout mRemarkLl;
        @BindView(R.id.item_source_detail_remark_tv)
        TextView mRemarkV;

        SourceRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the held reference without notifying, so the caller must trigger a refresh.
     */
    public void setItems(List<CustomerSourceDetail> customerSourceDetails) {
        items = customerSourceDetails;
    }
}
