package com.ixvebex.pc.bean;

/**
 * A loan rate choice: text is its label, one and six the yearly rates as decimal text (e.g.
 * "0.049") for loans up to five years and over five years.
 */
public class Rate {

    private int rateId;
    private String text;
    private String one;
    private String six;

    public int getRateId() {
        return rateId;
    }

    public String getText() {
        return text;
    }

    public String getOne() {
        return one;
    }

    public String getSix() {
        return six;
    }
}
