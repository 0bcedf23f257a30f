package com.alleno.prototype.module.mdt.model;

/**
 * Holds two flags that show or hide the title bar and the status bar. Both default to false until
 * set.
 */
public class ShowTitleStatusBar{
    private boolean showTitleBar;
    private boolean showStatusBar;

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }
}
