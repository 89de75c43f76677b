/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.location.RealTimeLocationType (the SDK is not served): the
 * coordinate system of a location.
 */
package io.rong.imlib.location;

public enum RealTimeLocationType {
    GCJ02, BD09
}
