/*
 * Manages the list of intended properties. The list starts from the "floorDatas" extra, grows by
 * one entry each time the search screen returns a choice, and is sent back when the toolbar
 * confirm text is tapped. When opened with no entries, the screen opens the search screen at once.
 * If that search returns without a choice while the list is still empty, the activity closes
 * itself. The list that gets returned is the adapter's list.
 */
package com.ixvebex.pc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.HouseIntentAdapter;
import com.ixvebex.pc.bean.FloorData;

import app.base.BaseActivity;
import app.util.ActivityHelper;
import app.util.BottomSpaceDecoration;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择意向楼盘页面.
 */
public class IntentHouseActivity extends BaseActivity {
    @BindView(R.id.intent_house_recy)
    RecyclerView mRecyclerView;


    private HouseIntentAdapter houseAdapter;
    private List<FloorData> floorDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intent_house;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new BottomSpaceDecoration());
        houseAdapter = new HouseIntentAdapter(this);
        mRecyclerView.setAdapter(houseAdapter);
        Intent intent = getIntent();
        floorDatas = intent.getParcelableArrayListExtra("floorDatas");
        //添加意向楼盘
        if (floorDatas == null || floorDatas.isEmpty()) {
            // Request code 100 routes the search result to onActivityResult, and searchType 0 is
            // passed through as it is.
            Intent intent2 = new Intent(IntentHouseActivity.this, SearchHouseActivity.class);
            intent2.putExtra("searchType", 0);
            startActivityForResult(intent2, 100);
        } else {
            houseAdapter.addFloors(floorDatas);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 is the search screen's signal that a FloorData was chosen. Any other
        // result for request 100 counts as no choice.
        if (100 == requestCode && resultCode == 101) {
            FloorData floor = data.getParcelableExtra("floorData");
            floor.setAdded(false);
            houseAdapter.addFloor(floor);
            if (floorDatas == null) {
                floorDatas = new ArrayList<>();
            }
            floorDatas.add(floor);
        } else if (100 == requestCode && houseAdapter.getFloors().size() == 0) {
            finish();
        }

    }

    @OnClick(R.id.intent_house_add)
    public void onClickAdd() {
        Intent intent = new Intent(IntentHouseActivity.this, SearchHouseActivity.class);
        // The current list goes to the search screen. The cast requires getFloors to return an
        // ArrayList; any other List type throws ClassCastException.
        intent.putParcelableArrayListExtra("floorDatas", (ArrayList<? extends Parcelable>) houseAdapter.getFloors());
        intent.putExtra("searchType", 0);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("意向楼盘");
        TextView actionItem = new TextView(this);
        actionItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionItem.setText("确定");
        actionItem.setTextColor(ContextCompat.getColor(this, R.color.green));
        actionItem.setPadding((int) ActivityHelper.dp2px(this,11), (int) ActivityHelper.dp2px(this,5), (int) ActivityHelper.dp2px(this,11), (int) ActivityHelper.dp2px(this,5));
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回所选意向楼盘
                List<FloorData> floors = houseAdapter.getFloors();
                // An empty list is refused with a toast, and nothing is returned.
                if (floors.isEmpty()) {
                    ToastUtils.showShort("请先添加意向楼盘");
                    return;
                }
                // The launching Intent is reused as the result, so its other extras travel back
                // along with the replaced floorDatas list.
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("floorDatas", (ArrayList<? extends Parcelable>) floors);
                setResult(101, intent);
                finish();
            }
        });
        setToolbarActionView(actionItem);
        initView();
    }
}
