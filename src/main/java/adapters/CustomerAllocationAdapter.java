/*
 * Binds each customer awaiting allocation into a row with a checkbox, name, optional source, up to
 * two intended property names, mobile and last update time, on alternating green and white
 * backgrounds. The checkbox reflects the customer's checked flag. When the user toggles it, the
 * customer bound to that row and the new state go to the CustomerCheckListener set through
 * setCustomerCheckListener. The adapter only reads the flag and never writes it back, so the next
 * bind shows whatever state the listener left in the customer.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 分配客户
 */
public class CustomerAllocationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CustomerCEM, BaseViewHolder> {

    private CustomerCheckListener customerCheckListener;

    public CustomerAllocationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, CustomerCEM customer) {
        LinearLayout items = holder.getView(R.id.item_customer_allocation_main_ll);
        CheckBox checkBox = (AppCompatCheckBox) holder.getView(R.id.item_customer_allocation_cb);
        TextView nameTv = holder.getView(R.id.item_customer_allocation_name_tv);
        TextView sourceTv = holder.getView(R.id.item_customer_allocation_source_tv);
        TextView floorTv = holder.getView(R.id.item_customer_allocation_floors_tv);
        TextView phoneTv = holder.getView(R.id.item_customer_allocation_mobile_tv);
        nameTv.setText(customer.getName());

        // An empty source hides the view. Visibility is set in both branches because recycled rows
        // may carry the previous customer's state.
        if (TextUtils.isEmpty(customer.getSource())) {
            sourceTv.setVisibility(View.GONE);
        } else {
            sourceTv.setText(customer.getSource());
            sourceTv.setVisibility(View.VISIBLE);
        }

        // 客戶意向楼盘（空格分隔）
        TextView editTxt = holder.getView(R.id.item_customer_allocation_update_time_tv);
        String floor = customer.getFloors();
        if (TextUtils.isEmpty(floor)) {
            floorTv.setText("");
        } else {
            // Names are split on single spaces and only the first two are kept. X Y Z shows as X
            // Y, and a single name shows unchanged.
            String[] floorArray = floor.split(" ");// 楼盘名称
            List<String> list = new ArrayList<>(Arrays.asList(floorArray));
            List<String> subList = new ArrayList<>();
            if (list.size() >= 2) {
                subList.addAll(list.subList(0, 2));
            } else {
                subList.addAll(list);
            }// 取楼盘名称集合,默认取两个
            floor = TextUtils.join(" ", subList);
            floorTv.setText(floor);
        }

        phoneTv.setText(customer.getMobile());

        // The old listener is removed before setChecked. Otherwise, restoring a recycled row's
        // state would fire the listener left from its previous customer and report a change the
        // user never made.
        checkBox.setOnCheckedChangeListener(null);
        if (customer.isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);

        }

        long lstupdate;
        String updatetime = customer.getUpdatetime();
        if (!TextUtils.isEmpty(updatetime)) {
            // The update time is parsed in a format with seconds and shown again without the
            // seconds. An empty value clears the label.
            lstupdate = TimeUtils.string2Millis(updatetime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
            String time = TimeUtils.millis2String(lstupdate, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
            editTxt.setText("最近更新：" + time);
        } else {
            editTxt.setText("");
        }

        // Even adapter positions get green_4 and odd ones white, so rows 0, 1 and 2 show green,
        // white and green.
        if (holder.getAdapterPosition() % 2 == 0) {
            items.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_4));
        } else {
            items.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        }

        // Attached last so that none of the setup above triggers it. It captures this row's
        // customer, so a toggle reports the item currently shown.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (customerCheckListener != null) {
                    customerCheckListener.onChecked(customer, isChecked);
                }
            }
        });
    }

    public void setCustomerCheckListener(CustomerCheckListener customerCheckListener) {
        this.customerCheckListener = customerCheckListener;
    }

    public interface CustomerCheckListener {
        void onChecked(CustomerCEM customer, boolean isChecked);

    }
}
