/*
 * Declares Retrofit endpoints for chat groups under message/, each returning a CancelableCall that
 * wraps HttpResultNew. Listing and creating groups send the section id as a section_id header,
 * while member changes carry all their data in a request body. Removing members uses @HTTP because
 * Retrofit's @DELETE does not accept a body.
 */
package com.alleno.prototype.module.message;

import com.alleno.prototype.module.message.model.Group;
import com.alleno.txutils.network.model.HttpResultNew;
import app.network.adapter.CancelableCall;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface GroupApi {

    /**
     * Older lookup filtered by user id and last update time; it is marked deprecated.
     */
    @GET("message/user/group_user")
    @Deprecated
    CancelableCall<HttpResultNew<List<Group>>> getGroupUsers(@Query("user_id") String userId, @Query("last_update_time") String lastUpdateTime);

    @GET("message/user/group")
    CancelableCall<HttpResultNew<List<Group>>> getUserGroups(@Query("user_id") String userId, @Header("section_id") String sectionId);

    /**
     * 添加群成员
     */
    @PUT("message/group")
    CancelableCall<HttpResultNew> addToGroup(@Body RequestBody requestBody);

    /**
     * 创建一个群聊
     */
    @POST("message/group")
    CancelableCall<HttpResultNew<Group>> createGroup(@Body RequestBody body, @Header("section_id") String sectionId);

    /**
     * 批量移出群成员，body 为 {team_id, conversation_id, usernames}
     */
    @HTTP(method = "DELETE", path = "message/group/member", hasBody = true)
    CancelableCall<HttpResultNew> batchQuitGroup(@Body RequestBody body);
}
