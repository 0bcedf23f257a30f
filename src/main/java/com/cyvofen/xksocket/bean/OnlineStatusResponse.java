package com.cyvofen.xksocket.bean;

/**
 * The reply to an online-status request: the devices with their status, as a JSON array.
 */
public class OnlineStatusResponse extends BaseBean {

	private String deviceArray;

	public String getDeviceArray() {
		return deviceArray;
	}

	public void setDeviceArray(String deviceArray) {
		this.deviceArray = deviceArray;
	}
}
