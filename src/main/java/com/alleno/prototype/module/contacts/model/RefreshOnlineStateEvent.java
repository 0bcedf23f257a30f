package com.alleno.prototype.module.contacts.model;

/**
 * 用于通知刷新联系人在线状态
 */
public class RefreshOnlineStateEvent {
}
