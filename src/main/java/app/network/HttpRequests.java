/*
 * Groups a few standalone requests with the idle-timeout lock. Each request method gets the call
 * from ServiceProvider, enqueues it with the caller's callback and returns it. handleIdleTimeout
 * moves to the main thread and registers one app-status listener. On the next return to the
 * foreground, the listener removes itself, clears the shared field and opens the gesture lock
 * screen. The lock screen opens only if a lock password exists and the screen is not already open.
 */
package app.network;

import android.app.Activity;
import android.text.TextUtils;

import com.alleno.prototype.module.contacts.model.DoctorInfoBean;
import com.alleno.prototype.module.message.GroupApi;
import com.alleno.prototype.module.message.model.BatchQuitGroupParam;
import com.alleno.prototype.module.security_verify.LockActivity;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import api.UserApi;
import app.account.UserUtils;
import app.network.adapter.CancelableCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 零散的请求与会话处理。请求方法立即发出，并返回 call 供调用方取消。
 */
public class HttpRequests {

    /**
     * 闲置超时后登记的回前台监听；已登记时为非 null，计时器再次触发不会重复登记。只在主线程读写。
     */
    private static Utils.OnAppStatusChangedListener idleLockListener;

    /**
     * 当前医生的执业信息
     */
    public static CancelableCall getDoctorInfo(HttpCallback<HttpResultNew<DoctorInfoBean>> callback) {
        CancelableCall<HttpResultNew<DoctorInfoBean>> call = ServiceProvider.getService(UserApi.class).getDoctorInfo();
        call.enqueue(callback);
        return call;
    }

    /**
     * 批量移出群成员
     */
    public static CancelableCall batchQuitGroup(BatchQuitGroupParam param, HttpCallback<HttpResultNew> callback) {
        // The parameter object is sent as a JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(param));
        CancelableCall<HttpResultNew> call = ServiceProvider.getService(GroupApi.class).batchQuitGroup(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 已登录的应用在后台闲置超时：回到前台时先校验手势密码。由 IdleTimer 在计时线程调用。
     */
    public static void handleIdleTimeout() {
        // The field is only touched on the main thread. Posting there keeps the null check and the
        // assignment from racing with the listener clearing the field.
        ThreadUtils.runOnUiThread(() -> {
            if (idleLockListener != null) {
                return;
            }
            idleLockListener = new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground(Activity activity) {
                    // Unregistering first makes the listener fire only once. Clearing the field
                    // lets a later timeout register a new listener.
                    AppUtils.unregisterAppStatusChangedListener(this);
                    idleLockListener = null;
                    // 未设置手势密码（或已退出登录）时没有可校验的密码
                    if (!TextUtils.isEmpty(UserUtils.getLockPassword(activity))
                            && !ActivityUtils.isActivityExistsInStack(LockActivity.class)) {
                        LockActivity.start(activity);
                    }
                }

                @Override
                public void onBackground(Activity activity) {
                }
            };
            AppUtils.registerAppStatusChangedListener(idleLockListener);
        });
    }
}
