/*
 * Pairs an app id with a list of DeviceBean entries to ask about their online status. toString
 * writes the whole request as JSON.
 */
package com.cyvofen.xksocket.bean;

import com.google.gson.GsonBuilder;

import java.util.List;

public class OnlineStatusRequest {

	private String appId;
	private List<DeviceBean> deviceArray;

	
	public String getAppId() {
		return appId;
	}

	public List<DeviceBean> getDeviceArray() {
		return deviceArray;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeviceArray(List<DeviceBean> deviceArray) {
		this.deviceArray = deviceArray;
	}

	@Override
	public String toString() {
		// Null fields stay in the JSON as null. The nested DeviceBean objects are serialized by
		// Gson's reflection, not by their own toString.
		return new GsonBuilder().serializeNulls().create().toJson(this);
	}

}
