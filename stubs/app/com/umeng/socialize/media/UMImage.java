// Stand-in for Umeng share (com.umeng.umsdk:share-core): an image given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
