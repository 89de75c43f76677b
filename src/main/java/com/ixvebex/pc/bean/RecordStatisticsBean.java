/*
 * Holds three call counts: all calls, connected calls and unconnected calls.
 */
package com.ixvebex.pc.bean;

public class RecordStatisticsBean {

    /**
     * all : 5
     * connected : 3
     * unConnection : 2
     */

    private int all;
    private int connected;
    private int unConnection;

    /**
     * In the sample, all equals connected plus unConnection (5 = 3 + 2), but the class never
     * computes or checks that sum.
     */
    public int getAll() {
        return all;
    }

    public int getConnected() {
        return connected;
    }

    public int getUnConnection() {
        return unConnection;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public void setUnConnection(int unConnection) {
        this.unConnection = unConnection;
    }
}
