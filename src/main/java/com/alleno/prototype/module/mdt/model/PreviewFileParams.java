package com.alleno.prototype.module.mdt.model;

/**
 * 文件预览参数：url 优先，没有 url 时使用 base64 内容
 */
public class PreviewFileParams {
    private String url;//文件地址
    private String base64;//文件内容
    private String name;//文件名

    public String getUrl() {
        return url;
    }

    public String getBase64() {
        return base64;
    }

    public String getName() {
        return name;
    }
}
