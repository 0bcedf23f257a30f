package app.network.video;

import com.alleno.ccvideolibrary.network.model.CommonVideoParam;
import com.alleno.ccvideolibrary.network.model.CommonVideoParamsV2;
import com.alleno.ccvideolibrary.network.model.HcDeviceToken;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
}
