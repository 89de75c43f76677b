/*
 * Renders a list of CustomerDetail rows with name and mobile, a "new" badge, level, state,
 * intention tags, follow-up times, call info and remaining days. The customer list and the
 * newUserIds list are both kept by reference, so the caller's later changes appear after a notify.
 * A row click first reports the bound position to OnItemRemovedListener. It then removes the
 * customer's id from newUserIds and saves the remaining ids as JSON in PrefStore. About 1.5
 * seconds later it rebinds that row so its badge disappears. With no listener set, a click does
 * none of this.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerDetail;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.util.PrefStore;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<CustomerDetail> customers;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row clicks have an effect only when this is set.
     */
    OnItemRemovedListener listener;

    public void setOnItemRemovedListener(OnItemRemovedListener listener) {
        this.listener = listener;
    }

    public CustomerAdapter(Context context, List<CustomerDetail> customers) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.customers = customers;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        CustomerDetail customer = customers.get(position);

        // An empty name with mobile M shows as "暂无姓名 M". With no mobile, only the name part is
        // shown.
        String nameStr = TextUtils.isEmpty(customer.getName()) ? "暂无姓名" : customer.getName();
        String showName = !TextUtils.isEmpty(customer.getMobile()) ? nameStr + " " + customer.getMobile() : nameStr;
        holder.mTvName.setText(showName);


        // The "new" badge is hidden on every bind and shown only when the customer's id is in
        // newUserIds.
        holder.mTvNewState.setVisibility(View.INVISIBLE);
        // The scan stops at the first id that matches this customer, leaving the badge visible.
        if (newUserIds != null && newUserIds.size() > 0) {
            for (int i = 0; i < newUserIds.size(); i++) {
                if (customer.getUserId() == newUserIds.get(i)) {
                    // 新分配的用户
                    holder.mTvNewState.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.mTvNewState.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Levels 1 to 5 map to A to E, each with its own background. Any other value hides the
        // view.
        int level = customer.getCustomerLevelId();
        // Reset first, because a recycled holder may still be GONE from an earlier default case.
        holder.mTvLevel.setVisibility(View.VISIBLE);
        switch (level) {
            case 1:
                holder.mTvLevel.setText("A类");
                holder.mTvLevel.setBackgroundResource(R.drawable.level_a_bg);
                break;

            case 2:
                holder.mTvLevel.setText("B类");
                holder.mTvLevel.setBackgroundResource(R.drawable.level_b_bg);
                break;

            case 3:
                holder.mTvLevel.setText("C类");
                holder.mTvLevel.setBackgroundResource(R.drawable.level_c_bg);
                break;

            case 4:
                holder.mTvLevel.setText("D类");
                holder.mTvLevel.setBackgroundResource(R.drawable.level_d_bg);
                break;

            case 5:
                holder.mTvLevel.setText("E类");
                holder.mTvLevel.setBackgroundResource(R.drawable.level_e_bg);
                break;

            default:
                holder.mTvLevel.setVisibility(View.GONE);
                break;
        }

        // Only states 1, 2, 3, 4 and 9 get a label, so 0 and 5 to 8 hide the view.
        holder.mStateV.setVisibility(View.VISIBLE);
        switch (customer.getState()) {
            case 1:
                holder.mStateV.setText("报备");
                break;

            case 2:
                holder.mStateV.setText("带看");
                break;

            case 3:
                holder.mStateV.setText("认筹");
                break;

            case 4:
                holder.mStateV.setText("成交");
                break;
            case 9:
                holder.mStateV.setText("退房");
                break;

            default:
                holder.mStateV.setVisibility(View.GONE);
        }

        // Tags keep this order: intention floors first, then region, price and area. Empty strings
        // are skipped.
        List<String> yixiangList = new ArrayList<>();
        //意向楼盘
        List<String> lpData = customer.getIntentionFloors();
        if (lpData != null && lpData.size() != 0) {
            yixiangList.addAll(lpData);
        }
        //区域
        if (!TextUtils.isEmpty(customer.getIntentionRegion())) {
            yixiangList.add(customer.getIntentionRegion());
        }
        //价格
        if (!TextUtils.isEmpty(customer.getIntentionPrice())) {
            yixiangList.add(customer.getIntentionPrice());
        }
        //意向面积
        if (!TextUtils.isEmpty(customer.getIntentionArea())) {
            yixiangList.add(customer.getIntentionArea());
        }
        if (yixiangList.size() == 0) {
            holder.mFlexboxLayout.setVisibility(View.GONE);
        } else {
            holder.mFlexboxLayout.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so the old tags must be removed or they would pile up on each
        // bind.
        holder.mFlexboxLayout.removeAllViews();
        for (int i = 0; i < yixiangList.size(); i++) {
            // Inflated with a null parent, so the root layout parameters in the XML are not
            // applied.
            View view = inflater.inflate(R.layout.item_customer_yixiang, null);
            TextView textView = view.findViewById(R.id.item_customer_text);
            // For tags A, B and C, this shows "A | ", "B | " and "C". Only the last tag has no
            // separator.
            if (i == yixiangList.size() - 1) {
                textView.setText(yixiangList.get(i));
            } else {
                textView.setText(yixiangList.get(i) + " | ");
            }
            holder.mFlexboxLayout.addView(view);
        }


        //下次跟进时间
        if (!TextUtils.isEmpty(customer.getNextFollowTime())) {
            holder.mTvNextFollowTime.setVisibility(View.VISIBLE);
            holder.mTvNextFollowTime.setText("下次跟进时间：" + customer.getNextFollowTime());
        } else {
            holder.mTvNextFollowTime.setVisibility(View.GONE);
        }

        //最新跟进时间
        if (!TextUtils.isEmpty(customer.getFollowTime())) {
            holder.mTvFollowTime.setVisibility(View.VISIBLE);
            holder.mTvFollowTime.setText("最新跟进时间：" + customer.getFollowTime());
        } else {
            holder.mTvFollowTime.setVisibility(View.GONE);
        }

        //更新时间   联系方式
        holder.mTvUpdateTime.setText(customer.getCallDateFormat() + " - " + customer.getCall());


        //剩余天数
        int day = customer.getSurplusDay();


        if (day < 1) {
            holder.mTvSurplusDay.setText("0天");
        } else {
            holder.mTvSurplusDay.setText(day + "天");
        }

        //判断是否申请延期
        if (customer.getExtend() == 1) {
            // Extend flag 1 gives red and any other value green. Both branches set a color, so no
            // color carries over from a recycled row.
            holder.mTvSurplusDay.setTextColor(ContextCompat.getColor(context, R.color.app_red));
        } else {
            holder.mTvSurplusDay.setTextColor(ContextCompat.getColor(context, R.color.green));
        }


        // The listener keeps the position from this bind, which is also the position later passed
        // to notifyItemChanged.
        holder.itemView.setOnClickListener(new ItemClickListener(position, customer));


    }


    /**
     * Called on every row click while a listener is set, with the position bound to that row. It
     * runs before newUserIds is changed.
     */
    public interface OnItemRemovedListener {
        public void onItemRemoved(int position);
    }

    @Override
    public int getItemCount() {
        // A null customer list counts as an empty list.
        return customers == null ? 0 : customers.size();
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer, parent, false);
        return new CustomerViewHolder(view);
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_customer_name_tv)
        TextView mTvName;

        @BindView(R.id.item_customer_new_state_tv)
        TextView mTvNewState;

        @BindView(R.id.item_customer_level_tv)
        TextView mTvLevel;

        @BindView(R.id.item_customer_surplus_day_tv)
        TextView mTvSurplusDay;

        @BindView(R.id.item_customer_yixiang)
        FlexboxLayout mFlexboxLayout;

        @BindView(R.id.item_customer_next_follow_time_tv)
        TextView mTvNextFollowTime;

        @BindView(R.id.item_customer_follow_time_tv)
        TextView mTvFollowTime;

        @BindView(R.id.item_customer_update_time_tv)
        TextView mTvUpdateTime;

        @BindView(R.id.item_customer_state_tv)
        TextView mStateV;

        CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Set by setNewUserIds and changed in place by row clicks.
     */
    List<Integer> newUserIds; //新的分配的用户

    public void setNewUserIds(List<Integer> ids) {
        // Stores the reference without calling a notify, so rows already on screen update their
        // badge only when rebound.
        newUserIds = ids;
    } //新的分配的用户

    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private CustomerDetail detail;

        public ItemClickListener(int position, CustomerDetail detail) {
            this.position = position;
            this.detail = detail;
        }

        @Override
        public void onClick(View view) {
            // Without a listener, the click changes neither newUserIds nor the saved preference.
            if (listener != null) {
                listener.onItemRemoved(position);
                // With no new ids, only the listener runs, and no save or delayed refresh happens.
                if (newUserIds == null || newUserIds.size() == 0) {
                    return;
                }
                // Integer.valueOf forces remove(Object). For ids [7, 42] and user 7, the value 7
                // is removed, not the element at index 7.
                newUserIds.remove(Integer.valueOf(detail.getUserId()));
                String json = new Gson().toJson(newUserIds);
                // Saves the remaining ids as a JSON array, so [42] becomes "[42]", then schedules
                // the delayed refresh on this thread's Handler.
                PrefStore.getDefault().putStringAsync("SP_SCRAMBLE_CUSTOM_ID_LIST", json);
                //延时刷新
                new Handler().postDelayed(new NotifyItemChangedRunnable(),1500);
            }
        }

        private class NotifyItemChangedRunnable implements Runnable {

            @Override
            public void run() {
                // Rebinds the clicked row. Its id is gone from newUserIds, so the badge is hidden
                // this time.
                notifyItemChanged(position);
            }
        }
    }
}
