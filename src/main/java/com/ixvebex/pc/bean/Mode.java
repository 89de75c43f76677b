/*
 * Serializable record of one house model: its id, number, layout, area, use, building type and
 * picture reference, stored through plain getters and setters with no checks.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

/**
 * @Desc 
 * 楼盘对应楼盘模型，如户型...
 */
public class Mode implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized copies compatible across compatible class changes;
	 * altering it breaks the reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	
    private int modelId;         	 //楼盘模型ID
    private String houseNo;		     //编号
    private String houseFrame;		 //户型
    /**
     * Area is a double here, while HouseData keeps houseArea as a double alongside a separate
     * String form.
     */
    private double houseArea;		 //面积
    private String houseUse;  		 //用途
    private String buildingType;  	 //楼盘模型类别
    private String modelPic;  	     //楼盘模型图
    
	public int getModelId() {
		return modelId;
	}
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}
	public String getHouseNo() {
		return houseNo;
	}
	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}
	public String getHouseFrame() {
		return houseFrame;
	}
	public void setHouseFrame(String houseFrame) {
		this.houseFrame = houseFrame;
	}
	public double getHouseArea() {
		return houseArea;
	}
	public void setHouseArea(double houseArea) {
		this.houseArea = houseArea;
	}
	public String getHouseUse() {
		return houseUse;
	}
	public void setHouseUse(String houseUse) {
		this.houseUse = houseUse;
	}
	public String getBuildingType() {
		return buildingType;
	}
	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}
	public String getModelPic() {
		return modelPic;
	}
	public void setModelPic(String modelPic) {
		this.modelPic = modelPic;
	}



    
}
