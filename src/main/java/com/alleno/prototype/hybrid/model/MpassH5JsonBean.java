/*
 * Holds a response with a status string, a numeric result code and message, a config block of four
 * integer settings, and a list of entries, each describing one app with its URLs, version and
 * install flags. The classes only store and return values through getters and setters and do no
 * checks or conversions. If a reflection-based mapper such as Gson fills them, each field name is
 * the key it matches, so renaming a field changes which key is read.
 */
package com.alleno.prototype.hybrid.model;

import java.util.List;

public class MpassH5JsonBean {

    /**
     * Int fields left unset stay 0 and object fields stay null, so a missing resultCode reads as
     * 0, not as an error.
     */
    private String state;
    private int resultCode;
    private String resultMsg;
    private ConfigBean config;
    /**
     * getData returns null, not an empty list, when no data was set; iterate only after a null
     * check.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Four integer settings, all 0 when absent; their units are not defined here.
     */
    public static class ConfigBean {

        private int versionRefreshRate;
        private int appPoolLimit;
        private int limitReqRate;
        private int updateReqRate;

        public int getVersionRefreshRate() {
            return versionRefreshRate;
        }

        public void setVersionRefreshRate(int versionRefreshRate) {
            this.versionRefreshRate = versionRefreshRate;
        }

        public int getAppPoolLimit() {
            return appPoolLimit;
        }

        public void setAppPoolLimit(int appPoolLimit) {
            this.appPoolLimit = appPoolLimit;
        }

        public int getLimitReqRate() {
            return limitReqRate;
        }

        public void setLimitReqRate(int limitReqRate) {
            this.limitReqRate = limitReqRate;
        }

        public int getUpdateReqRate() {
            return updateReqRate;
        }

        public void setUpdateReqRate(int updateReqRate) {
            this.updateReqRate = updateReqRate;
        }
    }

    /**
     * One entry in data; its field names mix snake_case such as app_id with camelCase such as
     * installType, and each name must stay exactly as written to keep matching its key.
     */
    public static class DataBean {

        private String name;
        private String app_id;
        private String package_url;
        private String patch;
        private String global_pack_url;
        private String sub_url;
        private String fallback_base_url;
        private String main_url;
        /**
         * installType, auto_install and online are plain ints whose meanings are not defined here;
         * each defaults to 0.
         */
        private int installType;
        private String icon_url;
        private String vhost;
        private String app_desc;
        /**
         * version stays a String, so any ordering of versions must be parsed elsewhere.
         */
        private String version;
        private int auto_install;
        private int online;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getPackage_url() {
            return package_url;
        }

        public void setPackage_url(String package_url) {
            this.package_url = package_url;
        }

        public String getPatch() {
            return patch;
        }

        public void setPatch(String patch) {
            this.patch = patch;
        }

        public String getGlobal_pack_url() {
            return global_pack_url;
        }

        public void setGlobal_pack_url(String global_pack_url) {
            this.global_pack_url = global_pack_url;
        }

        public String getSub_url() {
            return sub_url;
        }

        public void setSub_url(String sub_url) {
            this.sub_url = sub_url;
        }

        public String getFallback_base_url() {
            return fallback_base_url;
        }

        public void setFallback_base_url(String fallback_base_url) {
            this.fallback_base_url = fallback_base_url;
        }

        public String getMain_url() {
            return main_url;
        }

        public void setMain_url(String main_url) {
            this.main_url = main_url;
        }

        public int getInstallType() {
            return installType;
        }

        public void setInstallType(int installType) {
            this.installType = installType;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getVhost() {
            return vhost;
        }

        public void setVhost(String vhost) {
            this.vhost = vhost;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getAuto_install() {
            return auto_install;
        }

        public void setAuto_install(int auto_install) {
            this.auto_install = auto_install;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
