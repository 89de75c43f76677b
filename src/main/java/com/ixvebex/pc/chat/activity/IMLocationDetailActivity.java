/*
 * Shows a location received as a chat LocationMessage on a Baidu map, with its place name and
 * address, and offers navigation from the user's current position to it. onCreate calls initView,
 * which reads the message from the launching intent, centres the map on it and starts a
 * LocationClient. The client's repeated onReceiveLocation callbacks keep myLatitude, myLongitude
 * and the my-location marker current. clickNavi passes those stored coordinates and the message's
 * coordinates to Baidu Map navigation. The MapView follows the activity through onResume, onPause
 * and onDestroy, and onDestroy also stops the location client.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvebex.pc.R;

import io.rong.imlib.location.message.LocationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置详情界面
 */
public class IMLocationDetailActivity extends BaseActivity implements BDLocationListener {
   @BindView(R.id.im_location_detail_map)
   MapView mMapView;
   @BindView(R.id.im_location_detail_site_tv)
   TextView mTv_Site;
   @BindView(R.id.iim_location_detail_address_tv)
   TextView mTv_Address;

   /**
    * These stay 0.0 until the first location callback arrives, and clickNavi reads 0.0 as having
    * no fix yet.
    */
   private double myLatitude=0.0;
   private double myLongitude=0.0;

   private BaiduMap baiduMap;
   private LocationClient locationClient;
   private LatLng targetLatLng;
   private LocationMessage locationMessage;

   private void initView() {
      locationMessage = getIntent().getParcelableExtra("location");
      // Without a message there is nothing to show, so the screen closes before the map is
      // configured or location updates start.
      if (locationMessage == null) {
         ToastUtils.showShort("位置信息无效");
         finish();
         return;
      }

      baiduMap = mMapView.getMap();
      baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
      mMapView.setPadding(10, 0, 0, 10);
      mMapView.showZoomControls(false);
      // This zoom of 18 applies at once, but the animated move to the target at zoom 16 further
      // down replaces it.
      MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
      baiduMap.setMapStatus(msu);
      baiduMap.setMyLocationEnabled(true);
      //初始化定位sdk
      try {
         // Privacy consent is set before the client is built. Any failure during setup is only
         // logged, so the screen still shows the target even when positioning cannot start.
         LocationClient.setAgreePrivacy(true);
         locationClient = new LocationClient(getApplicationContext());
         locationClient.registerLocationListener(this);
         LocationClientOption option = new LocationClientOption();
         option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
         //可选，设置是否使用gps，默认false
         option.setOpenGps(true);
         //可选，设置坐标类型，默认gcj02
         option.setCoorType("bd09ll");
         //可选，设置发起定位请求的间隔，int类型，单位ms,默认是1000ms，如果设置为0，则代表单次定位，即仅定位一次
         option.setScanSpan(1000);
         //可选，定位SDK内部是一个service，并放到了独立进程。可选，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
         option.setIgnoreKillProcess(false);
         locationClient.setLocOption(option);
         locationClient.start();
      } catch (Exception e) {
         Log.e("初始化失败", e.toString());
      }

      // The camera target comes from the message's coordinates, not from the user's fix, so it
      // moves there whether or not positioning works.
      targetLatLng = new LatLng(locationMessage.getLat(), locationMessage.getLng()
      );
      MapStatusUpdate u=MapStatusUpdateFactory.newLatLngZoom(targetLatLng, 16.0f);
      baiduMap.animateMapStatus(u);

      // The extra is read as a JSON object with an "address" key. If the extra is empty, the
      // address label is not set. If it is malformed or has no address, getString or the parser
      // throws JSONException, and the label is likewise left unset.
      String extra = locationMessage.getExtra();

      try {
         if (!StringUtils.isEmpty(extra)) {
            JSONObject jsonObject = new JSONObject(extra);
            String address = jsonObject.getString("address");
            mTv_Address.setText(address);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      // The POI name fills the site label, and this runs even when reading the address failed.
      String poi = locationMessage.getPoi();
      mTv_Site.setText(poi);
   }

   /**
    * 调起百度地图导航
    */
   public void startNavi(Context context, double nowLatitude, double nowLongitude, double targetLatitude, double targetLongitude) {
      // Each point takes latitude before longitude, matching the order of the LatLng constructor.
      LatLng pt1 = new LatLng(nowLatitude, nowLongitude);
      LatLng pt2 = new LatLng(targetLatitude, targetLongitude);
      NaviParaOption para = new NaviParaOption().startPoint(pt1).endPoint(pt2).
              startName("起点").endName("终点");

      // If the exception is thrown, it is only printed, and the user sees no message.
      try {
         //允许使用网页版导航
         BaiduMapNavigation.setSupportWebNavi(true);
         // 调起百度地图客户端
         BaiduMapNavigation.openBaiduMapNavi(para, context);
      } catch (BaiduMapAppNotSupportNaviException e) {
         e.printStackTrace();
      }
   }

   @OnClick(R.id.map_location_navi)
   public void clickNavi() {
      // A value of 0.0 means no callback has arrived, so both coordinates must be above zero.
      // locationMessage is non-null here because initView finishes the screen otherwise.
      if (myLongitude > 0 && myLatitude > 0) {
         startNavi(this, myLatitude, myLongitude, locationMessage.getLat(), locationMessage.getLng());
      } else {
         ToastUtils.showShort("无法获取您的位置信息");
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitle2("位置详情");
      initView();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mMapView != null) {
         mMapView.onDestroy();
      }
      // locationClient stays null if initView finished early or if setup threw before the client
      // was built.
      if (locationClient != null) {
         locationClient.stop();
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      mMapView.onPause();
   }

   @Override
   public void onReceiveLocation(BDLocation location) {
      // A callback with a null location, or one arriving after the map view field has been
      // cleared, is ignored.
      if (location == null || mMapView == null) {
         return;
      } else {
         // The fix is stored for clickNavi and pushed, with its accuracy radius, to the
         // my-location layer that initView enabled.
         myLatitude = location.getLatitude();
         myLongitude = location.getLongitude();
         MyLocationData locData = new MyLocationData.Builder()
                 .accuracy(location.getRadius())
                 .latitude(location.getLatitude())
                 .longitude(location.getLongitude()).build();
         baiduMap.setMyLocationData(locData);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      mMapView.onResume();
   }


   @Override
   public int getLayoutId() {
      return R.layout.activity_map_location;
   }
}
