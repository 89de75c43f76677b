/*
 * Lets the user pick a place on a map and returns it to the caller in the result extras. A
 * location client gets one fix, centres the map on it and reverse-geocodes that point. Each
 * reverse-geocode reply fills the nearby-place list and preselects its first entry. Dragging the
 * map reverse-geocodes the new centre, while tapping a list row moves the map without a new lookup
 * because of the isChange flag. A place chosen in IMLocationSearchActivity comes back under
 * request code 103, and the send button packs selectedPoi into the launching intent and finishes.
 */
package com.ixvebex.pc.chat.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.adapter.IMSendLocationAdapter;

import app.base.BaseActivity;
import app.util.ActivityHelper;

import permission.PermissionAction;
import permission.PermissionRequest;

import androidx.core.content.ContextCompat;

import location.LocationUriFactory;

import java.util.ArrayList;
import java.util.List;

public class IMSendLocationActivity extends BaseActivity implements
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener, BDLocationListener,
        OnGetPoiSearchResultListener, OnGetGeoCoderResultListener, BaiduMap.OnMapTouchListener {
    @BindView(R.id.im_send_location_map_view)
    MapView mMapView;
    @BindView(R.id.im_send_location_current_iv)
    ImageView mIv_Current;
    @BindView(R.id.im_send_location_search_tv)
    TextView mEt_SearchLocation;
    @BindView(R.id.im_send_location_ll)
    LinearLayout mLL_ProgressBar;
    @BindView(R.id.im_send_location_list_rv)
    RecyclerView mRv_List;

    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    private GeoCoder geoCoder;

    private List<PoiInfo> poiList;
    private IMSendLocationAdapter adapter;
    private LocationClient locationClient;

    /**
     * Last successful fix; the current-location and search buttons do nothing until it is set.
     */
    private BDLocation currentLocation;
    private Point screenPoint = null;
    /**
     * Set when a list row moves the map, so the next onMapStatusChangeFinish is skipped and the
     * tapped place is not replaced by a fresh lookup.
     */
    private boolean isChange = false;
    /**
     * Decides which current-location icon onMapStatusChangeFinish shows once the map settles.
     */
    private boolean isCurrentLocation = true;
    private LatLng selectedLatLng;
    /**
     * Place the send button returns; set by the first reverse-geocode result or by a tapped row.
     */
    private PoiInfo selectedPoi;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_send_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setupToolbar();
    }

    private void setupToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.rc_view_im_send_location_customer_toolbar, null);
        setToolbarActionView(view);
        TextView tv_Send = view.findViewById(R.id.im_send_location_send_tv);
        tv_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to send until a location has been resolved
                if (selectedPoi == null) {
                    return;
                }
                LatLng latLng = selectedPoi.location;
                // LocationUriFactory.create takes longitude first, then latitude, both as decimal
                // strings.
                Uri uri = LocationUriFactory.create(String.valueOf(latLng.longitude), String.valueOf(latLng.latitude));
                // The launching intent is reused as the result, so its original extras go back
                // together with these.
                Intent intent = getIntent();
                intent.putExtra("latitude", latLng.latitude);
                intent.putExtra("longitude", latLng.longitude);
                intent.putExtra("address", selectedPoi.name);
                intent.putExtra("locuri", uri.toString());
                intent.putExtra("addressName", selectedPoi.address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        setTitle2("发送位置");
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(this);
        //添加触摸监听
        baiduMap.setOnMapTouchListener(this);
        //添加地图状态监听
        baiduMap.setOnMapStatusChangeListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // Only permissions not yet granted are collected; if none are missing, locating starts at
        // once and no dialog is shown.
        String[] locationPermissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        List<String> locatinPermissionList = new ArrayList<>();
        for (String locatinPermission : locationPermissions) {
            if (ContextCompat.checkSelfPermission(this, locatinPermission) != PackageManager.PERMISSION_GRANTED) {
                locatinPermissionList.add(locatinPermission);
            }
        }
        if (locatinPermissionList.size() == 0) {
            locationClient = createLocationClient(this, 10000);
        } else {
            //弹出位置权限说明对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("“示例应用”想要访问您的位置权限");
            builder.setMessage("我们访问您的位置权限是为了方便您分享位置相关信息");

            // onGranted and onDenied both start the client, so locating is attempted whatever the
            // system prompt returns; the negative button only dismisses, leaving locationClient
            // null.
            builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //申请定位权限，无论结果如何都开始定位
                    PermissionRequest.with(IMSendLocationActivity.this)
                            .builder()
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            .onGranted(new PermissionAction<List<String>>() {
                                @Override
                                public void execute(List<String> permissions) {
                                    locationClient = createLocationClient(IMSendLocationActivity.this, 10000);
                                }
                            })
                            .onDenied(new PermissionAction<List<String>>() {
                                @Override
                                public void execute(List<String> permissions) {
                                    locationClient = createLocationClient(IMSendLocationActivity.this, 10000);
                                }
                            }).start();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        poiList = new ArrayList<>();
        // The cast holds because poiList was just created as an ArrayList, and the adapter starts
        // on that same list object.
        adapter = new IMSendLocationAdapter(this, (ArrayList<PoiInfo>) poiList);
        mRv_List.setLayoutManager(new LinearLayoutManager(this));
        mRv_List.setAdapter(adapter);
        adapter.setOnItemClickListener(new IMSendLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PoiInfo info) {
                // A tapped row becomes the selection at once; isChange makes the resulting
                // onMapStatusChangeFinish return early so this choice is kept.
                IMSendLocationActivity.this.selectedPoi = info;
                isChange = true;
                isCurrentLocation = false;
                selectedLatLng = info.location;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(info.location);
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
        });
    }

    /**
     * Builds and starts a client with the given listener and scan span in milliseconds (10000 at
     * every call here). Any exception is logged and null is returned, so locationClient can stay
     * null. onReceiveLocation stops the client after the first fix, so the span matters only until
     * then.
     */
    public LocationClient createLocationClient(BDLocationListener listener, int scanSpan) {
        LocationClient locationClient = null;
        try {
            // Privacy consent is declared before the client is constructed.
            LocationClient.setAgreePrivacy(true);

            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(listener);
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // bd09ll coordinates are fed by moveToLocation straight into the map with no
            // conversion.
            option.setCoorType("bd09ll");
            option.setScanSpan(scanSpan);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(false);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(true);
            locationClient.setLocOption(option);
            if (!locationClient.isStarted()) locationClient.start();
        } catch (Exception e) {
            Log.e("初始化失败", e.toString());
        }
        return locationClient;
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after finish has been requested.
        ActivityHelper.hideSoftInput(IMSendLocationActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used when onClick starts IMLocationSearchActivity.
        if (requestCode == 103
                && resultCode == RESULT_OK) {
            if (data != null) {
                LatLng latlng = data.getParcelableExtra("latlng");
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(latlng);
                baiduMap.animateMapStatus(mMapStatusUpdate);
                // Reverse-geocoding the returned point refreshes the place list and selectedPoi
                // for it.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
            }
        }
    }

    @OnClick({R.id.im_send_location_current_iv, R.id.im_send_location_search_tv})
    public void onClick(View v) {
        // both actions need a resolved current location
        if (currentLocation == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.im_send_location_current_iv:
                isCurrentLocation = true;
                moveToLocation(currentLocation);
                break;
            case R.id.im_send_location_search_tv:
                Intent intent = new Intent(this, IMLocationSearchActivity.class);
                // The city of the current fix is passed on to the search screen.
                intent.putExtra("city", currentLocation.getCity());
                startActivityForResult(intent, 103);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and detached before the search objects and map are released.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unregisterLocationListener(this);
        }
        if (geoCoder != null) geoCoder.destroy();
        if (poiSearch != null) poiSearch.destroy();
        if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
            // With mMapView null, a late onReceiveLocation returns at its first check.
            mMapView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A successful forward geocode only recentres the map.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(result.getLocation());
            baiduMap.animateMapStatus(mMapStatusUpdate);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // When the progress view is null the list update is skipped, but the keyboard is still
            // hidden.
            if (mLL_ProgressBar != null) {
                mLL_ProgressBar.setVisibility(View.GONE);
                poiList.clear();
                List<PoiInfo> pois = result.getPoiList();
                if (pois != null && pois.size() > 0) {
                    // The first result becomes the selection, matching setSelectedPosition(0)
                    // below; an empty or null list keeps the previous selectedPoi.
                    selectedPoi = pois.get(0);
                }
                // The old list object is cleared before poiList is pointed at the result's list,
                // or at a new empty list when the result has none.
                poiList = pois != null ? pois : new ArrayList<PoiInfo>();
                adapter.setSelectedPosition(0);
                adapter.updateLocations(poiList);
                mRv_List.scrollToPosition(0);
            }

            ActivityHelper.hideSoftInput(IMSendLocationActivity.this);
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Skips exactly one finish event: a row tap sets isChange true, the animated move ends,
        // this call resets it to false and returns without a lookup.
        if (isChange) {
            isChange = !isChange;
            return;
        }
        // The icon shows whether this move came from moveToLocation; isCurrentLocation is then
        // cleared, so a later drag shows the normal icon.
        if (isCurrentLocation) {
            mIv_Current.setImageDrawable(getResources().getDrawable(R.drawable.ic_im_location_current_select));
        } else {
            mIv_Current.setImageDrawable(getResources().getDrawable(R.drawable.ic_im_location_current_normal));
        }
        isCurrentLocation = false;
        // The progress view stays visible until onGetReverseGeoCodeResult hides it.
        mLL_ProgressBar.setVisibility(View.VISIBLE);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view must follow the activity's pause and resume.
        mMapView.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || mMapView == null) return;
        // The client stops after the first callback even when it reports failure, so no further
        // fix arrives; without an earlier success, currentLocation stays null.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();//得到了就停止定位
        }
        int locationCode = bdLocation.getLocType();
        // These location type codes are treated as failure and only show a toast; any other code
        // is taken as a usable fix.
        if (locationCode == 63
                || locationCode == 167
                || locationCode == 62
                || locationCode == 67
                || locationCode == 68) {
            ToastUtils.showShort("定位失败，请检查！");
        } else {
            currentLocation = bdLocation;
            moveToLocation(currentLocation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    /**
     * Centres the map on the fix at zoom 18 and sets the my-location marker, using the fix's
     * radius as accuracy and a fixed direction of 100. It then reverse-geocodes the same point, so
     * the list and selectedPoi follow the fix.
     */
    private void moveToLocation(BDLocation bdLocation) {
        LatLng target = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MyLocationData locationData = new MyLocationData
                .Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        // Set so the following onMapStatusChangeFinish shows the selected current-location icon.
        isCurrentLocation = true;
        baiduMap.setMyLocationData(locationData);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
    }
}
