// Stand-in for the NetEase IM SDK (not served): profile of a robot account.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface NimRobotInfo extends UserInfo {
}
