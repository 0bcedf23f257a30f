/*
 * Data holder for one batch of mini apps: the batch's id and name plus its AboutTinyAppBean
 * entries. apps stays null until set.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 小程序批次：一批小程序的信息
 */
public class AboutTinyAppBatchBean {

    private String id;
    private String name;
    private List<AboutTinyAppBean> apps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AboutTinyAppBean> getApps() {
        return apps;
    }

    public void setApps(List<AboutTinyAppBean> apps) {
        this.apps = apps;
    }
}
