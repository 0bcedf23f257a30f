package com.alleno.txutils.network.model;

/**
 * The server's reply envelope: {@code code} 0 is success, {@code message} says why not, {@code data}
 * carries the result.
 */
public class HttpResultNew<T> {
    private int code;
    private String message;
    private T data;
    private boolean success;

    public HttpResultNew() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** Set by the caller that awaited the request (ktx/Network): whether it succeeded. */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
