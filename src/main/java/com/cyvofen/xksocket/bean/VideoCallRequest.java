/*
 * Carries a video call request from one device token to a target device token, together with app
 * id, brand and a message. toString renders it as JSON.
 */
package com.cyvofen.xksocket.bean;

import com.google.gson.Gson;

public class VideoCallRequest {

	private String appId;
	private String brand;
	private String deviceToken;
	private String message;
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

	public String getMessage() {
		return message;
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

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTargetDeviceToken(String targetDeviceToken) {
		this.targetDeviceToken = targetDeviceToken;
	}

	@Override
	public String toString() {
		// A plain Gson instance leaves null fields out, so unset properties are missing from the
		// output. DeviceBean and OnlineStatusRequest, by contrast, write them as null.
		return new Gson().toJson(this);
	}

}
