/*
 * Holds the image addresses to preview and the index of the first one to show.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.List;

/**
 * 预览图片参数
 */
public class PicViewParams {

    private List<String> images;//图片地址
    /**
     * Defaults to 0, the first image. Nothing here checks it against the size of images.
     */
    private int init;//初始显示的图片在 images 中的索引

    public List<String> getImages() {
        return images;
    }

    public int getInit() {
        return init;
    }

    public PicViewParams setImages(List<String> images) {
        this.images = images;
        return this;
    }

    public PicViewParams setInit(int init) {
        this.init = init;
        return this;
    }
}
