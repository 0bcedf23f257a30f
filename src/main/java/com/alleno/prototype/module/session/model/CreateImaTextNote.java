package com.alleno.prototype.module.session.model;

import java.util.List;

/**
 * 选中的聊天文字和图片，交给备注页面生成图文记录
 */
public class CreateImaTextNote {
    private List<String> contents;//文字（发送者：内容）
    private List<String> images;//图片地址

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
