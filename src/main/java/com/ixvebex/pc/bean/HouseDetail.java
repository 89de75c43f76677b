/*
 * Carries the full detail of one house as a Serializable object: several identifiers, pricing
 * figures, descriptive text and two nested lists of Layers and Floor entries. All state is plain
 * fields behind getters and setters, with no validation and no derived values, so totalPrice is
 * stored as given and is not computed from price and houseArea. Under default Java serialization
 * the nested Layers and Floor element types must be serializable too, or writing the object fails.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 
 *  楼盘详情实体类
 */
public class HouseDetail implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable after compatible edits to the class;
	 * changing it makes earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private int houseId;       //楼盘详情ID
	private double houseArea;  //房屋面积
	private double price;      //单价
	private int unitId;        //单元ID
	private int modelId;       //楼盘模型ID
	private String modelName;  //楼盘模型名称
	private String title;      //楼盘详情标题
	/**
	 * Stored by reference, and getLayersList returns that same list, so a caller who modifies it
	 * changes this object's contents.
	 */
	private List<Layers> layersList; //楼层列表
	private int buildingId;    //楼号ID
	private String unit;       //单元
	private String houseMsg;   //房屋标准信息
	private String buildingNo; //楼号
	private String floor;      //楼层
	/**
	 * Held as a double like price, while singlePrice and priceType are ints; nothing in the class
	 * combines these values.
	 */
	private double totalPrice; //总价
	private String problemHouseMsg; //房屋特殊情况说明
	/**
	 * A separate list from layersList and from the floor String; neither is filled from the other.
	 */
	private List<Floor> floorList;
	private int issueId;       //楼盘ID
	private int singlePrice;   //每层楼价格
	private int priceType;   //单价类型
	private int upLayer;	//上去楼层
	
	//置业顾问
	private int adviserId;//置业顾问ID

	public int getAdviserId() {
		return adviserId;
	}

	public void setAdviserId(int adviserId) {
		this.adviserId = adviserId;
	}

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public double getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(double houseArea) {
		this.houseArea = houseArea;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getUnitId() {
		return unitId;
	}

	public void setUnitId(int unitId) {
		this.unitId = unitId;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Layers> getLayersList() {
		return layersList;
	}

	public void setLayersList(List<Layers> layersList) {
		this.layersList = layersList;
	}

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getHouseMsg() {
		return houseMsg;
	}

	public void setHouseMsg(String houseMsg) {
		this.houseMsg = houseMsg;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getProblemHouseMsg() {
		return problemHouseMsg;
	}

	public void setProblemHouseMsg(String problemHouseMsg) {
		this.problemHouseMsg = problemHouseMsg;
	}

	public List<Floor> getFloorList() {
		return floorList;
	}

	public void setFloorList(List<Floor> floorList) {
		this.floorList = floorList;
	}

	public int getIssueId() {
		return issueId;
	}

	public void setIssueId(int issueId) {
		this.issueId = issueId;
	}

	public int getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(int singlePrice) {
		this.singlePrice = singlePrice;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public int getUpLayer() {
		return upLayer;
	}

	public void setUpLayer(int upLayer) {
		this.upLayer = upLayer;
	}
}
