/*
 * Searches the adviser's customers as the user types in the keyword box. Each edit either empties
 * the list, when the box is blank, or sends a customer-list request carrying the city and adviser
 * ids from preferences. A reply is applied only if the keyword it was sent for still equals the
 * current keyword, so a slow reply for older text cannot overwrite newer results. After a reply,
 * either the list or the empty-tips view is shown, based on how many items the adapter then holds.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.CustomerOutAdapter;
import com.ixvebex.pc.bean.CustomerOutBean;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.BottomSpaceDecoration;
import app.util.PhoneUtils;
import app.util.PrefStore;

import java.util.HashMap;
import java.util.Map;

public class SearchCustomerOutActivity extends BaseActivity {

    @BindView(R.id.search_customer_keyword_et)
    EditText mEtSearch;
    @BindView(R.id.search_customer_clear_iv)
    ImageView mIvClearText;
    @BindView(R.id.search_customer_search_icon_iv)
    ImageView mIvSearchIcon;
    @BindView(R.id.search_customer_recycler_view)
    RecyclerView mRvCustomer;
    @BindView(R.id.search_customer_empty_list_tips_tv)
    TextView mTvEmptyTips;

    private CustomerOutAdapter adapter;

    /**
     * Latest text of the search box. The text watcher sets it before any request is sent, and both
     * reply callbacks compare against it to spot stale replies.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_customer_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle2("客户搜索");
        mRvCustomer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerOutAdapter(this);
        mRvCustomer.setAdapter(adapter);
        mRvCustomer.addItemDecoration(new BottomSpaceDecoration());

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Blank text resets the screen to an empty list that is still visible, with the
                // tips view hidden. Clearing the box therefore never shows the no-result tip.
                if (TextUtils.isEmpty(keyword)) {
                    adapter.clearData();
                    mRvCustomer.setVisibility(View.VISIBLE);
                    mTvEmptyTips.setVisibility(View.GONE);
                } else {
                    loadCustomers();
                }
            }
        });
    }

    private void loadCustomers() {
        Map<String, Object> params = new HashMap<>();
        // Both ids are sent on every request, whether the keyword is searched as a phone number or
        // as a name.
        int cityId = PrefStore.getDefault().getInt("cityId");
        int adviserId = PrefStore.getDefault().getInt("adviserId");
        params.put("cityId", cityId);
        params.put("adviserId", adviserId);
        // 关键字是手机号时按手机号查，否则按姓名查
        if (PhoneUtils.isPhoneNumber(keyword)) {
            params.put("phone", keyword);
        } else {
            params.put("name", keyword);
        }
        // Captures the keyword at send time. For example, typing "Li" and then "Lin" sends two
        // requests. If the "Li" reply arrives last, requestKeyword "Li" differs from keyword "Lin"
        // and that reply is dropped.
        final String requestKeyword = keyword;
        HttpClient.request(this, "adviser/customer/customerList.do", params, new HttpCallback<CustomerOutBean>() {
            @Override
            public void onFailure(String message) {
                // A failure clears the list and shows the message only when this request is still
                // the current one. A failing older request leaves newer results untouched.
                if (TextUtils.equals(requestKeyword, keyword)) {
                    adapter.clearData();
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onSuccess(CustomerOutBean data) {
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                adapter.setData(data.getCustomerList());
                // The choice between list and tips uses the adapter's count after setData, not the
                // raw list from the reply.
                if (adapter.getItemCount() == 0) {
                    mRvCustomer.setVisibility(View.GONE);
                    mTvEmptyTips.setVisibility(View.VISIBLE);
                } else {
                    mRvCustomer.setVisibility(View.VISIBLE);
                    mTvEmptyTips.setVisibility(View.GONE);
                }
            }
        });
    }
}
