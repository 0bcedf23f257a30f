// Stand-in for the NetEase IM SDK (not served): common type of the SDK's messages.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface NIMMessage extends Serializable {
}
