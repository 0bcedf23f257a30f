package com.alleno.prototype.module.session.model;

import com.google.gson.JsonObject;

/**
 * 自定义系统通知内容：cus_type 区分通知类型，cus_extra 为统一视频呼叫参数
 */
public class CustomNotificationParams {
    private int cus_type;
    private Param cus_extra = new Param();

    public CustomNotificationParams(int cus_type) {
        this.cus_type = cus_type;
    }

    public int getCus_type() {
        return cus_type;
    }

    public Param getCus_extra() {
        return cus_extra;
    }

    public static class Param {
        private JsonObject rtcInitParam;//音视频初始化参数
        private int cv_status;//呼叫状态
        private JsonObject cv_sender_info;//发起者信息
        private String cv_call_type;//video / audio

        public JsonObject getRtcInitParam() {
            return rtcInitParam;
        }

        public void setRtcInitParam(JsonObject rtcInitParam) {
            this.rtcInitParam = rtcInitParam;
        }

        public int getCv_status() {
            return cv_status;
        }

        public void setCv_status(int cv_status) {
            this.cv_status = cv_status;
        }

        public JsonObject getCv_sender_info() {
            return cv_sender_info;
        }

        public void setCv_sender_info(JsonObject cv_sender_info) {
            this.cv_sender_info = cv_sender_info;
        }

        public String getCv_call_type() {
            return cv_call_type;
        }

        public void setCv_call_type(String cv_call_type) {
            this.cv_call_type = cv_call_type;
        }
    }
}
