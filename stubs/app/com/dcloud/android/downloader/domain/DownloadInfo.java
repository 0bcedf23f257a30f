// Stand-in for the DCloud downloader (com.dcloud.android.downloader): one download task's id and status.
package com.dcloud.android.downloader.domain;

public class DownloadInfo {
    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
