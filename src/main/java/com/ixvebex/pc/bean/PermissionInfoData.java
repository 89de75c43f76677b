package com.ixvebex.pc.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the permission guide: icon, title and why the app asks for it. Built on the device.
 */
public class PermissionInfoData {

    private Drawable drawableId;
    private String title;
    private String content;

    public PermissionInfoData(Drawable drawableId, String title, String content) {
        this.drawableId = drawableId;
        this.title = title;
        this.content = content;
    }

    public Drawable getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
