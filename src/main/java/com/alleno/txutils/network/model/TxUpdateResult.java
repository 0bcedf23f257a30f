/*
 * Plain holder of one version-update record. The fields keep their underscored names, and each has
 * a getter and setter with nothing checked or derived.
 */
package com.alleno.txutils.network.model;

/**
 * 版本更新信息
 */
public class TxUpdateResult {

    private String client_id;
    /**
     * 版本名，如 "1.2.0"
     */
    private String version;
    /**
     * 版本号，与 AppUtils.getAppVersionCode 比较
     */
    private int version_i;
    private String url;
    private String description;
    /**
     * Left unset, this is false, just as version_i is 0 and the strings are null.
     */
    private boolean force_update;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_i() {
        return version_i;
    }

    public void setVersion_i(int version_i) {
        this.version_i = version_i;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }
}
