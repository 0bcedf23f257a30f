/*
 * Posts a list of ids as a JSON array body to the user lookup service and delivers the parsed list
 * asynchronously to callback.
 */
package user;

import com.alleno.ccvideolibrary.tuiroom.network.model.CCUserInfo;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserApi {

    public static void fetchUsers(List<String> ids, HttpCallback<HttpResultNew<List<CCUserInfo>>> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(ids));
        // Fully qualified because this class shares the simple name UserApi.
        api.UserApi userApi = ServiceProvider.getService(api.UserApi.class);
        userApi.getUsersByUsername(body).enqueue(callback);
    }
}
