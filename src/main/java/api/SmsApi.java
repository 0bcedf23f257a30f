package api;

import com.alleno.txutils.network.model.HttpResultNew;

import app.network.adapter.CancelableCall;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 短信验证码接口
 */
public interface SmsApi {
    //说明 发送短信验证码；captcha 为图形验证码，未开启时为 null（不发送该参数）
    @POST("sms/code")
    CancelableCall<HttpResultNew> sendSms(@Query("phone") String phone, @Query("captcha") String captcha);
}
