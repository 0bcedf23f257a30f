/*
 * Wraps a list of OptionMenu entries behind one getter, with no setter or default list.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.List;

/**
 * 标题栏右侧菜单参数：第一项和第二项分别显示在右侧两个位置
 */
public class OptionMenuList {
    private List<OptionMenu> optionMenuList;

    public List<OptionMenu> getOptionMenuList() {
        return optionMenuList;
    }
}
