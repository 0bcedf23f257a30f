// Stand-in for Tencent IM (imsdk-plus): no IM server here; login is kept in-process and the own profile is stored locally.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    /** The IM SDK's "not logged in" error code. */
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private String loginUser;
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        selfInfo = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        selfInfo = info;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
