/*
 * Wraps GroupApi calls in static methods that send each request asynchronously and hand back the
 * call so the caller can cancel it. Both methods share one GroupApi instance, which is fetched
 * from ServiceProvider the first time either method runs.
 */
package com.alleno.prototype.module.message;

import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.message.model.GroupCreateRequest;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import app.network.adapter.CancelableCall;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupRepository {
    private static GroupApi groupApi;

    public static CancelableCall<HttpResultNew> addToGroup(RequestBody body, HttpCallback<HttpResultNew> callback) {
        if (groupApi == null) {
            groupApi = ServiceProvider.getService(GroupApi.class);
        }
        CancelableCall<HttpResultNew> call = groupApi.addToGroup(body);
        // enqueue returns at once, and the result arrives through the given callback.
        call.enqueue(callback);
        return call;
    }

    /**
     * 创建群聊
     */
    public static CancelableCall<HttpResultNew<Group>> createGroup(String sectionId, String title, List<String> member, HttpCallback<HttpResultNew<Group>> callback) {
        if (groupApi == null) {
            groupApi = ServiceProvider.getService(GroupApi.class);
        }

        GroupCreateRequest request = new GroupCreateRequest(title, member);

        // Turns the title and member usernames into a GroupCreateRequest, serializes it to JSON
        // and sends it as an application/json body.
        String str = JsonUtils.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        CancelableCall<HttpResultNew<Group>> call = groupApi.createGroup(body, sectionId);
        call.enqueue(callback);
        return call;
    }
}
