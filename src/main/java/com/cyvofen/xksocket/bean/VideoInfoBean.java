/*
 * Holds the data needed to set up a video session between two device tokens, along with app id and
 * brand. The RTC setup parameters are kept as an untyped JSON object, and toString renders
 * everything as JSON.
 */
package com.cyvofen.xksocket.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class VideoInfoBean {

	private String appId;
	private String brand;
	private String deviceToken;
	/**
	 * Kept as a Gson JsonObject, so any parameter shape passes through without a matching class.
	 * It serializes as a nested object, not as a quoted string.
	 */
	private JsonObject rtcInitParam;
	private String targetDeviceToken;
	
	public String getAppId() {
		return appId;
	}
	public String getBrand() {
		return brand;
	}
	public String getDeviceToken() {
		return deviceToken;
	}
	public JsonObject getRtcInitParam() {
		return rtcInitParam;
	}
	public String getTargetDeviceToken() {
		return targetDeviceToken;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public void setRtcInitParam(JsonObject rtcInitParam) {
		this.rtcInitParam = rtcInitParam;
	}
	public void setTargetDeviceToken(String targetDeviceToken) {
		this.targetDeviceToken = targetDeviceToken;
	}
	
	@Override
	public String toString() {
		// Null fields, including a null rtcInitParam, are left out of the JSON.
		return new Gson().toJson(this);
	}

	
	
}
