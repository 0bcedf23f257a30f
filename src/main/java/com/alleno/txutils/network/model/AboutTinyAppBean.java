/*
 * Data holder for one mini app on the about page: app id, name, intro and developer name. The
 * fields keep their snake_case names, and each getter and setter carries the same spelling, as in
 * getApp_id and getDeveloper_name.
 */
package com.alleno.txutils.network.model;

/**
 * 小程序信息（关于页）
 */
public class AboutTinyAppBean {

    private String app_id;
    private String name;
    private String intro;
    private String developer_name;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public void setDeveloper_name(String developer_name) {
        this.developer_name = developer_name;
    }
}
