package com.ixvebex.pc.bean;

import java.util.List;

/**
 * What the adviser already published in a unit (单元): the house (houseId 0 when none), its model,
 * prices, and the per-house prices (layersList).
 */
public class UnitChange {

    private int houseId;
    private String title;
    private int modelId;
    private int priceType;
    private int singlePrice;   // 每户单独定价 (0 否)
    private double price;      // 单价
    private double totalPrice; // 总价
    private List<Layers> layersList;

    public int getHouseId() {
        return houseId;
    }

    public String getTitle() {
        return title;
    }

    public int getModelId() {
        return modelId;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getSinglePrice() {
        return singlePrice;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<Layers> getLayersList() {
        return layersList;
    }
}
