/*
 * Wraps each group-chat endpoint of MessageService in a static method that starts the request at
 * once. Every method first lazily obtains the shared service from ServiceProvider, then builds the
 * call, enqueues it with the caller's LoadingCallback and returns the call. The result reaches the
 * caller only through the callback, and the returned handle is for cancelling.
 */
package com.netease.nim.uikit.business.session.network;

import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.LoadingCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;

import app.network.adapter.CancelableCall;

import okhttp3.RequestBody;

public class MessageManager {
    /**
     * Shared by all methods. It stays null until the first request, then the same instance is
     * reused for every later one.
     */
    private static MessageService service;

    /**
     * The returned call is already enqueued, so callers keep it only to cancel the request.
     */
    public static CancelableCall<HttpResultNew> deleteGroup(RequestBody body, LoadingCallback<HttpResultNew> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        // The null check above must run first, because on the first request the service has not
        // been fetched yet.
        CancelableCall<HttpResultNew> call = service.deleteGroup(body);
        call.enqueue(cb);
        return call;
    }

    public static CancelableCall<HttpResultNew> modifyGroup(RequestBody body, LoadingCallback<HttpResultNew> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        CancelableCall<HttpResultNew> call = service.modifyGroup(body);
        call.enqueue(cb);
        return call;
    }

    public static CancelableCall<HttpResultNew> modifyGroupAvatar(RequestBody body, LoadingCallback<HttpResultNew> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        CancelableCall<HttpResultNew> call = service.modifyGroupAvatar(body);
        call.enqueue(cb);
        return call;
    }

    public static CancelableCall<HttpResultNew> addToGroup(RequestBody body, LoadingCallback<HttpResultNew> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        CancelableCall<HttpResultNew> call = service.addToGroup(body);
        call.enqueue(cb);
        return call;
    }

    /**
     * Unlike the others, this sends no body. The group id goes into the group_id query parameter,
     * and the callback receives the result typed with IMGroupExtraBean.
     */
    public static CancelableCall<HttpResultNew<IMGroupExtraBean>> getGroupExtraByNet(String groupId, LoadingCallback<HttpResultNew<IMGroupExtraBean>> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        CancelableCall<HttpResultNew<IMGroupExtraBean>> call = service.getGroupExtraByNet(groupId);
        call.enqueue(cb);
        return call;
    }

    /**
     * Goes through updateGroupAvatar, which targets the same PATCH path as modifyGroupAvatar, so
     * this method and modifyGroupAvatar send their body to one endpoint.
     */
    public static CancelableCall<HttpResultNew> updateAvatar(RequestBody body, LoadingCallback<HttpResultNew> cb) {
        if (service == null) {
            service = ServiceProvider.getService(MessageService.class);
        }
        CancelableCall<HttpResultNew> call = service.updateGroupAvatar(body);
        call.enqueue(cb);
        return call;
    }
}
