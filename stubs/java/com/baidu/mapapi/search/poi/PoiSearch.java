/*
 * Stand-in for Baidu Map SDK's PoiSearch. A city search looks in the stand-in place list
 * (baidu/places.tsv) for places of that city whose name or address holds the keyword, and answers
 * the requested page on the main thread (RESULT_NOT_FOUND when the page is empty).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiInfo> found = new ArrayList<>();
        // Matches a lower-cased substring of the name or address within the local list, with no
        // network; the library's PoiSearch sends the keyword to Baidu's online search, which
        // matches and ranks by its own rules.
        for (PoiInfo poi : PlaceList.all()) {
            if (PlaceList.sameCity(option.city, poi.city)
                    && (poi.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || poi.address.toLowerCase(Locale.ROOT).contains(keyword))) {
                found.add(poi);
            }
        }
        int from = Math.max(0, option.pageNum) * option.pageCapacity;
        final PoiResult result = new PoiResult();
        result.allPoi = from >= found.size() ? new ArrayList<PoiInfo>()
                : new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        result.error = result.allPoi.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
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
