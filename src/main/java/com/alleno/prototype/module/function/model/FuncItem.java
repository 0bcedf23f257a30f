/*
 * One function or app entry, with icTypeTag marking how it is drawn. equals compares id, name,
 * group_name, home_url and router_android, while hashCode uses name alone, so equal items always
 * share a hash. copy keeps every field equals looks at, so a copy equals its source. getCategory
 * falls back to group_name when no category is set.
 */
package com.alleno.prototype.module.function.model;

import android.text.TextUtils;

public class FuncItem {
    /**
     * Each flag is a different single bit: 1, 2, 4 and 8.
     */
    public static final int DELETE = 1;//删除标识
    public static final int ADD = 2;//添加标识
    public static final int NORMAL = 4;//普通标识
    public static final int EMPTY = 8;//空白标识

    private String group_name;
    private String icon;
    private long id;
    private String intro;
    private String name;
    private int orders;
    private String router_android;
    private String router_h5;
    private String router_ios;
    private int state;
    private String type;
    private String agent_id;
    private String home_url;
    private int secure;
    private String create_time;
    private String update_time;
    /**
     * Starts as NORMAL for the empty and icon-and-name constructors; only the full constructor
     * sets it from an argument.
     */
    private int icTypeTag = NORMAL;//1 删除 2 添加 4 普通 8 空白
    private String category;
    private String section_id;


    public FuncItem(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    /**
     * Carries over icon, name, agent_id, group_name, id, intro, home_url, secure, router_android
     * and icTypeTag; type, orders, state, router_h5, router_ios, the times, category, section_id
     * and push_id are left at their defaults.
     */
    public FuncItem copy() {
        return new FuncItem(icon, name)
                .setAgent_id(getAgent_id())
                .setGroup_name(getGroup_name())
                .setId(getId())
                .setIntro(getIntro())
                .setHome_url(getHome_url())
                .setSecure(getSecure())
                .setRouter_android(getRouter_android())
                .setIcTypeTag(getIcTypeTag());
    }

    /**
     * icon, icTypeTag, orders and the other fields are ignored, so two items that differ only in
     * tag are equal; two null values count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FuncItem)) return false;
        FuncItem funcItem = (FuncItem) obj;
        if (getId() != funcItem.getId()) return false;
        if (getName() != null ? !getName().equals(funcItem.getName()) : funcItem.getName() != null)
            return false;
        if (getGroup_name() != null ? !getGroup_name().equals(funcItem.getGroup_name()) : funcItem.getGroup_name() != null)
            return false;
        if (getHome_url() != null ? !getHome_url().equals(funcItem.getHome_url()) : funcItem.getHome_url() != null)
            return false;
        return getRouter_android() != null ? getRouter_android().equals(funcItem.getRouter_android()) : funcItem.getRouter_android() == null;
    }

    /**
     * Hashing on name alone stays consistent with equals, since equal items have equal names; a
     * null name gives 0.
     */
    @Override
    public int hashCode() {
        return getName() != null ? getName().hashCode() : 0;
    }

    /**
     * Set only by the full constructor and setPush_id, and not carried over by copy.
     */
    private String push_id;

    public FuncItem() {
    }

    /**
     * Sets every field, including icTypeTag; the argument order differs from the field order, so
     * callers must follow the parameter list.
     */
    public FuncItem(long id, String name, String type, String icon, String intro, int orders, int state, String agent_id, String group_name, String router_android, String home_url, String router_ios, String router_h5, String create_time, String update_time, int icTypeTag, String category, String section_id, String push_id, int secure) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.intro = intro;
        this.orders = orders;
        this.state = state;
        this.agent_id = agent_id;
        this.group_name = group_name;
        this.router_android = router_android;
        this.home_url = home_url;
        this.router_ios = router_ios;
        this.router_h5 = router_h5;
        this.create_time = create_time;
        this.update_time = update_time;
        this.icTypeTag = icTypeTag;
        this.category = category;
        this.section_id = section_id;
        this.push_id = push_id;
        this.secure = secure;
    }

    public String getAgent_id() {
        return agent_id;
    }

    /**
     * A null or empty category returns group_name; for example, category "" with group_name "X"
     * gives "X".
     */
    public String getCategory() {
        return TextUtils.isEmpty(category) ? group_name : category;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHome_url() {
        return home_url;
    }

    public int getIcTypeTag() {
        return icTypeTag;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public int getOrders() {
        return orders;
    }

    public String getPush_id() {
        return push_id;
    }

    public String getRouter_android() {
        return router_android;
    }

    public String getRouter_h5() {
        return router_h5;
    }

    public String getRouter_ios() {
        return router_ios;
    }

    public String getSection_id() {
        return section_id;
    }

    public int getSecure() {
        return secure;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public FuncItem setAgent_id(String agent_id) {
        this.agent_id = agent_id;
        return this;
    }

    public FuncItem setCategory(String category) {
        this.category = category;
        return this;
    }

    public FuncItem setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    public FuncItem setGroup_name(String group_name) {
        this.group_name = group_name;
        return this;
    }

    public FuncItem setHome_url(String home_url) {
        this.home_url = home_url;
        return this;
    }

    public FuncItem setIcTypeTag(int icTypeTag) {
        this.icTypeTag = icTypeTag;
        return this;
    }

    public FuncItem setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public FuncItem setId(long id) {
        this.id = id;
        return this;
    }

    public FuncItem setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public FuncItem setName(String name) {
        this.name = name;
        return this;
    }

    public FuncItem setOrders(int orders) {
        this.orders = orders;
        return this;
    }

    /**
     * Returns void, so unlike most setters here it can't be chained.
     */
    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public FuncItem setRouter_android(String router_android) {
        this.router_android = router_android;
        return this;
    }

    public FuncItem setRouter_h5(String router_h5) {
        this.router_h5 = router_h5;
        return this;
    }

    public FuncItem setRouter_ios(String router_ios) {
        this.router_ios = router_ios;
        return this;
    }

    /**
     * Also returns void and can't be chained.
     */
    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public FuncItem setSecure(int secure) {
        this.secure = secure;
        return this;
    }

    public FuncItem setState(int state) {
        this.state = state;
        return this;
    }

    public FuncItem setType(String type) {
        this.type = type;
        return this;
    }

    public FuncItem setUpdate_time(String update_time) {
        this.update_time = update_time;
        return this;
    }

}
