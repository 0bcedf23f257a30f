// Stand-in for Umeng share (com.umeng.umsdk:share-core): a web page link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
