/*
 * Serializable record of one follow-up entry. It holds the raw call type and time alongside their
 * formatted forms, plus an explanation and a name, with only getters and setters and no checks.
 */
package com.ixvebex.pc.bean;

import java.io.Serializable;

/**
 * 跟进记录对象
 * 
 */
public class Follow  implements Serializable{
	private String callType;
	private String callTypeFormat;//跟进方式
	private String followExplain;//跟进说明
	/**
	 * This is stored separately from followTimeFormat, and neither setter derives one from the
	 * other, so a caller must set both. The same holds for callType and callTypeFormat.
	 */
	private String followTime;
	private String followTimeFormat;//跟进时间
	private String name;
	public String getCallType() {
		return callType;
	}
	public String getCallTypeFormat() {
		return callTypeFormat;
	}
	public String getFollowExplain() {
		return followExplain;
	}
	public String getFollowTime() {
		return followTime;
	}
	public String getFollowTimeFormat() {
		return followTimeFormat;
	}
	public String getName() {
		return name;
	}
	public void setCallType(String callType) {
		this.callType = callType;
	}
	public void setCallTypeFormat(String callTypeFormat) {
		this.callTypeFormat = callTypeFormat;
	}
	public void setFollowExplain(String followExplain) {
		this.followExplain = followExplain;
	}
	public void setFollowTime(String followTime) {
		this.followTime = followTime;
	}
	public void setFollowTimeFormat(String followTimeFormat) {
		this.followTimeFormat = followTimeFormat;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
