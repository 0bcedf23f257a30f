// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): LocalMedia.
package com.luck.picture.lib.entity;

/** One selected or captured media item: its original path (a content Uri or a file) and its sandbox copy. */
public class LocalMedia {
    private String path;
    private String sandboxPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The sandbox copy when there is one, else the original path. */
    public String getAvailablePath() {
        return sandboxPath != null && !sandboxPath.isEmpty() ? sandboxPath : path;
    }
}
