// Stand-in for Umeng share (com.umeng.umsdk:share-core): no share service here, share()/open() report onError "not available" to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private BaseMediaObject media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Umeng shares via the platform; this stub only reports onError, WEIXIN standing in for a null
     * platform.
     */
    public void share() {
        notAvailable(platform);
    }

    public void open() {
        notAvailable(displayList.length > 0 ? displayList[0] : platform);
    }

    /**
     * Ignored here; Umeng styles its share board with this config.
     */
    public void open(ShareBoardConfig config) {
        open();
    }

    private void notAvailable(SHARE_MEDIA media) {
        if (callback != null) {
            callback.onError(media == null ? SHARE_MEDIA.WEIXIN : media, new Throwable("share service not available"));
        }
    }
}
