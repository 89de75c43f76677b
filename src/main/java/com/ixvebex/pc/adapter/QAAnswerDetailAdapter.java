/*
 * Shows the answers to one question in a RecyclerView. Each row has an avatar, a name, a time, an
 * expandable answer body, a role badge and, for answers whose asker id equals the adviser id
 * stored in SPUtils, a review state. The adapter registers itself as listener on every answer body
 * it binds and records that row's expand state by position in expandStates. A row scrolled away
 * and rebound therefore reopens in the state it was left in. setData clears those states together
 * with the list. The answer width is measured after layout from a bound row and then passed to
 * each later setContent call.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.QAAnswerDetailItemData;
import com.ixvebex.pc.widget.ExpandableTextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class QAAnswerDetailAdapter extends RecyclerView.Adapter<QAAnswerDetailAdapter.QAAnswerDetailViewHolder> implements ExpandableTextView.OnExpandStateChangeListener {

    private Context context;
    private List<QAAnswerDetailItemData> dataList;
    /**
     * Width in pixels of the answer body. It stays 0 until updateAnswerWidth measures a laid-out
     * row, so rows bound before that pass 0 to setContent.
     */
    private int answerWidth;
    /**
     * Read from SPUtils whenever a holder is created, and compared with each answer's asker id in
     * onBindViewHolder.
     */
    private int adviserId;

    //Sparse相比Map更省内存，key只能是int，所以在必须用int的情况下可以考虑Sparse
    private SparseArray<Integer> expandStates = new SparseArray<>();

    public QAAnswerDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onExpandStateChanged(ExpandableTextView textView) {
        Object obj = textView.getTag();
        if (obj != null && obj instanceof Integer) {
            //保存该位置的展开状态
            expandStates.put((Integer) obj, textView.getExpandState());
        }
    }

    @Override
    public void onExpandToggled(ExpandableTextView textView) {
        Object obj = textView.getTag();
        if (obj != null && obj instanceof Integer) {
            //保存该位置的展开状态
            expandStates.put((Integer) obj, textView.getExpandState());
        }
    }

    @Override
    public void onBindViewHolder(final QAAnswerDetailViewHolder holder, int position) {
        QAAnswerDetailItemData itemData = dataList.get(position);
        // Glide crops the avatar to a circle and shows the default head drawable if the load
        // fails.
        Glide.with(context).load(itemData.getHeadPhoto()).apply(RequestOptions.circleCropTransform().error(R.drawable.ic_my_head_default)).into(holder.mIvHeadPhoto);
        holder.mTvAdviserName.setText(itemData.getAskUserName());
        holder.mTvAddTime.setText(itemData.getAddTime());

        if (adviserId == itemData.getAskUserId()) {
            //是置业顾问本人的回答才显示回答的状态
            int status = itemData.getStatus();
            // Status 0, 1 and 2 show under-review, passed and not-passed, each with its own icon,
            // text and colour; any other value hides the state row. Every branch sets visibility
            // explicitly because holders are reused, and otherwise a state shown for an earlier
            // row could remain visible.
            if (status == 0) {
                holder.mLLCheckState.setVisibility(View.VISIBLE);
                holder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_qa_checking));
                holder.mTvCheckState.setText("回答正在审核中");
                holder.mTvCheckState.setTextColor(Color.parseColor("#ffdaae00"));
            } else if (status == 1) {
                holder.mLLCheckState.setVisibility(View.VISIBLE);
                holder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pass));
                holder.mTvCheckState.setText("审核通过");
                holder.mTvCheckState.setTextColor(Color.parseColor("#ff34ad39"));
            } else if (status == 2) {
                holder.mLLCheckState.setVisibility(View.VISIBLE);
                holder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_warn));
                holder.mTvCheckState.setText("审核不通过");
                holder.mTvCheckState.setTextColor(Color.parseColor("#ffe60012"));
            } else {
                holder.mLLCheckState.setVisibility(View.GONE);
            }
        } else {
            holder.mLLCheckState.setVisibility(View.GONE);
        }

        // While no width is known, the measurement is posted to run after this view's layout pass,
        // when getWidth returns its real size; this row is still set up with width 0. If the view
        // still measures 0, the next bind posts another measurement.
        if (answerWidth == 0) {
            holder.mTvAnswerContent.post(new Runnable() {
                @Override
                public void run() {
                    updateAnswerWidth(holder);
                }
            });
        }

        //保存position作为Tag到ExpandableTextView中，能够使内部知道当前点击的position对象
        holder.mTvAnswerContent.setTag(position);
        //当折叠或者展开点击的时候，需要监听
        holder.mTvAnswerContent.setExpandListener(this);
        // A position never toggled since the last setData has no entry, so 0 is passed as its
        // state.
        Integer integer = expandStates.get(position);
        holder.mTvAnswerContent.setContent(itemData.getAnswer(), answerWidth, integer == null ? 0 : integer);

        int askUserType = itemData.getAskUserType();
        // Asker type 2 shows the 经纪人 badge, type 3 shows 置业顾问, and any other type hides the badge,
        // so a reused holder never keeps an earlier row's badge.
        if (askUserType == 2) {
            holder.mTvAskUserType.setVisibility(View.VISIBLE);
            holder.mTvAskUserType.setText("经纪人");
        } else if (askUserType == 3) {
            holder.mTvAskUserType.setVisibility(View.VISIBLE);
            holder.mTvAskUserType.setText("置业顾问");
        } else {
            holder.mTvAskUserType.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public QAAnswerDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_qa_detail_answer, parent, false);
        // adviserId is refreshed on every new holder, so binding uses the value stored when the
        // latest holder was created.
        adviserId = SPUtils.getInstance().getInt("adviserId");
        return new QAAnswerDetailViewHolder(v);
    }

    static class QAAnswerDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_qa_detail_answer_head_photo_iv)
        ImageView mIvHeadPhoto;
        @BindView(R.id.item_qa_detail_answer_adviser_name_tv)
        TextView mTvAdviserName;
        @BindView(R.id.item_qa_detail_add_time_tv)
        TextView mTvAddTime;
        @BindView(R.id.item_qa_detail_answer_content_tv)
        ExpandableTextView mTvAnswerContent;
        @BindView(R.id.item_qa_detail_ask_user_type_tv)
        TextView mTvAskUserType;
        @BindView(R.id.item_qa_detail_answer_state_ll)
        LinearLayout mLLCheckState;
        @BindView(R.id.item_qa_detail_answer_state_iv)
        ImageView mIvCheckState;
        @BindView(R.id.item_qa_detail_answer_state_tv)
        TextView mTvCheckState;

        QAAnswerDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<QAAnswerDetailItemData> dataList) {
        this.dataList = dataList;
        // Clearing here keeps rows of the new list from opening in expand states recorded for the
        // old list's positions.
        expandStates.clear();
        notifyDataSetChanged();
    }

    private void updateAnswerWidth(QAAnswerDetailViewHolder holder) {
        // Runs from the posted runnable. Once this gives a non-zero width, onBindViewHolder stops
        // posting measurements and every later bind uses this value.
        answerWidth = holder.mTvAnswerContent.getWidth();
    }
}
