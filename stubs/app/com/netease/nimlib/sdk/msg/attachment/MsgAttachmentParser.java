// Stand-in for the NetEase IM SDK (not served): parser that turns a custom message's attachment text back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
