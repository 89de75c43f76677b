/*
 * Lets the user pick a project, building, unit and model for a listing, then choose which floors
 * of that unit to sell before handing everything to PublishHouseActivity. Each pick is made in
 * HouseSelectActivity and comes back through onActivityResult, which clears the picks that depend
 * on it. Choosing a unit calls loadUnitChange, which fills prices and existing layers and rebuilds
 * the floor grid through bindHouseList. When launched with a nonzero houseId, loadHouseDetail
 * first fills the screen from the server and then calls loadUnitChange. submitHouse checks the
 * picks in order, builds a title from the selected floors and forwards it with the request code
 * 100.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.HouseLayerAdapter;
import app.base.BaseActivity;
import app.util.PrefStore;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.HouseDetail;
import com.ixvebex.pc.bean.HouseId;
import com.ixvebex.pc.bean.Layers;
import com.ixvebex.pc.bean.Mode;
import com.ixvebex.pc.bean.UnitChange;

import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布房源
 */
public class AddHouseActivity extends BaseActivity {

    @BindView(R.id.loupan_name)
    TextView mLouPanName;
    @BindView(R.id.louhao_name)
    TextView mLouHaoName;
    @BindView(R.id.huhao_name)
    TextView mHuHaoName;
    @BindView(R.id.huxing_name)
    TextView mHuXingName;
    @BindView(R.id.mianji_edit)
    EditText mMianJi;
    @BindView(R.id.add_house_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.house_btn_linear)
    LinearLayout mBtnLinear;
    @BindView(R.id.house_recy_title)
    TextView mRecyTitle;

    /**
     * Assigned only from the launch intent, so once a project name is passed in, the project row
     * no longer opens the picker.
     */
    private String floorName;
    /**
     * Selected project id; 0 means none, which blocks the building picker and submitHouse.
     */
    private int issueId;
    private int buildingId;//楼号id
    private List<Mode> modeList;//户型列表
    private int unitId;//户号
    private int modelId;//户型id
    private Mode selectedMode;//选中单户型
    /**
     * Area taken from the chosen model or the loaded detail and shown in the edit box; submitHouse
     * reads it back from the box, so an area the user types is the one forwarded.
     */
    private double houseArea = 0;//房源面积
    private int houseId = 0;//房源id
    private List<Layers> layersList;
    /**
     * 1 when loadUnitChange got a nonzero houseId back; submitHouse forwards title, prices and
     * layers only in that case.
     */
    private int hasData = 0;

    private String houseTitle;//标题
    private HouseLayerAdapter adapter;
    private double price;//主力单价
    private double totalPrice;//主力总价
    /**
     * Number of floors drawn in the grid; with 0 the grid is empty and its buttons are hidden.
     */
    private int upLayer; //最上层编号
    /**
     * Kept at 2 until loadHouseDetail or loadUnitChange replaces it with the server value.
     */
    private int priceType = 2;
    private int singlePrice; //房源单套价格
    private String toolbarTitle;//toobar标题

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Five floor cells per row; nested scrolling is off so the grid scrolls with its parent.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HouseLayerAdapter(this);
        mRecyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        // 0 means a new listing; any other id switches to edit mode and loads that listing.
        houseId = intent.getIntExtra("houseId", 0);
        if (houseId == 0) {
            toolbarTitle = "发布房源";
            setTitle2("发布房源");
        } else {
            toolbarTitle = "修改房源";
            setTitle2("修改房源");
            loadHouseDetail();
        }
        floorName = intent.getStringExtra("floor_name");
        issueId = intent.getIntExtra("issueId", 0);
        // The project label is only filled from the intent when an issueId came with it.
        if (issueId != 0) {
            mLouPanName.setText(floorName);
        }
    }



    /**
     * Opens HouseSelectActivity for one of four picks; each pick after the project needs the one
     * before it, or a toast is shown and nothing opens.
     */
    @OnClick({R.id.house_loupan_rela, R.id.house_louhao_rela, R.id.house_huhao_rela, R.id.house_huxing_rela})
    public void onViewClick(View view) {
        Intent intent = new Intent(this, HouseSelectActivity.class);
        switch (view.getId()) {
            case R.id.house_loupan_rela:
                // Skipped when a project name came in the launch intent, so the project stays
                // locked.
                if (TextUtils.isEmpty(floorName)) {
                    startActivityWithFlag(intent, 1);
                }
                break;
            case R.id.house_louhao_rela:
                if (issueId == 0) {
                    ToastUtils.showShort("请先选择所属楼盘");
                    return;
                }
                intent.putExtra("issueId", issueId);
                startActivityWithFlag(intent, 2);
                break;
            case R.id.house_huhao_rela:
                if (buildingId == 0) {
                    ToastUtils.showShort("请先选择楼号");
                    return;
                }
                intent.putExtra("buildingId", buildingId);
                startActivityWithFlag(intent, 3);
                break;
            case R.id.house_huxing_rela:
                if (buildingId == 0) {
                    ToastUtils.showShort("请先选择楼号");
                    return;
                }
                // The model picker gets an empty list rather than null when no building result has
                // supplied one.
                if (modeList == null) {
                    modeList = new ArrayList<>();
                }
                intent.putExtra("modeList", (Serializable) modeList);
                intent.putExtra("issueId", issueId);
                startActivityWithFlag(intent, 4);
                break;
        }
    }


    /**
     * The request code also travels as the "flag" extra; onActivityResult only accepts a result
     * whose code equals the request code.
     */
    private void startActivityWithFlag(Intent intent, int requestCode) {
        intent.putExtra("flag", requestCode);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 绑定户号下各层房源,已有房源标记为选中
     */
    private void bindHouseList(List<Layers> list) {
        // Marks each floor that already has a layer: layer numbers from the server are turned into
        // strings and compared with the ids built below.
        List<String> houseIdList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                houseIdList.add(list.get(i).getLayerNumber()+"");
            }
        }
        List<HouseId> role = new ArrayList<>();
        for (int m = 1; m <= upLayer; m++) {
            String houseNum;
            // Units below 10 get a zero pad: floor 3 of unit 2 becomes "3"+"0"+"2" = "302", while
            // floor 3 of unit 12 becomes "3"+"12" = "312".
            if (unitId < 10) {
                houseNum = m + "0";
            } else {
                houseNum = m + "";
            }
            HouseId roleList = new HouseId();
            roleList.setHouseId(houseNum + unitId);
            roleList.setLayerNum(m);
            if (houseIdList.contains(houseNum + unitId)) {
                roleList.setIsSelect(true);
            } else {
                roleList.setIsSelect(false);
            }
            role.add(roleList);
        }
        // No floors means nothing to select, so the select buttons and grid title are hidden.
        if(role.size()==0){
            mBtnLinear.setVisibility(View.GONE);
            mRecyTitle.setVisibility(View.GONE);
        }else{
            mBtnLinear.setVisibility(View.VISIBLE);
            mRecyTitle.setVisibility(View.VISIBLE);
        }
        adapter.replaceHouses(role);
    }


    /**
     * 加载房源信息 (如果是修改更新时)
     */
    private void loadHouseDetail() {
        // Edit mode only: fills every pick from the stored listing, shows the area with trailing
        // zeros removed, and keeps prices and layers for submitHouse.
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        showLoading();
        HttpClient.request(this, "adviser/house/houseDetail.do", params, new HttpCallback<HouseDetail>(this) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(HouseDetail houseDetail) {
                dismissLoadingDialog();
                issueId = houseDetail.getIssueId();
                mLouPanName.setText(houseDetail.getFloor());
                mLouHaoName.setText(houseDetail.getBuildingNo());
                buildingId = houseDetail.getBuildingId();
                upLayer = houseDetail.getUpLayer();
                unitId = houseDetail.getUnitId();
                mHuHaoName.setText("第" + unitId + "户");
                // Called once unitId, buildingId and issueId are set, since loadUnitChange sends
                // those three to the server.
                loadUnitChange();
                modelId = houseDetail.getModelId();
                houseArea = houseDetail.getHouseArea();
                mHuXingName.setText(houseDetail.getModelName());
                String v = formatArea(houseArea + "");
                mMianJi.setText(v);
                mMianJi.setSelection(v.length());
                priceType = houseDetail.getPriceType();
                houseTitle = houseDetail.getTitle();
                price = houseDetail.getPrice();
                totalPrice = houseDetail.getTotalPrice();
                layersList = houseDetail.getLayersList();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载选中户号下可售的房源列表
     */
    private void loadUnitChange() {
        // Fetches the chosen unit's listing data; a failure is ignored, leaving the grid and
        // labels as they were.
        Map<String, Object> params = new HashMap<>();
        params.put("issueId", issueId);
        params.put("buildingId", buildingId);
        params.put("unitId", unitId);
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.request(this, "adviser/house/unitChange.do", params, new HttpCallback<UnitChange>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(UnitChange unitChange) {
                houseId = unitChange.getHouseId();
                houseTitle = unitChange.getTitle();
                modelId = unitChange.getModelId();

                // A nonzero houseId from the server marks that the unit already has a listing.
                if (houseId != 0) {
                    hasData = 1;
                } else {
                    hasData = 0;
                }

                // Model label and area are only refreshed when modeList holds the returned
                // modelId; otherwise they keep their current text.
                if (modeList != null && modeList.size() != 0) {
                    for (Mode mode : modeList) {
                        if (mode.getModelId() == modelId) {
                            mHuXingName.setText(mode.getHouseNo() + "-" + mode.getHouseFrame());
                            houseArea = mode.getHouseArea();
                            String v = formatArea(houseArea + "");
                            mMianJi.setText(v);
                            break;
                        }
                    }
                }
                priceType = unitChange.getPriceType();
                singlePrice=unitChange.getSinglePrice();
                price=unitChange.getPrice();
                totalPrice=unitChange.getTotalPrice();
                layersList = unitChange.getLayersList();
                // Rebuilds the floor grid so floors in the returned layers show as selected.
                bindHouseList(layersList);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * 批量选择
     */
    @OnClick({R.id.house_select_all, R.id.house_select_none, R.id.add_house_next})
    public void OnClickBtn(View view) {
        // Select-all and the second button act on the adapter's selection; the next button runs
        // submitHouse.
        switch (view.getId()) {
            case R.id.house_select_all:
                adapter.selectAll();
                break;

            case R.id.house_select_none:
                adapter.invertSelection();
                break;
            case R.id.add_house_next:
                submitHouse();
                break;
        }
    }

    /**
     * 提交选择房源
     */
    private void submitHouse() {
        // Checks run in pick order and stop at the first gap, so the toast names the earliest
        // missing choice.
        if (issueId == 0) {
            ToastUtils.showShort("请先选择楼盘归属");
            return;
        }
        if (buildingId == 0) {
            ToastUtils.showShort("请先选择楼号");
            return;
        }
        if (unitId == 0) {
            ToastUtils.showShort("请先选择户号");
            return;
        }
        if (modelId == 0) {
            ToastUtils.showShort("请先选择户型");
            return;
        }
        // "", "0", "0.0" and text that is no number count as no area.
        if (TextUtils.isEmpty(mMianJi.getText().toString()) || "0".equals(mMianJi.getText().toString()) || "0.0".equals(mMianJi.getText().toString())) {
            ToastUtils.showShort("请输入房源面积");
            return;
        }
        try {
            // The area sent is what the box holds now, so a user edit overrides the model's area.
            houseArea = Double.parseDouble(mMianJi.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入房源面积");
            return;
        }

        if (!adapter.hasSelection()) {
            ToastUtils.showShort("请先选择可售房源");
            return;
        }

        // Title starts with the project and building labels as shown on screen.
        String title = mLouPanName.getText().toString() + mLouHaoName.getText().toString();
        List<HouseId> houseIdsList = adapter.getSelectedHouses();
        // Several floors give a range: picks "502", "102" and "302" sort to 102, 302, 502 and add
        // "102至502多套房源出售"; ids that are not numbers are left out of the sort.
        if (houseIdsList.size() > 1) {
            List<Integer> houseParseIdList = new ArrayList<>();
            for (int i = 0; i < houseIdsList.size(); i++) {
                try {
                    houseParseIdList.add(Integer.parseInt(houseIdsList.get(i).getHouseId()));
                } catch (Exception e) {

                }
            }
            Collections.sort(houseParseIdList);
            title = title + houseParseIdList.get(0) + "至" + houseParseIdList.get(houseParseIdList.size() - 1) + "多套房源出售";
        } else {
            title = title + houseIdsList.get(0).getHouseId() + "号房源出售";
        }
        Intent intent = new Intent(AddHouseActivity.this, PublishHouseActivity.class);
        intent.putExtra("hasData", hasData);
        // Existing price, layers and full title are forwarded only when the unit already had a
        // listing.
        if (hasData == 1) {
            intent.putExtra("title", title);
            intent.putExtra("priceType", priceType);
            intent.putExtra("singlePrice", singlePrice);
            intent.putExtra("price", price);
            intent.putExtra("totalPrice", totalPrice);
            if (layersList == null) {
                layersList = new ArrayList<>();
            }
            intent.putExtra("layersList", (Serializable) layersList);
        }

        // tempTitle is sent in both cases, so the next screen always has the built title.
        intent.putExtra("tempTitle", title);

        intent.putExtra("issueId", issueId);
        intent.putExtra("unitId", unitId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("houseArea", houseArea);
        intent.putExtra("modelId", modelId);
        intent.putExtra("houseId", houseId);
        intent.putExtra("selectedHouseIds", (Serializable) houseIdsList);
        intent.putExtra("toolbarTitle", toolbarTitle);
        // Result code 101 on request 100 is handled in onActivityResult to close this screen.
        startActivityForResult(intent, 100);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new project resets building and unit to 0 and clears the grid, so submitHouse refuses
        // until they are picked again.
        if (requestCode == 1 && 1 == resultCode) {
            mLouPanName.setText(data.getStringExtra("floor"));
            issueId = data.getIntExtra("issueId", 0);
            buildingId = 0;
            unitId = 0;
            mLouHaoName.setText("请选择");
            mHuHaoName.setText("请选择");
            mHuXingName.setText("请选择");
            mMianJi.setText("");
            adapter.clearHouses();
            mBtnLinear.setVisibility(View.GONE);
            mRecyTitle.setVisibility(View.GONE);
            //已选楼盘
        } else if (requestCode == 2 && 2 == resultCode) {
            // A new building replaces modeList, which the model picker and loadUnitChange use to
            // find models.
            mLouHaoName.setText(data.getStringExtra("buildingNo"));
            mHuHaoName.setText("请选择");
            mHuXingName.setText("请选择");
            mMianJi.setText("");
            buildingId = data.getIntExtra("buildingId", 0);
            modeList = (List<Mode>) data.getSerializableExtra("modeList");
            adapter.clearHouses();
            mBtnLinear.setVisibility(View.GONE);
            mRecyTitle.setVisibility(View.GONE);
        } else if (requestCode == 3 && 3 == resultCode) {
            // Unit pick sets the floor count, then loadUnitChange fetches the unit's data and
            // rebuilds the grid.
            upLayer = data.getIntExtra("upLayer", 0);
            unitId = data.getIntExtra("unitId", 0);
            mHuHaoName.setText("第" + unitId + "户");
            mHuXingName.setText("请选择");
            mMianJi.setText("");
            loadUnitChange();
        } else if (requestCode == 4 && 4 == resultCode) {
            // Model pick sets modelId and fills the area box, putting the cursor after the last
            // digit.
            selectedMode = (Mode) data.getSerializableExtra("mode");
            modelId = selectedMode.getModelId();
            houseArea = selectedMode.getHouseArea();
            mHuXingName.setText(selectedMode.getHouseNo() + " - " + selectedMode.getHouseFrame());
            String v = formatArea(houseArea + "");
            mMianJi.setText(v);
            mMianJi.setSelection(v.length());
        } else if (requestCode == 100 && resultCode == 101) {
            // After publishing, other screens are told through EventBus to reload their house
            // lists, and this screen closes with RESULT_OK.
            EventBus.getDefault().post("refresh_pushed_house_list");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 格式化数据,去掉小数末尾多余的0
     */
    private String formatArea(String totalPrice) {
        // Trims zeros only after a decimal point: "85.50" becomes "85.5", "85.0" becomes "85."
        // then "85", while "120" is kept as it is.
        if (totalPrice.indexOf(".") > 0) {
            totalPrice = totalPrice.replaceAll("0+?$", "");
            totalPrice = totalPrice.replaceAll("[.]$", "");
        }
        return totalPrice;
    }

}
