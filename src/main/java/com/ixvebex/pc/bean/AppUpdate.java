package com.ixvebex.pc.bean;

/**
 * A newer app version offered by the update check. upgradeType 1 means the update is mandatory.
 */
public class AppUpdate {

    private String version;          // 版本名
    private String message;          // 更新说明
    private int upgradeType;         // 1 强制更新
    private String downloadAddress;  // 安装包地址

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
