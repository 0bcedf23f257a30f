/*
 * Declares the video-call HTTP endpoints as a Retrofit interface that returns the project's
 * CancelableCall type. The static helpers obtain the service from ServiceProvider, serialize a
 * request object to a JSON body, enqueue the call with the given callback, and return the call so
 * the caller can cancel it later. The send-message endpoints and the status and batch endpoints
 * take a RequestBody; path and query endpoints take plain strings.
 */
package app.network.video;

import com.alleno.ccvideolibrary.network.model.CommonVideoParam;
import com.alleno.ccvideolibrary.network.model.CommonVideoParamsV2;
import com.alleno.ccvideolibrary.network.model.HcDeviceToken;
import com.alleno.ccvideolibrary.network.model.RequestBindCVInfo;
import com.alleno.ccvideolibrary.network.model.RequestCommonVideo;
import com.alleno.ccvideolibrary.network.model.VideoStatusParams;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.CommonVideoParams;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApi {
    /**
     * 上报前端视频状态
     */
    @POST("custom/message/video/status")
    CancelableCall<HttpResultNew> reportVideoStatus(@Body RequestBody requestBody);

    /**
     * 批量获取视频参数
     */
    @POST("user/param/video/batch")
    CancelableCall<HttpResultNew<CommonVideoParamsV2>> getBatchVideoParams(@Body RequestBody requestBody, @Header("role") String role);

    /**
     * 获取腾讯视频信息
     */
    @POST("custom/tencent/video/info")
    CancelableCall<HttpResultNew> getTencentVideoInfo(@Body RequestBody requestBody);

    /**
     * 获取所有设备token
     */
    @POST("custom/reminder/getNewDeviceToken/{conversationId}")
    CancelableCall<HttpResultNew<List<HcDeviceToken>>> getNewDeviceTokens(@Path("conversationId") String conversationId);

    /**
     * 上报后台当前用户在线
     */
    @POST("custom/reminder/online/{convectionId}")
    CancelableCall<HttpResultNew> reportOnline(@Path("convectionId") String convectionId);

    /**
     * 获取视频设置参数
     */
    @GET("user/param/video/sign")
    CancelableCall<HttpResultNew<CommonVideoParam>> getVideoSign();

    /**
     * 获取视频通话参数
     */
    @GET("custom/video/param")
    CancelableCall<HttpResultNew<CommonVideoParams>> getVideoParams(@Query("type") String type, @Query("app_id") String appId, @Query("channel_id") String channelId);

    /**
     * 视频通话中发送消息
     */
    @POST("custom/message/video/voice")
    CancelableCall<HttpResultNew> sendVoiceMessage(@Body RequestBody requestBody);

    /**
     * Sends a text message during a video call; no helper below wraps it, so the caller builds the
     * body itself.
     */
    @POST("custom/message/video/text")
    CancelableCall<HttpResultNew> sendTextMessage(@Body RequestBody requestBody);

    /**
     * The location, card, image, video and file endpoints below share the same shape: one POST
     * with a caller-supplied body and an untyped HttpResultNew response.
     */
    @POST("custom/message/video/location")
    CancelableCall<HttpResultNew> sendLocationMessage(@Body RequestBody requestBody);

    @POST("custom/message/video/card")
    CancelableCall<HttpResultNew> sendCardMessage(@Body RequestBody requestBody);

    @POST("custom/message/video/image")
    CancelableCall<HttpResultNew> sendImageMessage(@Body RequestBody requestBody);

    @POST("custom/message/video/video")
    CancelableCall<HttpResultNew> sendVideoMessage(@Body RequestBody requestBody);

    @POST("custom/message/video/file")
    CancelableCall<HttpResultNew> sendFileMessage(@Body RequestBody requestBody);

    ///////////////////////////////////////////////////////////////////////////
    // helpers: each builds the request, enqueues it with the callback and returns the call
    ///////////////////////////////////////////////////////////////////////////

    private static RequestBody jsonBody(Object src) {
        // The media type has no charset parameter, so OkHttp encodes the JSON string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(src));
    }

    /**
     * 上报视频房间信息
     */
    static CancelableCall bindVideoRoom(RequestBindCVInfo info, HttpCallback<HttpResultNew> callback) {
        // Posts the room info as JSON to the custom/tencent/video/info endpoint and returns the
        // call so it can be cancelled.
        CancelableCall<HttpResultNew> call = ServiceProvider.getService(VideoApi.class).getTencentVideoInfo(jsonBody(info));
        call.enqueue(callback);
        return call;
    }

    static CancelableCall updateVideoStatus(VideoStatusParams params, HttpCallback<HttpResultNew> callback) {
        // Posts the status object as JSON to custom/message/video/status.
        CancelableCall<HttpResultNew> call = ServiceProvider.getService(VideoApi.class).reportVideoStatus(jsonBody(params));
        call.enqueue(callback);
        return call;
    }

    static CancelableCall notifyUserOnline(String conversationId, HttpCallback<HttpResultNew> callback) {
        // The conversation id fills the {convectionId} path segment of the online report endpoint.
        CancelableCall<HttpResultNew> call = ServiceProvider.getService(VideoApi.class).reportOnline(conversationId);
        call.enqueue(callback);
        return call;
    }

    static CancelableCall getDeviceTokens(String conversationId, HttpCallback<HttpResultNew<List<HcDeviceToken>>> callback) {
        // The id becomes the {conversationId} path segment, and the callback receives the token
        // list wrapped in HttpResultNew.
        CancelableCall<HttpResultNew<List<HcDeviceToken>>> call = ServiceProvider.getService(VideoApi.class).getNewDeviceTokens(conversationId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 请求多人视频参数；以医生身份请求
     */
    static CancelableCall requestCommonVideo(RequestCommonVideo request, HttpCallback<HttpResultNew<CommonVideoParamsV2>> callback) {
        // Sends the role header fixed to doctor on every call, together with the request
        // serialized as JSON.
        CancelableCall<HttpResultNew<CommonVideoParamsV2>> call = ServiceProvider.getService(VideoApi.class).getBatchVideoParams(jsonBody(request), "doctor");
        call.enqueue(callback);
        return call;
    }

    static CancelableCall getCommonVideoParam(HttpCallback<HttpResultNew<CommonVideoParam>> callback) {
        // Sends a GET to user/param/video/sign with no parameters or body.
        CancelableCall<HttpResultNew<CommonVideoParam>> call = ServiceProvider.getService(VideoApi.class).getVideoSign();
        call.enqueue(callback);
        return call;
    }
}
