/*
 * Stand-in for Baidu Map SDK's ReverseGeoCodeOption. Places within 1000 m count as near, the real
 * SDK's default radius.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int radius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
