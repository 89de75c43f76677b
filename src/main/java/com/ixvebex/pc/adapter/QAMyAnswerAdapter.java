/*
 * Lists QAMyAnswerData entries in a RecyclerView, each showing a question, the answer, a reply
 * count, a time and a review state, and forwards row taps to one OnItemClickListener as positions.
 * setData replaces the held list without copying it and redraws every row. Until setData is called
 * the list is null and getItemCount reports no rows, so onBindViewHolder never reads a null list.
 * Unlike QAAnswerDetailAdapter, this adapter shows the review state on every row without comparing
 * any user id.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.OnItemClickListener;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.QAMyAnswerData;

import java.util.List;

public class QAMyAnswerAdapter extends RecyclerView.Adapter<QAMyAnswerAdapter.QAMyAnswerViewHolder> {

    /**
     * Used both to inflate rows and to load the review-state drawables.
     */
    private Context context;
    private List<QAMyAnswerData> dataList;
    private OnItemClickListener clickListener;

    public QAMyAnswerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QAMyAnswerViewHolder holder, final int position) {
        QAMyAnswerData data = dataList.get(position);
        holder.mTvAskTitle.setText(data.getAsk());
        holder.mTvAnswerTitle.setText(data.getAnswer());
        // The reply count is followed by the suffix 回复, e.g. 12 is shown as "12回复".
        holder.mTvAnswerCount.setText(String.format("%d回复", data.getAnswerCount()));
        holder.mTvAddTime.setText(data.getAddTime());

        // Status 0, 1 and 2 map to under-review, passed and not-passed, each with its own icon,
        // text and colour; any other value, such as -1, hides the whole state row.
        int status = data.getStatus();
        if (status == 0) {
            // Each branch sets visibility itself because holders are reused: a row that hid its
            // state must show it again when rebound with status 0.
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

        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the position captured at bind time; while no listener is set the
                // tap is ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public QAMyAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.item_qa_my_answer, parent, false);
        return new QAMyAnswerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class QAMyAnswerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_qa_my_ask_title_tv)
        TextView mTvAskTitle;
        @BindView(R.id.item_qa_my_answer_title_tv)
        TextView mTvAnswerTitle;
        @BindView(R.id.item_qa_my_answer_count_tv)
        TextView mTvAnswerCount;
        @BindView(R.id.item_qa_my_add_time_tv)
        TextView mTvAddTime;
        @BindView(R.id.item_qa_my_answer_state_ll)
        LinearLayout mLLCheckState;
        @BindView(R.id.item_qa_my_answer_state_iv)
        ImageView mIvCheckState;
        @BindView(R.id.item_qa_my_answer_state_tv)
        TextView mTvCheckState;

        QAMyAnswerViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // QAMyAnswerAdapter$QAMyAnswerViewHolder_ViewBinding before the holder is bound.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<QAMyAnswerData> dataList) {
        this.dataList = dataList;
        // Rebinds all rows, which also replaces each row's click handler with one holding its new
        // position.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
