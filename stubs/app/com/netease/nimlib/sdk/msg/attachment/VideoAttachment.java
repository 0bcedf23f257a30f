// Stand-in for the NetEase IM SDK (not served): attachment of a video message.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
