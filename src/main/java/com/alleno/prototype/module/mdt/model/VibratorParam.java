/*
 * Holds one vibration duration, with a getter and no setter.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * 震动参数
 */
public class VibratorParam {
    private long milliseconds;//震动时长（毫秒）

    public long getMilliseconds() {
        return milliseconds;
    }
}
