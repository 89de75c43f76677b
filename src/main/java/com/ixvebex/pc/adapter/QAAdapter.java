/*
 * Shows a list of questions in a RecyclerView, one row per QAInfoData, and reports taps back to
 * the screen that owns it. The caller passes the list through setData, which keeps the reference
 * without copying it and redraws every row. The caller can also register two listeners: one for a
 * tap on the whole row and one for the answer button. Each listener receives the row's position.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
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

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.QAInfoData;

import java.util.List;

public class QAAdapter extends RecyclerView.Adapter<QAAdapter.QAAdapterViewHolder> {

    private Context context;
    private List<QAInfoData> infoList;
    private callback.OnItemClickListener itemClickListener;
    private OnAnswerClickListener answerClickListener;

    public QAAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(QAAdapterViewHolder holder, final int position) {
        // infoList is non-null here because getItemCount reports 0 until setData supplies a list.
        QAInfoData infoData = infoList.get(position);
        String floorTag = infoData.getFloor();
        if (TextUtils.isEmpty(floorTag)) {
            holder.mTvTitle.setText(infoData.getAsk());
        } else {
            // A non-empty floor value is put in square brackets before the question, e.g. floor
            // "3" and ask "Price?" give "[3]Price?".
            holder.mTvTitle.setText(String.format("[%s]", floorTag) + infoData.getAsk());
        }
        // The reply count is followed by the suffix 回复, e.g. 5 is shown as "5回复".
        holder.mTvAnswerCount.setText(String.format("%d回复", infoData.getAnswerCount()));
        holder.mTvAddTime.setText(infoData.getAddTime());
        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound. A null listener makes the tap
                // do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        //点击回答按钮
        holder.mTvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the row tap, the answer button reports the bind-time position and is
                // ignored while no answer listener is set.
                if (answerClickListener != null) {
                    answerClickListener.onAnswerClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reporting 0 for a null list keeps RecyclerView from binding rows before setData has been
        // called.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public QAAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa, parent, false);
        return new QAAdapterViewHolder(v);
    }

    static class QAAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_qa_main_ll)
        LinearLayout mLLMain;
        @BindView(R.id.item_qa_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_qa_add_time_tv)
        TextView mTvAddTime;
        @BindView(R.id.item_qa_answer_count_tv)
        TextView mTvAnswerCount;
        @BindView(R.id.item_answer_tv)
        TextView mTvAnswer;

        public QAAdapterViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through QAAdapter$QAAdapterViewHolder_ViewBinding, so
            // they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<QAInfoData> infoList) {
        this.infoList = infoList;
        // Rebinding every row also gives each row new click handlers that hold its new position.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(callback.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        this.answerClickListener = onAnswerClickListener;
    }

    //回答按钮点击接口
    public interface OnAnswerClickListener {
        /**
         * 回答按钮点击
         *
         * @param position 点击的位置
         */
        void onAnswerClick(int position);
    }
}
