/*
 * Result handed back to H5 pages. code and message are fixed when it is constructed and data is
 * set afterwards; toJsonString serialises the whole object with JsonUtils, including data.
 */
package com.alleno.txutils.network.model;

import com.alleno.txutils.util.JsonUtils;

/**
 * 返回给 H5 的通用结果：code 为 0 表示成功
 */
public class CommonHybridResult<T> {

    private int code;
    private String message;
    private T data;

    public CommonHybridResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
