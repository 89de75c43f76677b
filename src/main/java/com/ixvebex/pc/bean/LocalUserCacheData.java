package com.ixvebex.pc.bean;

/**
 * A login kept on the device (as JSON in the preferences) so the next start can log in again:
 * mobileLogin is true for a login by SMS code, where password holds no password.
 */
public class LocalUserCacheData {

    private String userName;
    private String password;
    private boolean mobileLogin;

    public LocalUserCacheData(String userName, String password, boolean mobileLogin) {
        this.userName = userName;
        this.password = password;
        this.mobileLogin = mobileLogin;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isMobileLogin() {
        return mobileLogin;
    }
}
