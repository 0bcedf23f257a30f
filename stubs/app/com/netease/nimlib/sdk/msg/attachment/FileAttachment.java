// Stand-in for the NetEase IM SDK (not served): attachment of a file message (local path, remote url, name, size).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                size = file.length();
            }
            if (displayName == null) {
                displayName = file.getName();
            }
            int dot = file.getName().lastIndexOf('.');
            if (extension == null && dot >= 0) {
                extension = file.getName().substring(dot + 1);
            }
        }
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            if (!send && path != null) {
                object.put("path", path);
            }
            object.put("size", size);
            object.putOpt("md5", md5);
            object.putOpt("url", url);
            object.putOpt("name", displayName);
            object.putOpt("ext", extension);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }
}
