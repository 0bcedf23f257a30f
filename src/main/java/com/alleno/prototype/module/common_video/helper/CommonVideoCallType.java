/*
 * Enumerates two video call types, TYPE_APP and TYPE_XK, with no members.
 */
package com.alleno.prototype.module.common_video.helper;

public enum CommonVideoCallType { TYPE_APP, TYPE_XK }
