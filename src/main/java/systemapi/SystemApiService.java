package systemapi;

import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.SysUserResult;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;

/**
 * 系统用户接口。
 */
public interface SystemApiService {
    //说明 系统用户（系统消息的发送方等）
    @GET("system/users")
    CancelableCall<HttpResultNew<List<SysUserResult>>> getSysUsers();
}
