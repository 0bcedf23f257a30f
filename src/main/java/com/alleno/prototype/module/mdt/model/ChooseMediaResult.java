/*
 * Mutable holder for one chosen video: its local file path, duration and size, each with a getter
 * and setter; the numbers stay 0 and the path null until they are set.
 */
package com.alleno.prototype.module.mdt.model;

/**
 * 选择视频的结果：本地路径、时长（毫秒）和文件大小（字节）
 */
public class ChooseMediaResult {
    private String tempFilePath;
    private long duration;
    private long size;

    public String getTempFilePath() {
        return tempFilePath;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
