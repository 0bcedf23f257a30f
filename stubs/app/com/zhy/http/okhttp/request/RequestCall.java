// Stand-in for okhttputils 2.6.2 (com.zhy:okhttputils): a built request that can be executed once or cancelled.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Request getRequest() {
        return request;
    }

    public Call getCall() {
        if (call == null) {
            // Always the shared client here; okhttputils can use a copy with the call's own read,
            // write and connect timeouts.
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(Callback<T> callback) {
        getCall();
        if (callback == null) {
            callback = (Callback<T>) Callback.CALLBACK_DEFAULT;
        }
        callback.onBefore(request, id);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
