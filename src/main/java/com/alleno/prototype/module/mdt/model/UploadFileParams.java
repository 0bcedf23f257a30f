/*
 * Holds a target url, an authorization string and the list of file paths to upload. getFilePaths
 * returns the stored list itself, and the setters return void.
 */
package com.alleno.prototype.module.mdt.model;

import java.util.List;

public class UploadFileParams {

    private String url;
    private String authorization;
    private List<String> filePaths;

    public String getAuthorization() {
        return authorization;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
