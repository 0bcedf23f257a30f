/*
 * Holds share content: the target medium, a title, text, a web url, a thumbnail url and a
 * description, plus a user name and path for a mini program. Only setShareMedia returns the object
 * for chaining, and the other setters return void.
 */
package com.alleno.prototype.module.mdt.model;

public class ShareParams {
    /**
     * All fields are null until set, and the getters return them unchanged.
     */
    String shareMedia;
    String title;
    String text;
    String webUrl;
    String wxMiniUserName;
    String wxMiniPath;
    String thumbUrl;
    String description;

    public String getDescription() {
        return description;
    }

    public String getShareMedia() {
        return shareMedia;
    }

    public String getText() {
        return text;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWxMiniPath() {
        return wxMiniPath;
    }

    public String getWxMiniUserName() {
        return wxMiniUserName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShareParams setShareMedia(String shareMedia) {
        this.shareMedia = shareMedia;
        return this;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setWxMiniPath(String wxMiniPath) {
        this.wxMiniPath = wxMiniPath;
    }

    public void setWxMiniUserName(String wxMiniUserName) {
        this.wxMiniUserName = wxMiniUserName;
    }
}
