/*
 * Stand-in for RongCloud Push's io.rong.push.PushType (the SDK is not served): the channel a push came by.
 */
package io.rong.push;

public enum PushType {
    RONG, XIAOMI, MEIZU, VIVO
}
