/*
 * Wraps business data with a code and a user-facing message for replies to a hybrid page, and
 * turns itself into JSON through JsonUtils. The fields start as code "0" and message "OK", so
 * constructors that leave them out keep those values. Setters return the object so calls can be
 * chained.
 */
package com.alleno.prototype.module.hybrid.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alleno.txutils.util.JsonUtils;

public class HybridResult<T> {
    /**
     * 消息码
     */
    private String code = "0";
    /**
     * 提示信息，友好
     */
    private String message = "OK";
    /**
     * 业务数据
     */
    private T data;
    /**
     * Set only by the four-argument constructor; no getter or setter exposes it.
     */
    private String dev_message;

    private HybridResult() {
    }

    public HybridResult(T data) {
        this.data = data;
    }

    public HybridResult(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public HybridResult(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public HybridResult(String code, String message, String dev_message, T data) {
        this.code = code;
        this.dev_message = dev_message;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the raw type, so chained calls lose the generic type of data.
     */
    public HybridResult setCode(String code) {
        this.code = code;
        return this;
    }

    public HybridResult setData(T data) {
        this.data = data;
        return this;
    }

    public HybridResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public JSONObject toJSONObject() {
        String json = JsonUtils.toJson(this);
        // Serializes with JsonUtils and parses back with fastjson; the cast holds because an
        // object serializes to a JSON object.
        return (JSONObject) JSON.parse(json);
    }

    public String toJSONString() {
        return JsonUtils.toJson(this);
    }
}
