/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.picture.entity.LocalMedia (the SDK is not served): a picture
 * picked on the device, given to SendImageManager.
 */
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private final String path;

    /** duration, isChecked, position, num and chooseModel are the picker's state; only the path is sent. */
    public LocalMedia(String path, long duration, boolean isChecked, int position, int num, int chooseModel) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
