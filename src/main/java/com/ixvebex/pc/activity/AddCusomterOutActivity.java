/*
 * A form for creating a customer or editing one; it is in edit mode when the intent carries a
 * curr_customer extra. The save button is a TextView placed in the toolbar. It turns green and
 * clickable only when both the name and the phone field are non-empty, and afterTextChanged
 * recomputes this on every edit of either field. Saving posts the fields to customerSave.do,
 * adding customerId only when editing. A flag of 1 posts the string refresh_out_customer_list on
 * EventBus and closes the form.
 */
package com.ixvebex.pc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerOutBean;
import com.ixvebex.pc.bean.FlagData;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.PrefStore;

import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class AddCusomterOutActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.customer_out_name)
    EditText mName;
    @BindView(R.id.customer_out_phone)
    EditText mPhone;
    @BindView(R.id.customer_out_remark)
    EditText mRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer_out;
    }
    /**
     * Built in code rather than bound from the layout; afterTextChanged reads it, so it must exist
     * before the text listeners are attached.
     */
    private TextView saveButton;
    /**
     * Null means add mode; otherwise it holds the customer being edited and supplies its id on
     * save.
     */
    private CustomerOutBean.CustomerListBean customer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customer = (CustomerOutBean.CustomerListBean) getIntent().getSerializableExtra("curr_customer");
        initView();
    }

    private void initView() {
        saveButton= new TextView(this);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        saveButton.setText("保存");
        saveButton.setTextColor(ContextCompat.getColor(this,R.color.text_color_grey));
        saveButton.setPadding((int) ActivityHelper.dpToPx(this, 11),(int) ActivityHelper.dpToPx(this, 5),
                (int) ActivityHelper.dpToPx(this, 11),(int) ActivityHelper.dpToPx(this, 5));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) ActivityHelper.dpToPx(this, 15);
        saveButton.setLayoutParams(layoutParams);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCustomer();
            }
        });
        setToolbarActionView(saveButton);
        if (customer==null){
            setToolbarTitle("新增");
            // Add mode starts with empty fields, so the button is made unclickable;
            // setOnClickListener above had made the view clickable.
            saveButton.post(new Runnable() {
                @Override
                public void run() {
                    saveButton.setClickable(false);
                }
            });
        }else {
            setToolbarTitle("编辑");
        }

        // The listeners are attached before the fields are filled, so in edit mode the setText
        // calls below already run afterTextChanged. If the stored name and phone are both
        // non-empty, the button starts green.
        mName.addTextChangedListener(this);
        mPhone.addTextChangedListener(this);
        if (customer!=null){
            mName.setText(customer.getName());
            mPhone.setText(customer.getPhone());
            mRemark.setText(customer.getRemark());
        }
    }

    private void saveCustomer() {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String remark = mRemark.getText().toString();
        // The name is checked first: with both fields empty, only the name prompt appears and the
        // name field takes focus. The remark may stay empty.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShort("请输入姓名");
            mName.requestFocus();
        }else if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入手机号");
            mPhone.requestFocus();
        }else{
            Map<String,Object> paramap = new HashMap<>();
            paramap.put("cityId", PrefStore.getDefault().getInt("cityId"));
            paramap.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
            paramap.put("name",name);
            paramap.put("phone",phone);
            paramap.put("remark",remark);
            // Sending customerId is the only thing that tells the server to update rather than
            // create.
            if (customer!=null){
                paramap.put("customerId",customer.getCustomerId());
            }
            HttpClient.request(this, "adviser/customer/customerSave.do", paramap, new HttpCallback<FlagData>() {
                @Override
                public void onSuccess(FlagData flagData) {
                    // The server message is shown for any flag, but only flag 1 refreshes the list
                    // and closes the form.
                    ToastUtils.showShort(flagData.getMsg());
                    if (flagData.getFlag()==1){
                        // 通知外部客户列表刷新
                        EventBus.getDefault().post("refresh_out_customer_list");
                        finish();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // On failure the form stays open with its input intact, so the user can retry.
                    ToastUtils.showShort(message);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        // For example, name "Li" with an empty phone gives a grey, unclickable button; filling in
        // the phone turns it green. The remark is never checked.
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)){
            saveButton.setTextColor(ContextCompat.getColor(this,R.color.green));
            saveButton.setClickable(true);
        }else {
            saveButton.setTextColor(ContextCompat.getColor(this,R.color.text_color_grey));
            saveButton.setClickable(false);
        }
    }
}
