/*
 * Holds a message and a long duration for showing loading. duration is 0 until set, and nothing
 * here fixes its unit.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * @Description: 展示loading
 */
public class LoadingParams {
    long duration;
    String msg;

    public long getDuration() {
        return duration;
    }

    public String getMsg() {
        return msg;
    }

    public LoadingParams setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public LoadingParams setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
