package api;

import com.alleno.txutils.network.model.APPConfigBean;
import com.alleno.txutils.network.model.APPConfigParam;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 配置与短信验证相关接口（AccountManager 使用）
 */
public interface AccountApi {
    //说明 获取单个服务端配置，如图形验证码地址
    @GET("config/{key}")
    CancelableCall<HttpResultNew<String>> getServerConfig(@Path("key") String key);

    //说明 提交短信验证码，换取解密后的内容
    @POST("sms/cipher")
    CancelableCall<HttpResultNew<String>> submitCipherCode(@Body RequestBody body);

    //说明 获取应用弹窗配置
    @GET("app/config")
    CancelableCall<HttpResultNew<List<APPConfigBean>>> getAppConfig(@Query("app_code") String appCode);

    //说明 获取应用参数配置
    @GET("app/config/params")
    CancelableCall<HttpResultNew<List<APPConfigParam>>> getAppConfigParams();
}
