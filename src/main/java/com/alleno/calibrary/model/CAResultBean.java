/*
 * Holds one CA signing SDK result as three strings behind plain getters and setters. Nothing here
 * interprets status or decodes stampPic, and each field is null until it is set.
 */
package com.alleno.calibrary.model;

/**
 * CA 签名 SDK 返回结果：status 为 "0" 表示成功
 */
public class CAResultBean {

    private String status;
    private String message;
    /**
     * 签章图片（base64）
     */
    private String stampPic;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }
}
