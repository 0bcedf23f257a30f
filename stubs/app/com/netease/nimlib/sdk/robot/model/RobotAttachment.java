// Stand-in for the NetEase IM SDK (not served): attachment of a robot message; isRobotSend tells a robot's own reply.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RobotAttachment implements MsgAttachment {
    private final boolean robotSend;
    private final String fromRobotAccount;

    public RobotAttachment(boolean robotSend, String fromRobotAccount) {
        this.robotSend = robotSend;
        this.fromRobotAccount = fromRobotAccount;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    public String getFromRobotAccount() {
        return fromRobotAccount;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"robotSend\":" + robotSend + ",\"robot\":\"" + fromRobotAccount + "\"}";
    }
}
