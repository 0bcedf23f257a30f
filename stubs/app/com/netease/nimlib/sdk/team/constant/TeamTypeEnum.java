// Stand-in for the NetEase IM SDK (not served): kind of team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal,
    Advanced
}
