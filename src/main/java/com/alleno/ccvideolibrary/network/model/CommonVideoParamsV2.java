/*
 * Keeps the list reference as given: getParam returns that same object, and it is null until set.
 */
package com.alleno.ccvideolibrary.network.model;

import java.util.List;

/**
 * 批量获取的视频参数：每个参与者一条 JSON 文本，顺序与请求的 usernames 一致，第一条是发起者自己的
 */
public class CommonVideoParamsV2 {

    private List<String> param;

    public List<String> getParam() {
        return param;
    }

    public void setParam(List<String> param) {
        this.param = param;
    }
}
