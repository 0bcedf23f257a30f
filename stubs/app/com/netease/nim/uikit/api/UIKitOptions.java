// Stand-in for the NetEase IM UI kit (not served): kit settings.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** How many messages one page of a chat's history holds. */
    public int messageCountLoadOnce = 20;
}
