package api;

import com.alleno.ccvideolibrary.tuiroom.network.model.CCUserInfo;
import com.alleno.prototype.module.contacts.model.DoctorInfoBean;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 当前用户资料接口
 */
public interface UserApi {
    //说明 修改当前用户资料，body 中只带要修改的字段，如 {"avatar": url}
    @PUT("user/info")
    CancelableCall<HttpResultNew> updateUserInfo(@Body RequestBody body);

    //说明 按用户名批量查用户，body 为用户名 JSON 数组
    @POST("user/batch")
    CancelableCall<HttpResultNew<List<CCUserInfo>>> getUsersByUsername(@Body RequestBody body);

    //说明 当前医生的执业信息（含国家医保医师编码）
    @GET("user/doctor_info")
    CancelableCall<HttpResultNew<DoctorInfoBean>> getDoctorInfo();
}
