package userapi;

import com.alleno.ccvideolibrary.tuiroom.network.model.CCUserInfo;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 按用户名批量查询用户信息
 */
public interface UserApiService {
    //说明 body 为用户名的 JSON 数组，返回顺序与之相同
    @POST("user/batch")
    CancelableCall<HttpResultNew<List<CCUserInfo>>> getUsersByUsername(@Body RequestBody body);
}
