package com.ixvebex.pc.bean;

/**
 * Temporary (STS) credentials for uploading or playing a video on the video service; expiration
 * is the time they stop working.
 */
public class VideoAccessData {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
