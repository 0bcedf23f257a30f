/*
 * Declares Retrofit endpoints for reading and updating function menus. Each returns a
 * CancelableCall wrapping HttpResultNew, so callers can cancel a request in flight. The disease
 * variants use the same request and response shapes under a disease/ path prefix.
 */
package app.api;

import com.alleno.prototype.module.function.model.FuncInforBean;
import com.alleno.prototype.module.function.model.FuncMenuBean;
import com.alleno.txutils.network.model.HttpResultNew;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Paths are relative, so Retrofit resolves them against its configured base URL. The username
 * argument replaces the {username} segment, deptCode travels in the section_id header, and update
 * bodies are sent as the given RequestBody.
 */
public interface AppApi {
    //说明 获取小程序菜单
    @GET("app")
    CancelableCall<HttpResultNew<FuncMenuBean>> fetchAppMenu(@Header("section_id") String deptCode);

    //说明 获取disease功能菜单
    @GET("disease/app")
    CancelableCall<HttpResultNew<FuncMenuBean>> fetchDiseaseAppMenu(@Header("section_id") String deptCode);

    //说明 获取小程序常用功能
    @GET("app/username/{username}")
    CancelableCall<HttpResultNew<FuncInforBean>> getFuncInfoByUsername(@Path("username") String username);

    //说明 修改小程序常用功能
    @PUT("app/common")
    CancelableCall<HttpResultNew> updateAppCommon(@Body RequestBody body, @Header("section_id") String deptCode);

    //说明 修改disease常用功能
    @PUT("disease/app/common")
    CancelableCall<HttpResultNew> updateDiseaseAppCommon(@Body RequestBody body, @Header("section_id") String deptCode);
}
