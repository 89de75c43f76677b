/*
 * Stand-in for Aliyun VOD player's AliyunVidSts: which video to play (vid) with STS credentials.
 */
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid;
    private String acId;
    private String akSceret;
    private String securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAkSceret(String akSceret) {
        this.akSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getVid() {
        return vid;
    }
}
