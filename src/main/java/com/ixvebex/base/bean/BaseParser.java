package com.ixvebex.base.bean;

/**
 * The update check's reply {@code {"ret":1,"data":"..."}}: ret (1 = an update is offered, 0 = none)
 * and data (the offered update as JSON text).
 */
public class BaseParser {

    private final int ret;
    private final String data;

    public BaseParser(int ret, String data) {
        this.ret = ret;
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getData() {
        return data;
    }
}
