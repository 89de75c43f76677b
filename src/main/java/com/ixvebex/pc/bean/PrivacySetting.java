package com.ixvebex.pc.bean;

/**
 * One row of the privacy settings: a system permission (by id), its text, and whether it is
 * granted. Built on the device.
 */
public class PrivacySetting {

    private int id;
    private String title;
    private String content;
    private boolean allowed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
}
