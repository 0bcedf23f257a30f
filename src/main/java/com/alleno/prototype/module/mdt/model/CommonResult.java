package com.alleno.prototype.module.mdt.model;

/**
 * Result handed back to the H5 page: code 0 for success, -1 for failure, and a message.
 */
public class CommonResult {
    private int code;
    private String message;

    public CommonResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
