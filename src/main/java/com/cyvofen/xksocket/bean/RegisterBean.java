package com.cyvofen.xksocket.bean;

/**
 * The reply to a device registration: the device token that the server gave this device.
 */
public class RegisterBean extends BaseBean {

	private String deviceToken;

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
