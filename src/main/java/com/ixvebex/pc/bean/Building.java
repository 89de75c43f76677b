/*
 * Serializable record of a building: its id, number string, layer count and houses per layer, with
 * plain accessors and no checks between the counts.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

public class Building implements Serializable {
	/**
	 * Fixed so that instances serialized before a field change can still be read, as long as the
	 * changed fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int buildingId;

	private int layerCount;

	private String buildingNo;

	private int layerHouseCount;

	public int getBuildingId() {
		return buildingId;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public int getLayerCount() {
		return layerCount;
	}

	public int getLayerHouseCount() {
		return layerHouseCount;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	public void setLayerCount(int layerCount) {
		this.layerCount = layerCount;
	}

	public void setLayerHouseCount(int layerHouseCount) {
		this.layerHouseCount = layerHouseCount;
	}
}
