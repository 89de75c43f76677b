/*
 * Lets the user edit a house listing's title and pricing, then posts it to the adviser house-save
 * endpoint. initView reads the launching intent into fields, restoring earlier input when hasData
 * is 1, and builds a PublishPriceAdapter for the price rows. refreshLayers then fills the adapter
 * with either one shared price row or one row per selected house id. The switch and the price-type
 * picker change singlePrice and priceType and push them into the adapter. Publishing checks the
 * title and the prices, copies the adapter's rows back into layers, and submitHouse encodes them
 * as layerData for the request.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.PublishPriceAdapter;
import com.ixvebex.pc.bean.HouseId;
import com.ixvebex.pc.bean.Layers;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishHouseActivity extends BaseActivity {
    @BindView(R.id.publish_title)
    EditText mTitleV;
    @BindView(R.id.price_type_text)
    TextView mPriceType;
    @BindView(R.id.house_price_select)
    SwitchCompat mPriceSelect;
    @BindView(R.id.publish_recy)
    RecyclerView mRecyclerView;

    private PublishPriceAdapter adapter;

    private String title; // 传递房源标题
    private String tempTitle; // 传递房源标题
    private int priceType = 2; // 单价 1; 总价 0 或 2(默认)
    private int singlePrice; // 0: 统一价格; 1: 按楼层定价
    private double price; // 房源单价（两项都为0时传）
    private double totalPrice; // 房源总价（两项都为0时传）
    private int issueId; // 楼盘id
    private int unitId;
    private int buildingId; // 楼栋id
    private double houseArea = 0; // 房源面积
    private int modelId; // 房源户型id
    /**
     * Sent unchanged as houseId, and stays 0 when the intent has no such extra.
     */
    private int houseId = 0;
    /**
     * Source of per-floor prices: refreshLayers merges it into adapter rows, it is replaced by the
     * adapter's list just before submitting, and it is serialized into layerData.
     */
    private List<Layers> layers; // 楼层价格
    private List<HouseId> selectedHouseIds; // 楼层
    /**
     * When 1, the title, price type, pricing mode, prices and layers are restored from the intent;
     * otherwise only tempTitle prefills the title.
     */
    private int hasData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because refreshLayers returns early while the adapter is still
        // null.
        initView();
        refreshLayers();
    }

    private void initView() {
        Intent intent = getIntent();
        String toolbarTitle = intent.getStringExtra("toolbarTitle");
        setTitle2(toolbarTitle);
        hasData = intent.getIntExtra("hasData", 0);
        if (hasData == 1) {
            title = intent.getStringExtra("title");
            priceType = intent.getIntExtra("priceType", 2);
            singlePrice = intent.getIntExtra("singlePrice", 0);
            price = intent.getDoubleExtra("price", 0.0);
            totalPrice = intent.getDoubleExtra("totalPrice", 0.0);
            layers = (List<Layers>) intent.getSerializableExtra("layersList");
        }
        // Read whatever hasData is, but shown only when there is no restored data.
        tempTitle = intent.getStringExtra("tempTitle");
        issueId = intent.getIntExtra("issueId", 0);
        unitId = intent.getIntExtra("unitId", 0);
        buildingId = intent.getIntExtra("buildingId", 0);
        houseArea = intent.getDoubleExtra("houseArea", 0);
        modelId = intent.getIntExtra("modelId", 0);
        houseId = intent.getIntExtra("houseId", 0);
        // Both refreshLayers and submitHouse iterate this list.
        selectedHouseIds = (List<HouseId>) intent.getSerializableExtra("selectedHouseIds");
        if (hasData == 1) {
            if (!TextUtils.isEmpty(title)) {
                mTitleV.setText(title);
            }
            // If this setChecked reaches onCheckChanged, it stores the same singlePrice value, and
            // refreshLayers returns early because the adapter is only created below.
            if (singlePrice == 1) {
                mPriceSelect.setChecked(true);
            } else {
                mPriceSelect.setChecked(false);
            }
            // Any value other than 1, including the default 2, is labelled as total price.
            if (priceType == 1) {
                mPriceType.setText("单价");
            } else {
                mPriceType.setText("总价");
            }
        } else {
            if (!TextUtils.isEmpty(tempTitle)) {
                mTitleV.setText(tempTitle);
            }
        }

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PublishHouseActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        adapter = new PublishPriceAdapter(this, priceType, houseArea);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_house;
    }

    @OnCheckedChanged({ R.id.house_price_select})
    public void onCheckChanged(boolean isChecked) {
        // 1 lists one price row per selected floor and 0 uses one shared row; refreshLayers
        // rebuilds the adapter rows in either case.
        if (isChecked) {
            singlePrice = 1;
        } else {
            singlePrice = 0;
        }
        refreshLayers();
    }

    @OnClick({ R.id.price_type_rela, R.id.publish_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.price_type_rela:
                // Opens the price-type picker with flag 5 and request code 5; the choice comes
                // back in onActivityResult.
                Intent intent2 = new Intent(this, HouseSelectActivity.class);
                intent2.putExtra("flag", 5);
                startActivityForResult(intent2, 5);
                break;
            case R.id.publish_btn:
                // An empty title is reported before any zero price, and nothing is sent until both
                // checks pass.
                if (TextUtils.isEmpty(mTitleV.getText())) {
                    ToastUtils.showShort("房源标题不能为空");
                } else if (adapter.hasZeroPrice()) {
                    ToastUtils.showShort("请先输入房源价格");
                } else {
                    // submitHouse reads this field, so the adapter's current rows must be copied
                    // in first.
                    layers = adapter.getLayers();
                    submitHouse();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // The request code and the result code must both be 5; any other result leaves the
                // price type unchanged.
                if (resultCode == 5) {
                    String priceTypeStr = data.getStringExtra("type").trim();
                    // Only the exact trimmed text 单价 selects unit price (1); any other returned
                    // text selects total price (0), and the text itself becomes the label.
                    if ("单价".equals(priceTypeStr)) {
                        priceType = 1;
                    } else {
                        priceType = 0;
                    }
                    mPriceType.setText(priceTypeStr);
                    adapter.setPriceType(priceType);
                }
                break;
        }
    }

    private void refreshLayers() {
        // Returns if called before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        if (singlePrice == 0) {
            // In shared-price mode the single row starts from the price and totalPrice fields,
            // which are 0 unless restored from the intent.
            Layers layer = new Layers();
            layer.setPrice(price);
            layer.setTotalPrice(totalPrice);

            adapter.setSingleLayer(singlePrice, layer);
        } else {
            List<Layers> tempLayers = new ArrayList<>();
            int indexSelect;
            // This first pass keeps each saved layer whose layerNumber, as text, equals a selected
            // house id, and tags it with that id's layerNum; empty ids are skipped.
            for (int i = 0; i < selectedHouseIds.size(); i++) {
                HouseId houses = selectedHouseIds.get(i);
                if (TextUtils.isEmpty(houses.getHouseId())) {
                    continue;
                }
                if (layers != null && layers.size() != 0) {
                    for (int j = 0; j < layers.size(); j++) {
                        if (houses.getHouseId().equals(layers.get(j).getLayerNumber() + "")) {
                            layers.get(j).setLayerNum(houses.getLayerNum());
                            tempLayers.add(layers.get(j));
                        }
                    }
                }
            }
            // This second pass adds a fresh row for each selected id that has no kept layer. For
            // ids 3 and 5 with a saved layer 5, the list ends as the saved layer 5 plus a new row
            // for 3.
            for (int i = 0; i < selectedHouseIds.size(); i++) {
                HouseId houses = selectedHouseIds.get(i);
                indexSelect = 0;
                for (int j = 0; j < tempLayers.size(); j++) {
                    // An empty id breaks out with indexSelect still 0, so it also gets a new row.
                    if (TextUtils.isEmpty(houses.getHouseId())) {
                        break;
                    }
                    if (houses.getHouseId().equals(tempLayers.get(j).getLayerNumber() + "")) {
                        indexSelect = 1;
                        break;
                    }
                }
                if (indexSelect == 0) {
                    Layers layer = new Layers();
                    // An empty or non-numeric id makes parseInt throw; the exception is ignored
                    // and the row is still added with default fields.
                    try {
                        layer.setLayerNumber(Integer.parseInt(houses.getHouseId()));
                        layer.setLayerNum(houses.getLayerNum());
                    } catch (Exception e) {
                    }
                    tempLayers.add(layer);
                }
            }
            // Sorted by the natural ordering of Layers before being handed to the adapter.
            Collections.sort(tempLayers);
            adapter.setLayers(singlePrice, tempLayers);
        }
        // Resets the field to the intent's layersList extra, which is null if absent, so each
        // refresh merges against that list rather than against the previous result.
        layers = (List<Layers>) getIntent().getSerializableExtra("layersList");
    }

    /**
     * 上传房源
     */
    private void submitHouse() {
        Map<String, Object> map = new HashMap<>();
        // City and adviser ids come from stored preferences, not from the intent.
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));//城市id
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));//置业顾问id

        map.put("issueId", issueId);//楼盘id
        map.put("buildingId", buildingId);//楼栋id
        map.put("modelId", modelId);//户型id
        map.put("priceType", priceType);//单价、总价
        map.put("singlePrice", singlePrice);
        if (singlePrice == 0) { // 余栋同价
            // These locals shadow the singlePrice and totalPrice fields; this.totalPrice below
            // reaches the field.
            double singlePrice = adapter.getFirstPrice();
            double totalPrice = adapter.getFirstTotalPrice();
            // If the adapter's first row has neither price, the field values from the intent are
            // sent instead.
            if (singlePrice == 0 && totalPrice == 0) {
                map.put("price", price);
                map.put("totalPrice", this.totalPrice);
            } else {
                map.put("price", singlePrice);
                map.put("totalPrice", totalPrice);
            }
            StringBuilder builder = new StringBuilder();
            // Each selected id is sent with zero prices, because the shared price travels in price
            // and totalPrice; ids 3 and 5 give 3:0:0,5:0:0.
            for (int i = 0; i < selectedHouseIds.size(); i++) {
                builder.append(selectedHouseIds.get(i).getHouseId()).append(":").append("0").append(":").append("0");
                if (i < selectedHouseIds.size() - 1) {
                    builder.append(",");
                }
            }
            map.put("layerData", builder.toString());
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < layers.size(); i++) {
                // Each layer becomes number:price:total in Java's double text, so layer 3 at 8000
                // with no total gives 3:8000.0:0.0; entries are comma-separated with no trailing
                // comma.
                builder.append(layers.get(i).getLayerNumber()).append(":").append(layers.get(i).getPrice()).append(":").append(layers.get(i).getTotalPrice());
                if (i < layers.size() - 1) {
                    builder.append(",");
                }
            }
            map.put("layerData", builder.toString());
        }
        // The title is read from the edit text at send time, so edits made after restoring are
        // included.
        title = mTitleV.getText().toString();
        map.put("title", title);//房源标题
        map.put("houseArea", houseArea);//房源面积
        map.put("unitId", unitId);//单元ID
        map.put("houseId", houseId);//房源ID

        showLoading();
        HttpClient.post(this, "adviser/house/houseDetailSave.do", map, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                ToastUtils.showShort("发布成功");
                // Returns result code 101 to the starting activity before closing.
                setResult(101);
                finish();
            }

            @Override
            public void onFailure(String error) {
                // Only the loading dialog is closed; the screen stays open with its input.
                dismissLoadingDialog();
            }
        });
    }
}
