package api;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.NewTokenResult;

import app.network.adapter.CancelableCall;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * token 刷新接口
 */
public interface TokenApi {
    //说明 用 refresh_token 换取新的 access_token
    @POST("auth/token/refresh")
    CancelableCall<HttpResultNew<NewTokenResult>> refreshToken(@Query("refresh_token") String refreshToken);
}
