package com.ixvebex.pc.bean;

public class CodeUrlBean {
    /**
     * Package-private, so classes in com.ixvebex.pc.bean can read or set it without the accessors.
     */
    String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
