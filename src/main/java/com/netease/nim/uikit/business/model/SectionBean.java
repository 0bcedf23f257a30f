/*
 * Holds one section record as plain fields, with one getter and one setter per field and no
 * validation or derived values. Each getter returns exactly what its setter last stored, or null
 * or 0 if it was never set. The class implements Serializable, so a whole bean can be written and
 * restored through Java serialization.
 */
package com.netease.nim.uikit.business.model;

import java.io.Serializable;

public class SectionBean implements Serializable {
    private String alias;
    private String biz_type;
    private String create_time;
    private int currentTabPos;

    private String disease_id;
    private String id;
    private String name;
    private int orders;
    private String router_android;
    private String router_h5;
    private String router_ios;
    /**
     * The two time fields are kept as raw Strings and never parsed or compared here, so any format
     * stored comes back unchanged.
     */
    private String team_id;
    private String update_time;

    public String getAlias() {
        return alias;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getCurrentTabPos() {
        return currentTabPos;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrders() {
        return orders;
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

    public String getTeam_id() {
        return team_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * This setter alone returns the bean, so it can be chained: new
     * SectionBean().setCurrentTabPos(2) yields the same instance with position 2. The other
     * setters return void and cannot be chained.
     */
    public SectionBean setCurrentTabPos(int currentTabPos) {
        this.currentTabPos = currentTabPos;
        return this;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setRouter_android(String router_android) {
        this.router_android = router_android;
    }

    public void setRouter_h5(String router_h5) {
        this.router_h5 = router_h5;
    }

    public void setRouter_ios(String router_ios) {
        this.router_ios = router_ios;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
