// Stand-in for the NetEase IM SDK (not served): message option, kept with the message and not acted on.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
}
