/*
 * Lets the adviser pick work areas in the current city and saves them with the rest of the adviser
 * profile. initView builds a custom toolbar with a selected-count label and a complete button and
 * creates the adapter. initData then fetches the city's areas and pre-checks those already in the
 * passed adviserDetail. Complete joins the checked ids and names into comma-separated strings and
 * posts them; on success the saved detail goes back with result code 2 and the screen closes.
 * initView must run before initData because the response handler uses areaAdapter and
 * selectedNumView.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.FramiliarAreaAdapter;
import com.ixvebex.pc.bean.AdviserDetail;
import com.ixvebex.pc.bean.AreaBean;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import androidx.core.content.ContextCompat;
import app.util.ActivityHelper;
import app.util.BottomSpaceDecoration;
import app.util.PrefStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FramiliarAreaSelectActivity extends BaseActivity {

    @BindView(R.id.framilar_area_select_recy)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private LinearLayout actionContainer;
    private TextView selectedNumView;
    private FramiliarAreaAdapter areaAdapter;
    /**
     * Taken from the intent or created empty, so later getter calls never see null.
     */
    private AdviserDetail adviserDetail;

    /**
     * Posts the whole profile: identity fields come from PrefStore, introduction and work years
     * are resent from adviserDetail, and only the area strings are new.
     */
    private void saveAdviserDetail(String areas,String areaStr) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("trueName", PrefStore.getDefault().getString("TRUE_NAME"));
        params.put("companyName", PrefStore.getDefault().getString("companyName"));
        params.put("mobile", PrefStore.getDefault().getString("mobile"));
        params.put("workAreaids", areas);
        params.put("workAreaidsStr",areaStr);
        params.put("introduction", adviserDetail.getIntroduction());
        params.put("workYears", adviserDetail.getWorkYears());
        showLoading();
        HttpClient.post(this, "adviser/user/adviserDetailSave.do", params, new HttpCallback<AdviserDetail>(this) {
            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                ToastUtils.showShort("连接服务器失败");
            }

            @Override
            public void onSuccess(AdviserDetail result) {
                dismissLoadingDialog();
                ToastUtils.showShort("保存成功");
                Intent intent = new Intent();
                intent.putExtra("adviserDetail", result);
                // The caller receives result code 2 with the saved detail under "adviserDetail".
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Requests the areas of the stored cityId; the response pre-checks saved areas and updates the
     * count label.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        HttpClient.post(this, "adviser/customer/getCityAreas.do", params, new HttpCallback<List<AreaBean>>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<AreaBean> result) {
                // 已选中
                String areaStr = adviserDetail.getWorkAreaids();
                if (!TextUtils.isEmpty(areaStr)) {
                    // Saved ids are split on commas and empty pieces are skipped; e.g. "3,,7,"
                    // splits to "3", "", "7", so areas 3 and 7 are checked.
                    for (String areaId : areaStr.split(",")) {
                        if (TextUtils.isEmpty(areaId)) {
                            continue;
                        }
                        for (AreaBean bean : result) {
                            // Ids match by string equality, and the first matching area is
                            // checked.
                            if (areaId.equals(bean.getAreaId())) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                }
                areaAdapter.addAreas(result);
                // The label shows the checked count against 3, e.g. "(2/3)".
                selectedNumView.setText("(" + areaAdapter.getCheckedAreas().size() + "/3)");
                setLoadingVisible(false);
            }

            @Override
            public void onFailure(String error) {
                setLoadingVisible(false);
                ToastUtils.showShort("连接服务器失败");
            }
        });
    }

    /**
     * Builds the toolbar and the complete button in code (11 dp by 5 dp padding and a 15 dp right
     * margin), then sets up the list and adapter.
     */
    private void initView() {
        adviserDetail = (AdviserDetail) getIntent().getSerializableExtra("adviserDetail");
        if (adviserDetail == null) {
            adviserDetail = new AdviserDetail();
        }
        mToolbar.removeAllViews();
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            View toolbarView = LayoutInflater.from(this).inflate(R.layout.view_framiliar_toolbar, null);
            ImageView backBtn = (ImageView) toolbarView.findViewById(R.id.view_toolbar_back_iv);
            TextView titleTv = (TextView) toolbarView.findViewById(R.id.view_toolbar_title_tv);
            titleTv.setText("熟悉区域");
            selectedNumView = (TextView) toolbarView.findViewById(R.id.view_select_framiliar_num);
            actionContainer = (LinearLayout) toolbarView.findViewById(R.id.view_toolbar_action_view);
            mToolbar.addView(toolbarView);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            toolbarView.setLayoutParams(layoutParams);
            if (backBtn != null) {
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }
        TextView completeView = new TextView(this);
        completeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        completeView.setText("完成");
        completeView.setTextColor(ContextCompat.getColor(this, R.color.white));
        completeView.setBackgroundResource(R.drawable.save_btn_bg);
        completeView.setPadding((int) ActivityHelper.dpToPx(this, 11),
                (int) ActivityHelper.dpToPx(this, 5),
                (int) ActivityHelper.dpToPx(this, 11),
                (int) ActivityHelper.dpToPx(this, 5));
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.rightMargin = (int) ActivityHelper.dpToPx(this, 15);
        completeView.setLayoutParams(itemParams);
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<AreaBean> workAreas = areaAdapter.getCheckedAreas();
                // At least one checked area is required before saving.
                if (workAreas == null || workAreas.size() == 0) {
                    ToastUtils.showShort("请先选择一个区域");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                for (AreaBean area : workAreas) {
                    sb.append(area.getAreaId()).append(",");
                    sb2.append(area.getAreaName()).append(",");
                }
                // The trailing comma is cut off, e.g. ids 3 and 7 become "3,7" and their names are
                // joined the same way.
                saveAdviserDetail(sb.substring(0, sb.length() - 1),sb2.substring(0, sb2.length()-1));
            }
        });
        actionContainer.addView(completeView);
        actionContainer.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        areaAdapter = new FramiliarAreaAdapter(this);
        // Refreshes the count label each time the adapter reports a change in selection.
        areaAdapter.setChangeListener(new FramiliarAreaAdapter.OnAreaChangeListener() {
            @Override
            public void onAreaChanged() {
                selectedNumView.setText("(" + areaAdapter.getCheckedAreas().size() + "/3)");
            }
        });
        mRecyclerView.setAdapter(areaAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading view is shown before the views are built and the area request is sent.
        setLoadingVisible(true);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_framiliar_area_select;
    }
}
