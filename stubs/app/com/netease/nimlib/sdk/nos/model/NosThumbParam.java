// Stand-in for the NetEase IM SDK (not served): thumbnail request of the file store.
package com.netease.nimlib.sdk.nos.model;

public class NosThumbParam {
    public enum ThumbType {
        Internal,
        Crop,
        External
    }
}
