package com.alleno.prototype.module.mdt.model;

/**
 * Carries an app id and an index page for starting a micro app, both null until set.
 */
public class StartMicroAppParam {

    private String appId;

    private String indexPage;

    public String getAppId() {
        return appId;
    }

    public String getIndexPage() {
        return indexPage;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIndexPage(String indexPage) {
        this.indexPage = indexPage;
    }
}
