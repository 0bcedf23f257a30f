/*
 * Holds the result of a video call: a code, a message and the two device tokens involved. toString
 * renders it as JSON.
 */
package com.cyvofen.xksocket.bean;

import com.google.gson.Gson;

public class VideoCallResponse {

	/**
	 * Stored as a String, so a numeric code read from JSON appears here as text.
	 */
	private String code;
	private String deviceToken;
	private String msg;
	private String targetDeviceToken;

	
	public String getCode() {
		return code;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getMsg() {
		return msg;
	}

	public String getTargetDeviceToken() {
		return targetDeviceToken;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTargetDeviceToken(String targetDeviceToken) {
		this.targetDeviceToken = targetDeviceToken;
	}

	@Override
	public String toString() {
		// Null fields are dropped from the JSON, so an absent msg leaves no key at all.
		return new Gson().toJson(this);
	}

}
