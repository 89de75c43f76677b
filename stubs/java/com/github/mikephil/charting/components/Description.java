/*
 * Stand-in for MPAndroidChart's Description: a text the chart draws in its lower right corner.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
