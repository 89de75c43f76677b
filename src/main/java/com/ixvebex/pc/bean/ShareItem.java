/*
 * Holds an int image id and a title for one share entry, without the type code that
 * ShareBottomItem adds; both fields start at their default values.
 */
package com.ixvebex.pc.bean;

public class ShareItem {
    private int imgId;
    private String shareTitle;

    public int getImgId() {
        return imgId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
