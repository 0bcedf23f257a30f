/*
 * Holds one text value to copy, with a getter and no setter.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * 设置剪切板参数
 */
public class ClipBoardInfoBean {
    private String data;//要复制的内容

    public String getData() {
        return data;
    }
}
