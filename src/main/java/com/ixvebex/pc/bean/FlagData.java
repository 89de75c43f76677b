package com.ixvebex.pc.bean;

/**
 * Result of a command (save, delete, bind…): flag 1 means success, msg is the text to show.
 */
public class FlagData {

    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
