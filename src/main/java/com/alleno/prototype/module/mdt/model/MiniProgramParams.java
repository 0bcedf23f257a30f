/*
 * Holds an app id, a url, a path and an environment version for opening a mini program. All four
 * are plain strings, null until set, and the setters return void.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * @Description: 小程序参数
 */
public class MiniProgramParams {
    private String appId;
    private String url;
    private String path;

    /**
     * 微信小程序: release(正式版); trial(预览版); develop(开发版)
     */
    private String envVersion;

    public String getAppId() {
        return appId;
    }

    public String getEnvVersion() {
        return envVersion;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEnvVersion(String envVersion) {
        this.envVersion = envVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
