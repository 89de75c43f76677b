/*
 * Holds two int counts for one unit, upLayer and layerHouseCount, and is Serializable.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

public class Unit implements Serializable{
	/**
	 * A fixed version id keeps serialized instances readable across builds for as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int upLayer;
	private int layerHouseCount;

	public int getLayerHouseCount() {
		return layerHouseCount;
	}

	public int getUpLayer() {
		return upLayer;
	}

	public void setLayerHouseCount(int layerHouseCount) {
		this.layerHouseCount = layerHouseCount;
	}

	public void setUpLayer(int upLayer) {
		this.upLayer = upLayer;
	}
}
