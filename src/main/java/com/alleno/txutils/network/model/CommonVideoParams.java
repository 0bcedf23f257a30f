/*
 * Carries a device token, a sign string and a param held as JSON text. getParam turns that text
 * into a Gson JsonObject through JsonUtils rather than into the nested Param class, so Param's
 * typed fields are not filled by any member here.
 */
package com.alleno.txutils.network.model;

import com.alleno.txutils.util.JsonUtils;
import com.google.gson.JsonObject;

/**
 * @Description 类描述: 统一视频服务-查询回调获取请求参数对象
 * @Package com.alleno.txutils.network.model
 */
public class CommonVideoParams {
    private String device_token;
    /**
     * Raw JSON text; within this class it is read only by getParam.
     */
    private String param;
    private String sign;

    public String getDevice_token() {
        return device_token;
    }

    // param is held as a JSON string and parsed on each call
    public JsonObject getParam() {
        return JsonUtils.fromJson(param, JsonObject.class);
    }

    public String getSign() {
        return sign;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * A non-static inner class, so creating a Param needs an enclosing CommonVideoParams instance;
     * its five String fields have plain accessors and getParam does not return this type.
     */
    public class Param {
        private String role;
        private String roomId;
        private String sdkappid;
        private String userId;
        private String userSig;

        public String getRole() {
            return role;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSdkappid() {
            return sdkappid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSdkappid(String sdkappid) {
            this.sdkappid = sdkappid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }
}
