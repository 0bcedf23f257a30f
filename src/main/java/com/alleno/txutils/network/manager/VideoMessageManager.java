/*
 * Static helpers that post video-call data and chat messages through VideoApi. Each method creates
 * the service lazily if the static field is still null. It then either passes plain ids or turns a
 * params object into a JSON RequestBody with JsonUtils, and enqueues the request with the caller's
 * callback. Only reportVideoStatus returns the call, so the caller cannot cancel the other
 * requests.
 */
package com.alleno.txutils.network.manager;

import app.network.adapter.CancelableCall;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.CommonVideoParams;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SendMessageParams;
import com.alleno.txutils.network.model.VideoStatusParams;
import com.alleno.txutils.util.JsonUtils;

import app.network.video.VideoApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoMessageManager {
    /**
     * Null until the first call to any method here assigns it; nothing in this class clears it.
     */
    static VideoApi api;

    public static void fetchVideoParams(String app_id, String channel_id, HttpCallback<HttpResultNew<CommonVideoParams>> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        // The first argument is the fixed string "2"; app_id and channel_id are passed through as
        // given.
        api.getVideoParams("2", app_id, channel_id).enqueue(httpCallback);
    }

    public static CancelableCall reportVideoStatus(VideoStatusParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        // The call is returned so the caller can cancel the status report.
        CancelableCall<HttpResultNew> call = api.reportVideoStatus(requestBody);
        call.enqueue(httpCallback);
        return call;
    }

    /**
     * The send methods differ only in which VideoApi endpoint receives the same SendMessageParams
     * JSON, and all share the null check and body-building steps.
     */
    public static void sendTextMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        // The body is the JsonUtils form of postBody, sent as application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        api.sendTextMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendImageMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        api.sendImageMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendFileMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        // The file variant sends the same body shape to the file endpoint.
        api.sendFileMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendVoiceMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        api.sendVoiceMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendVideoMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        // The video variant works the same way, and this request cannot be cancelled either.
        api.sendVideoMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendLocationMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        api.sendLocationMessage(requestBody).enqueue(httpCallback);
    }

    public static void sendCardMessage(SendMessageParams postBody, HttpCallback<HttpResultNew> httpCallback) {
        if (api == null) {
            api = ServiceProvider.getService(VideoApi.class);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(postBody));
        // The card variant is the last send method and uses the same body with the card endpoint.
        api.sendCardMessage(requestBody).enqueue(httpCallback);
    }
}
