/*
 * Stand-in for Baidu Map SDK's BaiduMapAppNotSupportNaviException: thrown when no map app on the
 * device can take the navigation request.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
