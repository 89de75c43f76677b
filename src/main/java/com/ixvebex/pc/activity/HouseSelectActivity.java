/*
 * Shows one single-choice list, chosen by the integer "flag" extra (1 property, 2 building, 3
 * house number, 4 layout, 5 price type), and returns the tapped choice to the caller. The list is
 * filled from a server request or from local data. onCreate reads flag and the stored adviser and
 * city ids, and initView then picks the loader. Each loader posts a request, dismisses the loading
 * dialog on both success and failure, and installs a new adapter whose click listener is this
 * activity. Every click handler builds a result Intent, passes flag as the result code so the
 * caller can tell which picker answered, and finishes.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.HuXingSelectAdapter;
import com.ixvebex.pc.adapter.LouHaoSelectAdapter;
import com.ixvebex.pc.bean.Building;
import com.ixvebex.pc.bean.Floor;
import com.ixvebex.pc.bean.FloorChange;
import com.ixvebex.pc.bean.HouseDetail;
import com.ixvebex.pc.bean.Mode;
import com.ixvebex.pc.bean.Unit;

import app.base.BaseActivity;
import app.util.PrefStore;

import adapters.FloorAdapter2;
import adapters.StringListAdapter;
import adapters.UnitAdapter;

import http.HttpClient;
import callback.HttpCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：楼盘、楼号、户号、户型及价格方式选择页面
 */
public class HouseSelectActivity extends BaseActivity implements FloorAdapter2.OnFloorClickListener, LouHaoSelectAdapter.BuildingClickListener, UnitAdapter.OnUnitClickListener, HuXingSelectAdapter.OnModeClickListener, StringListAdapter.OnItemClickListener {
    @BindView(R.id.select_recy)
    RecyclerView mRecyclerView;
    /**
     * Set from Unit.getUpLayer() when loadUnits succeeds and sent back in onUnitClick. It stays 0
     * if that request fails or is never made.
     */
    private int upLayer;
    private int adviserId;
    private int cityId;
    private int houseId;
    private int flag;
    /**
     * Model list taken from the floorChange.do response in loadBuildings. It is returned with a
     * building choice under the same "modeList" key that case 4 of initView reads.
     */
    private List<Mode> modeList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_select;
    }

    /**
     * 加载已有楼盘户型
     *
     * @param modes   户型集合
     * @param issueId 楼盘Id
     */
    private void loadModes(List<Mode> modes, int issueId) {
        // The server is asked only when the caller passed no layouts; a non-empty list is shown
        // with no request. Example: a null "modeList" extra with issueId 12 posts floorChange.do
        // for issue 12 and shows that response's model list.
        if (modes == null || modes.size() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("issueId", issueId);
            params.put("cityId", cityId);
            showLoading();
            HttpClient.post(this, "adviser/house/floorChange.do", params, new HttpCallback<FloorChange>(this) {
                @Override
                public void onSuccess(FloorChange data) {
                    dismissLoadingDialog();
                    HuXingSelectAdapter adapter = new HuXingSelectAdapter(HouseSelectActivity.this, data.getModelList());
                    adapter.setListener(HouseSelectActivity.this);
                    mRecyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(String message) {
                    dismissLoadingDialog();
                }
            });
        } else {
            HuXingSelectAdapter adapter = new HuXingSelectAdapter(HouseSelectActivity.this, modes);
            adapter.setListener(HouseSelectActivity.this);
            mRecyclerView.setAdapter(adapter);
        }
    }

    //加载楼号
    private void loadBuildings(int issueId) {
        Map<String, Object> params = new HashMap<>();
        params.put("issueId", issueId);
        params.put("cityId", cityId);
        showLoading();
        // This uses the same endpoint as loadModes, but here the building list is shown and the
        // model list is kept for the result.
        HttpClient.post(this, "adviser/house/floorChange.do", params, new HttpCallback<FloorChange>(this) {
            @Override
            public void onSuccess(FloorChange data) {
                dismissLoadingDialog();
                List<Building> buildingList = data.getBuildingList();
                // Stored before the empty check, so the layouts are kept even when no buildings
                // come back.
                modeList = data.getModelList();
                if (buildingList == null || buildingList.size() == 0) {
                    ToastUtils.showShort("未找到相关楼号");
                    return;
                }
                LouHaoSelectAdapter adapter = new LouHaoSelectAdapter(HouseSelectActivity.this, buildingList);
                adapter.setListener(HouseSelectActivity.this);
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
            }
        });
    }

    //加载每层户数
    private void loadUnits(int buildingId) {
        Map<String, Object> params = new HashMap<>();
        params.put("buildingId", buildingId);
        showLoading();
        HttpClient.post(this, "adviser/house/buildingChange.do", params, new HttpCallback<Unit>(this) {
            @Override
            public void onSuccess(Unit data) {
                dismissLoadingDialog();
                // Only the per-floor house count and upLayer are used from the response, and the
                // adapter is built from the count alone.
                int count = data.getLayerHouseCount();
                upLayer = data.getUpLayer();
                UnitAdapter adapter = new UnitAdapter(HouseSelectActivity.this, count);
                adapter.setOnUnitClickListener(HouseSelectActivity.this);
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
            }
        });
    }

    //加载楼盘
    private void loadFloors() {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);
        showLoading();
        HttpClient.post(this, "adviser/house/houseDetail.do", params, new HttpCallback<HouseDetail>(this) {
            @Override
            public void onSuccess(HouseDetail data) {
                dismissLoadingDialog();
                List<Floor> floors = data.getFloorList();
                // A null or empty property list shows a toast and leaves the list view without an
                // adapter.
                if (floors == null || floors.size() == 0) {
                    ToastUtils.showShort("未找到相关楼盘");
                    return;
                }
                FloorAdapter2 adapter = new FloorAdapter2(HouseSelectActivity.this, floors);
                adapter.setOnFloorClickListener(HouseSelectActivity.this);
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any flag outside 1 to 5, including the default 0 when the extra is missing, matches no
        // case and leaves the list without an adapter.
        switch (flag) {
            case 1:
                setTitle2("选择楼盘");
                loadFloors();
                break;
            case 2:
                setTitle2("选择楼号");
                // A missing extra yields issueId 0, and that value is still sent to the server.
                int issueId = getIntent().getIntExtra("issueId", 0);
                loadBuildings(issueId);
                break;
            case 3:
                setTitle2("选择户号");
                int buildingId = getIntent().getIntExtra("buildingId", 0);
                loadUnits(buildingId);
                break;
            case 4:
                setTitle2("选择户型");
                // This local shadows the field of the same name, so the field is not changed here.
                List<Mode> modeList = (List<Mode>) getIntent().getSerializableExtra("modeList");
                int buildingissueId = getIntent().getIntExtra("issueId", 0);
                loadModes(modeList, buildingissueId);
                break;
            case 5:
                setTitle2("价格方式");
                // onItemClick returns the label string itself under "type", not its index.
                String[] priceTypes2 = {"总价", "单价"};
                StringListAdapter adapter2 = new StringListAdapter(this, priceTypes2);
                adapter2.setOnItemClickListener(this);
                mRecyclerView.setAdapter(adapter2);
                break;
        }
    }

    @Override
    public void onBuildingClick(Building building) {
        Intent intent = new Intent();
        intent.putExtra("buildingId", building.getBuildingId());
        intent.putExtra("buildingNo", building.getBuildingNo());
        // The cast is needed because putExtra takes a Serializable. The value is whatever
        // loadBuildings stored, which is null if no building list has loaded.
        intent.putExtra("modeList", (Serializable) modeList);
        setResult(flag, intent);
        finish();
    }

    @Override
    public void onModeClick(Mode mode) {
        Intent intent = new Intent();
        intent.putExtra("mode", mode);
        setResult(flag, intent);
        finish();
    }

    @Override
    public void onFloorClick(Floor floor) {
        Intent intent = new Intent();
        intent.putExtra("floor", floor.getFloor());
        intent.putExtra("issueId", floor.getIssueId());
        setResult(flag, intent);
        finish();
    }

    @Override
    public void onUnitClick(int count) {
        Intent intent = new Intent();
        intent.putExtra("upLayer", upLayer);
        intent.putExtra("unitId", count + 1);
        setResult(flag, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // flag must be read before initView, because it selects both the screen and the result
        // code.
        flag = getIntent().getIntExtra("flag", 0);
        // houseId is fixed at 0 here, and loadFloors sends that value as it is.
        houseId = 0;
        // Both ids come from stored preferences, not from the intent. cityId goes into every
        // floorChange.do and houseDetail.do request.
        adviserId = PrefStore.getDefault().getInt("adviserId");
        cityId = PrefStore.getDefault().getInt("cityId");
        initView();
    }

    @Override
    public void onItemClick(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        setResult(flag, intent);
        finish();
    }
}
