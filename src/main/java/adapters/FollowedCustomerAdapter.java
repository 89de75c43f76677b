/*
 * Binds each already-followed customer into a row with a checkbox, name, level, life-cycle state,
 * adviser name, mobile, last follow-up time and the days of protection left, on alternating green
 * and white backgrounds. Optional fields are hidden or cleared when empty, so recycled rows do not
 * keep a previous customer's values. When the checkbox is toggled, the row's customer and the new
 * state go to the FollowedCustomerCheckListener set through setCustomerCheckListener. The checked
 * flag is only read here and never written back.
 */
package adapters;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerCEM;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 已跟进客户分配
 */
public class FollowedCustomerAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CustomerCEM, BaseViewHolder> {

    private FollowedCustomerCheckListener customerCheckListener;

    public FollowedCustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, CustomerCEM customer) {
        LinearLayout items = holder.getView(R.id.item_customer_allocation_main_ll);
        CheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.item_customer_allocation_followed_cb);
        TextView nameTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_name_tv);
        TextView levelTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_level_tv);
        TextView lifeCycleTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_life_cycle_tv);
        TextView adviserNameTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_life_cycle_adviser_name_tv);
        TextView mobileTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_mobile_tv);
        TextView updateTimeTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_update_time_tv);
        TextView deadLineTv = (TextView) holder.getView(R.id.item_customer_allocation_followed_dead_line_tv);

        // Detaching the listener first stops setChecked from firing a listener left from the
        // customer this recycled row showed before.
        checkBox.setOnCheckedChangeListener(null);
        if (customer.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        nameTv.setText(customer.getName());

        // 客户等级
        String customerlevel = customer.getCustomerlevel();
        // Visibility is set in both branches so that an empty level hides the view even on a
        // reused row that previously showed one.
        if (TextUtils.isEmpty(customerlevel)) {
            levelTv.setVisibility(View.GONE);
        } else {
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setText(customerlevel);
        }

        // 客戶生命週期
        String lifeCycle = customer.getStatename();

        // 跟进时间
        String calldate = customer.getCalldate();
        // time stays empty when calldate is empty, so the label then shows only the 跟进时间： prefix.
        String time = "";
        long callTime;
        if (!TextUtils.isEmpty(calldate)) {
            // The follow-up time is parsed in a format with seconds and shown again to the minute.
            callTime = TimeUtils.string2Millis(calldate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            time = TimeUtils.millis2String(callTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        }
        updateTimeTv.setText("跟进时间：" + time);

        //客戶生命週期
        if (TextUtils.isEmpty(lifeCycle)) {
            lifeCycleTv.setVisibility(View.GONE);
        } else {
            lifeCycleTv.setVisibility(View.VISIBLE);
            // The state name gets the prefix 已, so a state X shows as 已X.
            lifeCycleTv.setText("已" + lifeCycle);
        }

        // With no adviser, the name view is cleared.
        if (customer.getAdviser() != null) {
            adviserNameTv.setText(customer.getAdviser().getTruename());
        } else {
            adviserNameTv.setText("");
        }

        mobileTv.setText(customer.getMobile());

        // 客户保护到期时间
        String deadline = customer.getDeadline();
        // With an empty deadline, the days text is cleared.
        if (!TextUtils.isEmpty(deadline)) {
            long deadLineTime = TimeUtils.string2Millis(deadline, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            // Milliseconds left are divided down to whole days, truncating toward zero, and then 1
            // is added. Example: 36 hours left gives 1, shown as 剩2天. Ten hours past the deadline
            // gives 0, shown as 剩1天. Thirty hours past gives -1, shown as 剩0天.
            int residualDays = (int) ((deadLineTime - System.currentTimeMillis()) / 1000 / 60 / 60 / 24) + 1;
            deadLineTv.setText("剩" + residualDays + "天");
        } else {
            deadLineTv.setText("");
        }

        // The parity of the adapter position picks green_4 for even rows and white for odd ones.
        if (holder.getAdapterPosition() % 2 == 0) {
            items.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_4));
        } else {
            items.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        }

        // Attached after the checked state is restored, so only user toggles reach it. It reports
        // this row's customer and the new state.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (customerCheckListener != null) {
                    customerCheckListener.onChecked(customer,isChecked);
                }
            }
        });
    }


    public void setCustomerCheckListener(FollowedCustomerCheckListener customerCheckListener) {
        this.customerCheckListener = customerCheckListener;
    }

    public interface FollowedCustomerCheckListener {
        void onChecked(CustomerCEM customer, boolean isChecked);
    }

}
