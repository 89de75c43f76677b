/*
 * Binds customer search results into one row layout, and the mode field picks between two layouts
 * of the same views. Each row always shows name, mobile and a reformatted update time. Mode 101
 * adds the source and up to two floor names. Mode 102 adds level, state name and a countdown of
 * days to the deadline. Call setMode before rows are bound, since convert reads it on every bind.
 */
package adapters;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerCEM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 客户分配-搜索
 */
public class CustomerAllocationSearchAdapter extends BaseQuickAdapter<CustomerCEM, BaseViewHolder> {
public CustomerAllocationSearchAdapter(int layoutResId) {
        super(layoutResId);
        }

/**
 * Row variant selector; it stays 0 unless setMode is called. For any mode other than 101 or 102,
 * only name and mobile are written and the other views keep whatever they held.
 */
private int mode = 0;

public void setMode(int mode) {
        this.mode = mode;
        }

@SuppressLint("SetTextI18n")
@Override
protected void convert(BaseViewHolder baseViewHolder, CustomerCEM customerCEM) {
        TextView nameTv = baseViewHolder.getView(R.id.item_customer_allocation_search_name_tv);
        TextView levelTv = baseViewHolder.getView(R.id.item_customer_allocation_search_level_tv);
        TextView sourceTv = baseViewHolder.getView(R.id.item_customer_allocation_search_source_tv);
        TextView lifeCycleTv = baseViewHolder.getView(R.id.item_customer_allocation_search_life_cycle_tv);
        TextView timeOutTv = baseViewHolder.getView(R.id.item_customer_allocation_search_dead_line_tv);
        TextView mobileTv = baseViewHolder.getView(R.id.item_customer_allocation_search_mobile_tv);
        TextView updateTv = baseViewHolder.getView(R.id.item_customer_allocation_search_update_time_tv);
        nameTv.setText(customerCEM.getName());
        mobileTv.setText(customerCEM.getMobile());
        // Parses the stored "yyyy-MM-dd HH:mm:ss" text and formats it again as "yyyy-MM-dd HH:mm",
        // which drops the seconds; both branches below reuse the result.
        String updateTime = TimeUtils.millis2String(TimeUtils.string2Millis(customerCEM.getUpdatetime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        if (mode == 101) {
        sourceTv.setVisibility(View.VISIBLE);
        levelTv.setVisibility(View.GONE);
        lifeCycleTv.setVisibility(View.GONE);
        String source = customerCEM.getSource();
        // An empty source hides its view, overriding the VISIBLE set just above.
        if (TextUtils.isEmpty(source)) {
        sourceTv.setVisibility(View.GONE);
        } else {
        sourceTv.setText(source);
        sourceTv.setVisibility(View.VISIBLE);
        }

        String floors = customerCEM.getFloors();
        if (TextUtils.isEmpty(floors)) {
        timeOutTv.setText("");
        } else {
        // String.split on a single space gives empty entries when spaces repeat. For example, "A
        // B" gives ["A", "", "B"].
        String[] arr = floors.split(" ");
        List<String> list = new ArrayList<>(Arrays.asList(arr));
        List<String> newList = new ArrayList<>();
        // at most the first two floors are shown
        if (list.size() >= 2) {
            // subList is a view of the first two entries. For example, "3F 5F 7F" is shown as "3F
            // 5F".
            newList = list.subList(0, 2);
        } else {
            newList = list;
        }
        timeOutTv.setText(TextUtils.join(" ", newList));
        }
        updateTv.setText("最近更新：" + updateTime);
        } else if (mode == 102) {
        sourceTv.setVisibility(View.GONE);
        levelTv.setVisibility(View.VISIBLE);
        lifeCycleTv.setVisibility(View.VISIBLE);
        // Mode 102 reuses the deadline view for the day countdown, so it is made visible again
        // here.
        timeOutTv.setVisibility(View.VISIBLE);
        String level = customerCEM.getCustomerlevel();
        if (TextUtils.isEmpty(level)) {
        levelTv.setVisibility(View.GONE);
        } else {
        levelTv.setVisibility(View.VISIBLE);
        levelTv.setText(level);
        }
        updateTv.setText("跟进时间：" + updateTime);
        String stateName = customerCEM.getStatename();
        if (TextUtils.isEmpty(stateName)) {
        lifeCycleTv.setVisibility(View.GONE);
        } else {
        lifeCycleTv.setVisibility(View.VISIBLE);
        // Prefixes the state name with "已", so a state name of "X" is shown as "已X".
        lifeCycleTv.setText("已" + stateName);
        }

        String deadLine = customerCEM.getDeadline();
        if (!TextUtils.isEmpty(deadLine)) {
        long deadLineLong = TimeUtils.string2Millis(deadLine, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
        long nowTime = System.currentTimeMillis();
        // Integer division truncates toward zero before adding 1. A deadline 2.5 days ahead gives
        // 2 + 1 = 3, shown as "剩3天". A deadline 1.5 days past gives -1 + 1 = 0.
        int dayInt = (int) ((deadLineLong - nowTime) / 1000L / 60L / 60L / 24L) + 1;
        String day = "剩" + dayInt + "天";
        SpannableString spannableString = new SpannableString(day);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(com.blankj.utilcode.util.SizeUtils.dp2px(24.0F));
        // The span starts after the one-character prefix and covers only the digits. In "剩12天" it
        // covers indices 1 to 3, so the number is drawn at 24dp converted to pixels. For a
        // negative count the minus sign is covered too.
        spannableString.setSpan(sizeSpan, 1, String.valueOf(dayInt).length() + 1, 0);
        timeOutTv.setText(spannableString);
        } else {
        timeOutTv.setText("");
        }
        }
        }
        }
