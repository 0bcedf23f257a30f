/*
 * Serializable holder for one app's details. MessageSetActivity shows its icon, name and intro and
 * opens home_url when that is non-empty. Every field has a plain getter and setter with no checks,
 * so unset fields stay null or 0.
 */
package com.alleno.prototype.module.function.model;

import java.io.Serializable;
import java.util.List;

public class FuncInforBean implements Serializable{
    private String agent_id;
    private String create_time;
    /**
     * Object fields keep whatever value the parser produces for them, with no declared type to
     * rely on.
     */
    private Object disease_id;
    private Object domain_name;
    /**
     * Primitive int fields read as 0 when never set.
     */
    private int group_id;
    private String group_name;
    /**
     * A non-empty value makes MessageSetActivity's enter button open this page instead of the
     * chat.
     */
    private String home_url;
    /**
     * Passed to ImageLoader as the image to load into the header icon.
     */
    private String icon;
    private int id;
    private String intro;
    /**
     * Shown both in the info panel and as the screen title.
     */
    private String name;
    private int orders;
    private Object router_android;
    private Object router_h5;
    private Object router_ios;
    private int secure;
    private int state;
    private String type;
    private String update_time;
    /**
     * The wildcard lists accept any element type, so callers must cast each element they read.
     */
    private List<?> visible_depts;
    private List<?> visible_tags;
    private List<?> visible_users;

    public String getAgent_id() {
        return agent_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Object getDisease_id() {
        return disease_id;
    }

    public Object getDomain_name() {
        return domain_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHome_url() {
        return home_url;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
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

    public Object getRouter_android() {
        return router_android;
    }

    public Object getRouter_h5() {
        return router_h5;
    }

    public Object getRouter_ios() {
        return router_ios;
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

    public List<?> getVisible_depts() {
        return visible_depts;
    }

    public List<?> getVisible_tags() {
        return visible_tags;
    }

    public List<?> getVisible_users() {
        return visible_users;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDisease_id(Object disease_id) {
        this.disease_id = disease_id;
    }

    public void setDomain_name(Object domain_name) {
        this.domain_name = domain_name;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setRouter_android(Object router_android) {
        this.router_android = router_android;
    }

    public void setRouter_h5(Object router_h5) {
        this.router_h5 = router_h5;
    }

    public void setRouter_ios(Object router_ios) {
        this.router_ios = router_ios;
    }

    public void setSecure(int secure) {
        this.secure = secure;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVisible_depts(List<?> visible_depts) {
        this.visible_depts = visible_depts;
    }

    public void setVisible_tags(List<?> visible_tags) {
        this.visible_tags = visible_tags;
    }

    public void setVisible_users(List<?> visible_users) {
        this.visible_users = visible_users;
    }
}
