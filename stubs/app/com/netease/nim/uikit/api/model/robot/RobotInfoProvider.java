// Stand-in for the NetEase IM UI kit (not served): robot profiles. The IM here has no robots, so every lookup answers null.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public class RobotInfoProvider {
    public NimRobotInfo getRobotByAccount(String account) {
        return null;
    }
}
