// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): SelectMimeType.
package com.luck.picture.lib.config;

/** Which kind of media a selector offers. */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private SelectMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME type pattern handed to the system picker or camera. */
    public static String toMimeType(int type) {
        return type == TYPE_IMAGE ? "image/*" : type == TYPE_VIDEO ? "video/*" : "*/*";
    }
}
