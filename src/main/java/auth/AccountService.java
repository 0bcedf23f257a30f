package auth;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.ResetPwdResult;
import com.alleno.txutils.network.model.SessionResult;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 账号相关接口（app.account.AccountApi 使用）。设备信息、密码等放在 JSON body 中，
 * 手机号和短信验证码走 query。
 */
public interface AccountService {
    //说明 短信验证码登录，body 为 {device_id, device_name, device_version, role}
    @POST("auth/login")
    CancelableCall<HttpResultNew<SessionResult>> login(@Query("phone") String phone, @Query("code") String code, @Body RequestBody body);

    //说明 账号密码登录，body 为 {grant_type, password, username, device_id, device_name, device_version, role}
    @POST("auth/login/password")
    CancelableCall<HttpResultNew<SessionResult>> loginByPassword(@Body RequestBody body);

    //说明 发送短信验证码；captcha 为图形验证码，未开启时为 null（不发送该参数）
    @POST("sms/code")
    CancelableCall<HttpResultNew> sendSms(@Query("phone") String phone, @Query("captcha") String captcha);

    //说明 退出登录时注销服务端的 access_token
    @POST("auth/logout")
    CancelableCall<HttpResultNew> refreshToken(@Header("Authorization") String authorization, @Query("token") String token);

    //说明 修改密码，body 为 {old_password, password, role}
    @PUT("auth/password")
    CancelableCall<HttpResultNew<ResetPwdResult>> changePassword(@Body RequestBody body);

    //说明 注销当前设备，body 为 {device_id, device_name, device_version}
    @POST("device/unregister")
    CancelableCall<HttpResultNew> unregisterDevice(@Body RequestBody body);

    //说明 完善个人信息，body 为 CompleteInfoParams
    @PUT("user/profile")
    CancelableCall<HttpResultNew<SessionResult.UserBean>> uploadProfile(@Body RequestBody body);

    //说明 用短信验证码校验并绑定手机号
    @POST("auth/phone/bind")
    CancelableCall<HttpResultNew> bindPhone(@Query("phone") String phone, @Query("code") String code);
}
