// Stand-in for the NetEase IM SDK (not served): message constant.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System, ChatRoom, SUPER_TEAM
}
