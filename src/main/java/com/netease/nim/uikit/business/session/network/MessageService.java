/*
 * Declares the Retrofit endpoints for group management. Each endpoint returns a CancelableCall
 * wrapping HttpResultNew, and MessageManager gets an implementation through ServiceProvider and
 * invokes these.
 */
package com.netease.nim.uikit.business.session.network;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;

import app.network.adapter.CancelableCall;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MessageService {

    @PUT("message/group")
    CancelableCall<HttpResultNew> addToGroup(@Body RequestBody body);

    /**
     * Uses the generic HTTP annotation because Retrofit's DELETE annotation does not allow a
     * request body, and hasBody lets the body through.
     */
    @HTTP(method = "DELETE", path = "message/group", hasBody = true)
    CancelableCall<HttpResultNew> deleteGroup(@Body RequestBody body);

    // 获取群聊额外信息
    @GET("custom/conversation/info")
    CancelableCall<HttpResultNew<IMGroupExtraBean>> getGroupExtraByNet(@Query("group_id") String groupId);

    @PATCH("message/group")
    CancelableCall<HttpResultNew> modifyGroup(@Body RequestBody body);

    /**
     * Same HTTP method and path as updateGroupAvatar below; the two differ only in name.
     */
    @PATCH("message/group/avatar")
    CancelableCall<HttpResultNew> modifyGroupAvatar(@Body RequestBody body);

    // 群聊设置 设置群头像
    @PATCH("message/group/avatar")
    CancelableCall<HttpResultNew> updateGroupAvatar(@Body RequestBody body);
}
