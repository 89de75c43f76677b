/*
 * Shows a growing list of call records. Each row gives the caller with an answered or unanswered
 * tag, the start time and talk length, where the call came from, and a button that dials back.
 * Records live in an internal list that addRecords appends to and clearRecords empties, each
 * followed by a full refresh, so a caller can load pages one after another or start over. The
 * hotline number used for the source label is read from PrefStore once.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.PhoneRecordsOutput;

import app.util.PhoneUtils2;
import app.util.PrefStore;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PhoneRecordAdapter extends RecyclerView.Adapter<PhoneRecordAdapter.RecordViewHolder> {

    private Context context;
    private List<PhoneRecordsOutput.ItemsBean> records;

    private String hotlinePhone;

    public PhoneRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        // Read only here, so a number stored later is not seen by this adapter instance.
        hotlinePhone = PrefStore.getDefault().getString("phone400");
    }

    /**
     * Appends rather than replaces, so pages loaded in turn stack up in order.
     */
    public void addRecords(List<PhoneRecordsOutput.ItemsBean> recordList) {
        records.addAll(recordList);
        notifyDataSetChanged();
    }

    public void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final PhoneRecordsOutput.ItemsBean record = records.get(position);

        //显示电话号码
        String phoneNumText = "";
        int callResult = record.getCallResult();
        // Only callResult 0 counts as answered; every other value is shown as unanswered in
        // orange.
        if (callResult == 0) {
            phoneNumText += "【已接听】";
            holder.mPhoneNum.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        } else {
            phoneNumText += "【未接听】";
            holder.mPhoneNum.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
        }
        phoneNumText += record.getCaller();
        holder.mPhoneNum.setText(phoneNumText);

        //显示时间
        String timeText = " " + record.getStartTime();
        // Talk time is added only for answered calls, for example ' <start>  通话35秒' for a
        // 35-second call; unanswered rows show just the start time.
        if (callResult == 0) {
            timeText += "  通话" + record.getCalledTime() + "秒";
        }
        holder.mTimeV.setText(timeText);

        String resource;
        // A number equal to the stored 400 hotline is labeled as the consultant's phone
        String smlNumber = record.getSmlNumber();
        // An empty or missing number never gets the consultant label. Any number that differs from
        // the hotline is labeled as a sales-office transfer.
        if (!TextUtils.isEmpty(smlNumber) && smlNumber.equals(hotlinePhone)) {
            resource = " 来源：" + "置业顾问电话";
        } else {
            resource = " 来源：" + "售楼处转接";
        }
        holder.mResourceV.setText(resource);

        // A new listener is set on every bind and captures this row's record, so a recycled row
        // dials its current record's called phone.
        holder.mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils2.callPhone(context, record.getCalledPhone());
            }
        });
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // records is created in the constructor and never reassigned, so it needs no null check.
        return records.size();
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_record_num)
        TextView mPhoneNum;
        @BindView(R.id.phone_record_time)
        TextView mTimeV;
        @BindView(R.id.phone_record_resource)
        TextView mResourceV;
        @BindView(R.id.phone_record_call)
        ImageView mCall;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
