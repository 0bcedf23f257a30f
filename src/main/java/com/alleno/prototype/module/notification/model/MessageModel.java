package com.alleno.prototype.module.notification.model;

/**
 * Row of the notification list. The list shows placeholder cards only, so it carries no fields.
 */
public class MessageModel {
}
