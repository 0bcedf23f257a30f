package com.alleno.prototype.module.session.model;

/**
 * 系统通知消息内容；extra 为 JSON 字符串（SystemNotifyExtra）
 */
public class SystemNotify {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
