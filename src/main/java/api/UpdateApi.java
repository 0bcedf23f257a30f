package api;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.TxUpdateResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 版本检查接口。返回 Retrofit 自己的 Call，调用方把它放进 Call 列表以便取消。
 */
public interface UpdateApi {
    //说明 查询客户端最新版本
    @GET("api/version")
    Call<HttpResultNew<TxUpdateResult>> checkUpdate(@Query("client_id") String clientId, @Query("platform") String platform);
}
