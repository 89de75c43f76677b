package com.ixvebex.pc.bean;

import java.util.List;

/**
 * The buildings (楼栋) and house models (户型) of a floor, for publishing a house.
 */
public class FloorChange {

    private List<Building> buildingList;
    private List<Mode> modelList;

    public List<Building> getBuildingList() {
        return buildingList;
    }

    public List<Mode> getModelList() {
        return modelList;
    }
}
