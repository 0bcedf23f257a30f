// Stand-in for the NetEase IM UI kit (not served): what a chat screen offers to its input actions: sending a message.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);
}
