package com.alleno.prototype.module.session.model;

/**
 * 卡片按钮最新状态：1 表示该按钮已点击过
 */
public class CardBtStatusBean {
    private int left_click;
    private int right_click;

    public int getLeft_click() {
        return left_click;
    }

    public int getRight_click() {
        return right_click;
    }
}
