package com.ixvebex.pc.bean;

/**
 * EventBus event: the pool customer at position has been robbed (or is gone) and leaves the list.
 */
public class ScrambleEndEvent {

    private int position;
    private ScrambleCustomerPoolDetail poolDetail;

    public ScrambleEndEvent(int position, ScrambleCustomerPoolDetail poolDetail) {
        this.position = position;
        this.poolDetail = poolDetail;
    }

    public int getPosition() {
        return position;
    }
}
