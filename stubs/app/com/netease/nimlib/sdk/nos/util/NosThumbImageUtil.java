// Stand-in for the NetEase IM SDK (not served): thumbnail address of a stored file. There is no vendor file store here, so the address of
// the file itself is its thumbnail.
package com.netease.nimlib.sdk.nos.util;

import com.netease.nimlib.sdk.nos.model.NosThumbParam;

public class NosThumbImageUtil {

    private NosThumbImageUtil() {
    }

    public static String makeImageThumbUrl(String url, NosThumbParam.ThumbType type, int width, int height) {
        return url;
    }
}
