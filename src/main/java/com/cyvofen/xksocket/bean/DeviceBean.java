/*
 * Holds one device's details: app id, client type, token, sign and status. toString renders it as
 * JSON. The ClientType enum maps platform kinds to the integers 1 to 4.
 */
package com.cyvofen.xksocket.bean;

import com.google.gson.GsonBuilder;

public class DeviceBean {

	private String appId;
	/**
	 * A plain int rather than the enum, so callers store ClientType.ANDROID.value(), which is 2,
	 * and not the enum constant.
	 */
	private int clientType;
	private String deviceToken;
	private String sign;
	private String status;

	
	public String getAppId() {
		return appId;
	}

	public int getClientType() {
		return clientType;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getSign() {
		return sign;
	}

	public String getStatus() {
		return status;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// serializeNulls keeps unset fields in the output as null instead of dropping them, so
		// every key always appears.
		return new GsonBuilder().serializeNulls().create().toJson(this);
	}

	public static enum ClientType {

		WEB(1), ANDROID(2), IOS(3), TERMINAL(4);
		private int value;

		private ClientType(int value) {
			this.value = value;
		}

		/**
		 * Returns the number given in the constant's declaration, for example TERMINAL gives 4.
		 */
		public int value() {
			return this.value;
		}

	}
}
