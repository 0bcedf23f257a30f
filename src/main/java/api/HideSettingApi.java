package api;

import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.session.model.CardBtStatusBean;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SessionResult;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 注册、找回/修改密码、隐私设置，以及 IM 卡片按钮自带地址的请求。
 */
public interface HideSettingApi {
    //说明 向卡片消息给出的地址提交 JSON
    @POST
    CancelableCall<HttpResultNew> postRaw(@Url String url, @Body RequestBody body);

    //说明 向卡片消息给出的地址查询按钮状态
    @GET
    CancelableCall<HttpResultNew<CardBtStatusBean>> getCardBtStatus(@Url String url);

    //说明 医生注册，body 为 {device_id, device_name, device_version, employee_id, phone, code, password, role}
    @POST("auth/register")
    CancelableCall<HttpResultNew<SessionResult>> registerDoctor(@Body RequestBody body);

    //说明 短信验证码重置密码，body 为 {phone, code, new_password, role}
    @PUT("auth/password/reset")
    CancelableCall<HttpResultNew> resetPassword(@Body RequestBody body);

    //说明 修改当前用户密码，body 为 {old_password, password}
    @PUT("user/password")
    CancelableCall<HttpResultNew<User>> updatePassword(@Body RequestBody body);

    //说明 设置是否隐藏手机号，1 隐藏，0 显示
    @PUT("user/hide")
    CancelableCall<HttpResultNew<User>> updateHideStatus(@Query("is_hide") int isHide);
}
