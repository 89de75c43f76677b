/*
 * Small Serializable holder that pairs a house identifier, kept as a String, with a selection flag
 * and a layer number; isSelect stays false until setIsSelect is called.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

public class HouseId implements Serializable {
	
	private String houseId;
	private boolean isSelect;
	private int layerNum;
	
	public boolean getIsSelect() {
		return isSelect;
	}
	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public int getLayerNum() {
		return layerNum;
	}
	public void setLayerNum(int layerNum) {
		this.layerNum = layerNum;
	}
}
