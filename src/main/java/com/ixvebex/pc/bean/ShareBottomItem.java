/*
 * Describes one entry in a share menu: its type code, an int image id and a title.
 */
package com.ixvebex.pc.bean;

public class ShareBottomItem {
    private int imgId;
    private String shareTitle;
    private int type;  //0:微信;1:朋友圈;2:复制链接


    /**
     * The arguments come in the order type, imgId, shareTitle, which differs from the field order
     * above, so positional calls must follow this signature.
     */
    public ShareBottomItem(int type, int imgId, String shareTitle) {
        this.type = type;
        this.imgId = imgId;
        this.shareTitle = shareTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getType() {
        return type;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
