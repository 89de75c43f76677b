/*
 * Feeds a RecyclerView with floor dynamics entries and shows each one as one of two row kinds,
 * chosen by its adviser id. Callers fill the list with addItems, empty it with clearItems and drop
 * a single entry with removeItem. RecyclerView then calls getItemViewType, onCreateViewHolder and
 * onBindViewHolder, which all read the same dataList. Entries with adviser id 0 get the company
 * layout; any other id gets the dynamics layout, which shows review state, pictures or a video
 * thumbnail, and a delete link when the id matches the stored one. Picture taps go to the callback
 * set by setCallback and delete taps go to the OnDeleteListener, while rejected-entry and video
 * taps open activities.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.EditDynamicActivity;
import com.ixvebex.pc.activity.VideoPlayActivity;
import com.ixvebex.pc.bean.FloorsDynamicsOutput;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FloorsDynamicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to start Glide loads and to launch the edit and video activities from
     * row taps.
     */
    private Context context;
    /**
     * Entries in display order. Positions from RecyclerView index straight into this list, so
     * every change to it is followed by a notify call.
     */
    private List<FloorsDynamicsOutput.FloorDynamicListBean> dataList;
    /**
     * Handed to each picture layout when a row is bound. A callback set later therefore only
     * reaches rows bound after that.
     */
    private MessagePicturesLayout.ImageClickCallback callback;
    /**
     * Read when the delete link is tapped, not when the row is bound, so it can be set at any
     * time. Taps are ignored while it is null.
     */
    private OnDeleteListener deleteListener;

    public FloorsDynamicsAdapter(Context context) {
        this.context = context;

        dataList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so call clearItems first to reload. notifyDataSetChanged
     * redraws every row, including rows already on screen. A null list throws NullPointerException
     * from addAll.
     */
    public void addItems(List<FloorsDynamicsOutput.FloorDynamicListBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns 2 for company entries (adviser id 0) and 1 otherwise. onCreateViewHolder and
     * onBindViewHolder both test for 1, so a new row kind must be handled in both places.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).getAdviserId() == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    public void clearItems() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the entry at i and reports the removal so RecyclerView can animate it. The range
     * change then rebinds the rows that shifted up, so their delete taps report the new position.
     * For example, with five entries, removeItem(1) leaves four, and the entries that were at 2 to
     * 4 now sit at 1 to 3. An index outside the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int i) {
        dataList.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, dataList.size());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The row kind is recomputed from the same entry, so the cast below matches the holder
        // that onCreateViewHolder built for this type.
        final FloorsDynamicsOutput.FloorDynamicListBean item = dataList.get(position);

        if (getItemViewType(position) == 1) {
            final DynamicsViewHolder dynamicsHolder = (DynamicsViewHolder) holder;
            // The default head drawable shows while the image loads and again if the load fails.
            // centerCrop fills the square before the corners are rounded.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_dynamic_head)
                    .error(R.drawable.ic_dynamic_head).centerCrop();
            Glide.with(context).load(item.getHeadPic()).apply(options).into(dynamicsHolder.mHeadV);
            dynamicsHolder.mHeadV.setCornerRadius(6);

            dynamicsHolder.mNameV.setText(item.getTrueName());
            dynamicsHolder.mFloorV.setText(item.getFloor());
            dynamicsHolder.mContentV.setText(item.getDynamicContent());
            dynamicsHolder.mTimeV.setText(item.getAddTime());

            // Review state. 0 shows the under-review badge with no arrow and no tap action, and 1
            // hides the badge. 2 shows the rejection reason with an arrow, and tapping it opens
            // EditDynamicActivity with the whole entry as the floorDynamic extra. Any other value
            // leaves the badge as the recycled holder last showed it.
            switch (item.getCheckFlag()) {
                case 0:
                    dynamicsHolder.mAttentionRela.setVisibility(View.VISIBLE);
                    dynamicsHolder.mErrMessage.setText("审核中");
                    // Clearing the listener matters because a recycled holder may still carry the
                    // edit action from a rejected entry.
                    dynamicsHolder.mAttentionRela.setOnClickListener(null);
                    dynamicsHolder.mErrArrow.setVisibility(View.GONE);
                    dynamicsHolder.mAttentionIcon.setImageResource(R.drawable.ic_checking);
                    break;
                case 1:
                    dynamicsHolder.mAttentionRela.setVisibility(View.GONE);
                    break;
                case 2:
                    dynamicsHolder.mErrMessage.setText("审核不通过，原因：" + item.getCheckMsg());
                    dynamicsHolder.mAttentionRela.setVisibility(View.VISIBLE);
                    dynamicsHolder.mErrArrow.setVisibility(View.VISIBLE);
                    dynamicsHolder.mAttentionIcon.setImageResource(R.drawable.ic_attention);
                    dynamicsHolder.mAttentionRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, EditDynamicActivity.class);
                            intent.putExtra("floorDynamic", item);
                            context.startActivity(intent);
                        }
                    });
                    break;

            }

            // Content kind. 1 shows pictures when there are any, 2 shows a video thumbnail when
            // one exists, and 3 is text only. Each of these branches sets both the picture view
            // and the video view, so a recycled row shows nothing stale.
            switch (item.getType()) {
                case 1:
                    List<String> picList = item.getPicList();
                    if (picList == null || picList.isEmpty()) {
                        dynamicsHolder.mMessagePicturesLayout.setVisibility(View.GONE);
                    } else {
                        dynamicsHolder.mMessagePicturesLayout.setVisibility(View.VISIBLE);
                        dynamicsHolder.mMessagePicturesLayout.setData(picList, picList);
                        // Reapplied on every bind, so a recycled picture layout always gets the
                        // adapter's current callback.
                        dynamicsHolder.mMessagePicturesLayout.setCallback(callback);
                    }
                    dynamicsHolder.mVideoRela.setVisibility(View.GONE);
                    break;
                case 2:
                    dynamicsHolder.mMessagePicturesLayout.setVisibility(View.GONE);
                    // Without a thumbnail URL the whole video block is hidden, so the entry offers
                    // no way to reach VideoPlayActivity.
                    if (!TextUtils.isEmpty(item.getVideoPic())) {
                        dynamicsHolder.mVideoImg.setCornerRadius(10);
                        dynamicsHolder.mVideoRela.setVisibility(View.VISIBLE);
                        Glide.with(context).load(item.getVideoPic())
                                .placeholder(R.drawable.ic_house_default)
                                .into(dynamicsHolder.mVideoImg);
                        dynamicsHolder.mVideoRela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                // Only the video id is passed to the player, under the videoKeyId
                                // key.
                                intent.putExtra("videoKeyId", item.getVideoId());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        dynamicsHolder.mVideoRela.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    dynamicsHolder.mMessagePicturesLayout.setVisibility(View.GONE);
                    dynamicsHolder.mVideoRela.setVisibility(View.GONE);
                    break;
            }

            // The delete link appears only when the entry's adviser id equals the adviserId saved
            // through SPUtils, which wraps shared preferences. Every other row hides it.
            if (item.getAdviserId() == SPUtils.getInstance().getInt("adviserId")) {
                dynamicsHolder.mDeleteV.setVisibility(View.VISIBLE);
                dynamicsHolder.mDeleteV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) {
                            // Passes the entry together with the position captured at bind time,
                            // which the listener can hand back to removeItem.
                            deleteListener.onDelete(item, position);
                        }
                    }
                });
            } else {
                dynamicsHolder.mDeleteV.setVisibility(View.GONE);
            }

        } else {
            CompanyViewHolder companyHolder = (CompanyViewHolder) holder;
            // Company rows always show the bundled logo rather than a loaded image. The entry's
            // floor text goes into the name view.
            companyHolder.mCompanyHeadV.setBackgroundResource(R.drawable.ic_dynamic_logo);
            companyHolder.mCompanyHeadV.setCornerRadius(6);
            companyHolder.mCompanyName.setText(item.getFloor());
            companyHolder.mCompanyContent.setText(item.getDynamicContent());
            companyHolder.mCompanyDescprition.setText(item.getDynamicDescription());
            companyHolder.mTimeV.setText(item.getAddTime());

            // The review states match the dynamics row, except that a rejection shows only the raw
            // check message, keeps the arrow hidden and adds no tap action.
            switch (item.getCheckFlag()) {
                case 0:
                    companyHolder.mAttentionRela.setVisibility(View.VISIBLE);
                    companyHolder.mAttentionArrow.setVisibility(View.GONE);
                    companyHolder.mAttentionIcon.setImageResource(R.drawable.ic_checking);
                    companyHolder.mAttentionMsg.setText("审核中");
                    break;
                case 1:
                    companyHolder.mAttentionRela.setVisibility(View.GONE);
                    break;
                case 2:
                    companyHolder.mAttentionRela.setVisibility(View.VISIBLE);
                    companyHolder.mAttentionArrow.setVisibility(View.GONE);
                    companyHolder.mAttentionIcon.setImageResource(R.drawable.ic_attention);
                    companyHolder.mAttentionMsg.setText(item.getCheckMsg());
                    break;
            }
        }
    }

    /**
     * viewType comes from getItemViewType: 1 inflates the dynamics layout and anything else
     * inflates the company layout. Inflating against the parent with attachToRoot false gives the
     * row RecyclerView layout params without adding it to the parent here.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_dynamics, viewGroup, false);
            return new DynamicsViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_dynamics_company, viewGroup, false);
            return new CompanyViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setCallback(MessagePicturesLayout.ImageClickCallback callback) {
        this.callback = callback;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Holder for company rows. ButterKnife.bind fills its fields through the matching ViewBinding
     * class.
     */
    static class CompanyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_dynamics_company_head)
        RoundedImageView mCompanyHeadV;
        @BindView(R.id.item_dynamics_company_name)
        TextView mCompanyName;
        @BindView(R.id.item_dynamics_company_content)
        TextView mCompanyContent;
        @BindView(R.id.item_dynamics_company_descprition)
        TextView mCompanyDescprition;

        @BindView(R.id.item_dynamics_company_time)
        TextView mTimeV;

        @BindView(R.id.item_dynamics_company_attention_rela)
        RelativeLayout mAttentionRela;
        @BindView(R.id.item_dynamics_company_attention_icon)
        ImageView mAttentionIcon;
        @BindView(R.id.item_dynamics_company_err_message)
        TextView mAttentionMsg;
        @BindView(R.id.item_dynamics_company_attention_arrow)
        ImageView mAttentionArrow;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for rows with a non-zero adviser id. Every field is bound in the constructor, so all
     * of them are non-null by the time the adapter binds data.
     */
    static class DynamicsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_dynamics_head)
        RoundedImageView mHeadV;
        @BindView(R.id.item_dynamics_name)
        TextView mNameV;
        @BindView(R.id.item_dynamics_floor)
        TextView mFloorV;
        @BindView(R.id.item_dynamics_content)
        TextView mContentV;

        @BindView(R.id.item_dynamics_images)
        MessagePicturesLayout mMessagePicturesLayout;

        @BindView(R.id.item_dynamics_video_rela)
        RelativeLayout mVideoRela;
        @BindView(R.id.item_dynamics_video_img)
        RoundedImageView mVideoImg;

        @BindView(R.id.item_dynamics_time)
        TextView mTimeV;
        @BindView(R.id.item_dynamics_delete)
        TextView mDeleteV;
        @BindView(R.id.item_dynamics_attention_rela)
        RelativeLayout mAttentionRela;
        @BindView(R.id.item_dynamics_attention_icon)
        ImageView mAttentionIcon;
        @BindView(R.id.item_dynamics_err_message)
        TextView mErrMessage;
        @BindView(R.id.item_dynamics_err_arrow)
        ImageView mErrArrow;

        public DynamicsViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives delete taps. The adapter removes nothing by itself; removeItem is how the row gets
     * dropped from the list.
     */
    public interface OnDeleteListener {

        void onDelete(FloorsDynamicsOutput.FloorDynamicListBean item, int position);
    }
}
