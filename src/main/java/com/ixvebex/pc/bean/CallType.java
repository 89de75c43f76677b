package com.ixvebex.pc.bean;

/**
 * A follow-up type (电话, 面谈…) offered when adding a follow-up record.
 */
public class CallType {

    private int callTypeId;
    private String callTypeName;

    public int getCallTypeId() {
        return callTypeId;
    }

    public String getCallTypeName() {
        return callTypeName;
    }
}
