/*
 * Holds the response for a pushed video call: a device token, a param payload kept as raw JSON
 * text, and a sign. getParam parses that text through JsonUtils into a Gson JsonObject on each
 * call, so callers read its values by key rather than through the nested Param type.
 */
package com.alleno.ccvideolibrary.network.model;

import com.alleno.txutils.util.JsonUtils;
import com.google.gson.JsonObject;

/**
 * 推送视频通话返回参数
 */
public class CommonVideoParams {

    /**
     * device_token : <DEVICE_TOKEN>
     * param : {"sdkAppId":"<SDK_APP_ID>",
     * "role":307079,
     * "roomId":421,
     * "userSig":"<USER_SIG>",
     * "userId":"user01"
     * }
     * sign : <SIGN>
     */

    private String device_token;
    /**
     * Has no setter here; it is only exposed through getParam as parsed JSON.
     */
    private String param;
    private String sign;

    public String getDevice_token() {
        return device_token;
    }


    /**
     * Each call parses the text again. Edits to the returned object do not change the stored param
     * string.
     */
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
     * Inner, not static, so an instance needs an enclosing CommonVideoParams. All its fields are
     * strings, including role and roomId, which the sample shows as numbers.
     */
    public class Param {

        /**
         * sdkAppId : <SDK_APP_ID>
         * role : 307079
         * roomId : 421
         * userId : user01
         * userSig : <USER_SIG>
         */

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
