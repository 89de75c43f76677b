package com.ixvebex.pc.bean;

/**
 * The WeChat user bound to the adviser's account (only the nickname is shown).
 */
public class WxUserInfo {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
