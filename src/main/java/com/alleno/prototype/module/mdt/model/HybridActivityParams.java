/*
 * Holds the parameters passed to the hybrid web screen. It implements Serializable so
 * MDTWebActivity can put it in an Intent extra. The nested Params must also be Serializable
 * because it is a field of this object, and writing a non-null one would fail otherwise. The
 * top-level fields have defaults, and the setters on both levels return their object for chaining.
 */
package com.alleno.prototype.module.mdt.model;

import java.io.Serializable;

/**
 * url 跳转使用的参数
 */
public class HybridActivityParams implements Serializable {
    String url;
    /**
     * Defaults to false. A separate showLoading also exists inside Params, and the two are
     * independent.
     */
    boolean showLoading = false;//是否显示loading动画
    /**
     * Both title bar and back icon default to true, so a bare url keeps the container's bar with a
     * back icon.
     */
    boolean hasTitleBar = true;//是否展示容器自带的自定义标题栏
    boolean hasBackIcon = true;
    String title;
    /**
     * The setter for this flag is named setExternalUrl.
     */
    boolean isExternalUrl = false;//是否第三方链接
    String appId;
    /**
     * Null unless set. MDTWebActivity checks it for null before reading closeCurrentWindow.
     */
    Params params;

    public static class Params implements Serializable {
        /**
         * All four flags default to false.
         */
        boolean closeCurrentWindow;//关闭当前页面
        boolean readTitle;//读取标题
        boolean showLoading;//显示动画
        boolean closeAllWindow;//关闭所有页面


        public boolean isCloseAllWindow() {
            return closeAllWindow;
        }

        public boolean isCloseCurrentWindow() {
            return closeCurrentWindow;
        }

        public boolean isReadTitle() {
            return readTitle;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public Params setCloseAllWindow(boolean closeAllWindow) {
            this.closeAllWindow = closeAllWindow;
            return this;
        }

        public Params setCloseCurrentWindow(boolean closeCurrentWindow) {
            this.closeCurrentWindow = closeCurrentWindow;
            return this;
        }

        public Params setReadTitle(boolean readTitle) {
            this.readTitle = readTitle;
            return this;
        }

        public Params setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }
    }

    public String getAppId() {
        return appId;
    }

    public Params getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExternalUrl() {
        return isExternalUrl;
    }

    public boolean isHasBackIcon() {
        return hasBackIcon;
    }

    public boolean isHasTitleBar() {
        return hasTitleBar;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public HybridActivityParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HybridActivityParams setExternalUrl(boolean externalUrl) {
        isExternalUrl = externalUrl;
        return this;
    }

    public HybridActivityParams setHasBackIcon(boolean hasBackIcon) {
        this.hasBackIcon = hasBackIcon;
        return this;
    }

    public HybridActivityParams setHasTitleBar(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
        return this;
    }

    public HybridActivityParams setParams(Params params) {
        this.params = params;
        return this;
    }

    public HybridActivityParams setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public HybridActivityParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public HybridActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out showLoading, isExternalUrl and appId. params prints with Object's default
        // form because Params has no toString of its own.
        return "HybridActivityParams{" +
                "url='" + url + '\'' +
                ", hasTitleBar=" + hasTitleBar +
                ", hasBackIcon=" + hasBackIcon +
                ", title='" + title + '\'' +
                ", params=" + params +
                '}';
    }
}
