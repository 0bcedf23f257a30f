/*
 * Describes an image to save, given either as a url or as a base64 string. Nothing here requires
 * one or stops both being set.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * 保存图片参数
 */
public class SavaPhotoParams {

    private String url;

    private String base64;

    public String getBase64() {
        return base64;
    }

    public String getUrl() {
        return url;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
