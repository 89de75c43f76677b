/*
 * Stand-in for Baidu Location SDK's BDLocation: one position fix.
 */
package com.baidu.location;

public class BDLocation {
    /** The real SDK's location type code of a GPS fix. */
    public static final int TypeGpsLocation = 61;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final int locType;

    BDLocation(double latitude, double longitude, float radius, String city, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public int getLocType() {
        return locType;
    }
}
