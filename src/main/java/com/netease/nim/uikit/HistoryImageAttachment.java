package com.netease.nim.uikit;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/**
 * An image of a history (roaming) message: besides the image, the address of the full picture,
 * which the picture row opens in the preview instead of the message viewer.
 */
public class HistoryImageAttachment extends ImageAttachment {
    private String pictureUrl;

    /** Takes over the image's file data; the full picture is the image's own address. */
    public HistoryImageAttachment(ImageAttachment image) {
        path = image.getPath();
        size = image.getSize();
        md5 = image.getMd5();
        url = image.getUrl();
        displayName = image.getDisplayName();
        extension = image.getExtension();
        pictureUrl = image.getUrl();
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
