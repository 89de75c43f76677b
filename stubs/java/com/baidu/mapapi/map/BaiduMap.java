/*
 * Stand-in for Baidu Map SDK's BaiduMap, the controller of a MapView. It keeps the map status
 * (centre and zoom) and the device position, and reports status changes, clicks and touches to the
 * registered listeners on the main thread, as the real map does after its animations.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The real SDK opens on Beijing at zoom 12 until told otherwise. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Applies the update at once; the listener hears of it on the main thread. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        status = update.applyTo(status);
        mapView.invalidate();
        final MapStatus to = status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyChange(from, to, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            }
        });
    }

    /** Moves the map when the (instant) animation runs on the main thread, then tells the listener. */
    public void animateMapStatus(final MapStatusUpdate update) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MapStatus from = status;
                status = update.applyTo(status);
                mapView.invalidate();
                notifyChange(from, status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            }
        });
    }

    private void notifyChange(MapStatus from, MapStatus to, int reason) {
        if (statusChangeListener == null) {
            return;
        }
        statusChangeListener.onMapStatusChangeStart(from, reason);
        statusChangeListener.onMapStatusChange(to);
        statusChangeListener.onMapStatusChangeFinish(to);
    }

    MapStatus currentStatus() {
        return status;
    }

    MyLocationData myLocation() {
        return myLocationEnabled ? myLocationData : null;
    }

    /** Metres one pixel covers at the given zoom (about 1 m at level 18, doubling per level out). */
    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    /** The coordinate shown dx, dy pixels from the map centre. */
    LatLng offset(LatLng centre, float zoom, float dx, float dy) {
        double m = metresPerPixel(zoom);
        double lat = centre.latitude - dy * m / 111320d;
        double lng = centre.longitude + dx * m / (111320d * Math.cos(Math.toRadians(centre.latitude)));
        return new LatLng(lat, lng);
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    void dispatchClick(float dx, float dy) {
        if (clickListener != null) {
            clickListener.onMapClick(offset(status.target, status.zoom, dx, dy));
        }
    }

    /** A drag of the map by the finger: the centre moves the other way. */
    void dragBy(float dx, float dy, boolean first) {
        MapStatus from = status;
        status = new MapStatus(offset(status.target, status.zoom, -dx, -dy), status.zoom);
        mapView.invalidate();
        if (statusChangeListener != null) {
            if (first) {
                statusChangeListener.onMapStatusChangeStart(from, OnMapStatusChangeListener.REASON_GESTURE);
            }
            statusChangeListener.onMapStatusChange(status);
        }
    }

    void dragEnd() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
