package com.ixvebex.pc.bean;

import java.io.Serializable;

/**
 * Price of one house (户) of a unit when publishing: layerNumber is the house number (e.g. 1201),
 * layerNum the storey it is on. Serializable because the list travels as the "layersList" extra.
 * Sorted by storey, then house number.
 */
public class Layers implements Serializable, Comparable<Layers> {

    private static final long serialVersionUID = 1L;

    private int layerNumber;   // 房号
    private int layerNum;      // 楼层
    private double price;      // 单价
    private double totalPrice; // 总价

    public int getLayerNumber() {
        return layerNumber;
    }

    public void setLayerNumber(int layerNumber) {
        this.layerNumber = layerNumber;
    }

    public void setLayerNum(int layerNum) {
        this.layerNum = layerNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int compareTo(Layers other) {
        if (layerNum != other.layerNum) {
            return layerNum < other.layerNum ? -1 : 1;
        }
        return layerNumber < other.layerNumber ? -1 : (layerNumber == other.layerNumber ? 0 : 1);
    }
}
