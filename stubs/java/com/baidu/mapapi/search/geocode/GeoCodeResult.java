/*
 * Stand-in for Baidu Map SDK's GeoCodeResult (address to coordinate). The code asks for no forward
 * geocoding, so the stand-in GeoCoder never produces one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
