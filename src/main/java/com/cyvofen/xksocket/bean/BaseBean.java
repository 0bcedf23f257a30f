package com.cyvofen.xksocket.bean;

/**
 * The signalling server's reply to a request: a code ("0" for success) and a message.
 */
public class BaseBean {

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
