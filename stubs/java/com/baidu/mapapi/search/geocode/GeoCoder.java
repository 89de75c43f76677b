/*
 * Stand-in for Baidu Map SDK's GeoCoder. A reverse geocode answers, on the main thread, the places
 * of the stand-in place list (baidu/places.tsv) within the option's radius, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<PoiInfo> near = new ArrayList<>();
        // Looks only in the local place list and never goes online, unlike the library's GeoCoder,
        // which asks Baidu's reverse-geocoding service; the result therefore holds nearby places
        // only, with no address for the point itself.
        for (PoiInfo poi : PlaceList.all()) {
            if (PlaceList.distance(option.location, poi.location) <= option.radius) {
                near.add(poi);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(PlaceList.distance(option.location, a.location),
                        PlaceList.distance(option.location, b.location));
            }
        });
        result.poiList = near;
        result.error = SearchResult.ERRORNO.NO_ERROR;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
