/*
 * Wraps the account endpoints (login, registration, passwords, SMS code, profile, device, token,
 * phone binding) and the local sign-out. Each request method builds a JSON body or plain
 * arguments, gets a service from ServiceProvider and enqueues the call with the caller's callback.
 * Some methods also return the CancelableCall so the caller can cancel it. Methods that use
 * AccountService share the static accountApi field, which is filled on first use, while the
 * HideSettingApi methods fetch a service on every call. Sign-out clears the user session, both IM
 * sessions, caches, web storage and Room tables, then routes to the login screen and stops the
 * idle timer.
 */
package app.account;



import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.model.CompleteInfoParams;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.module.session.model.CardBtStatusBean;
import com.alleno.prototype.module.session.tools.IMObserverHelper;
import com.alleno.prototype.module.setting.activity.StatementInfoActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.TxHttpUtils;
import com.alleno.txutils.network.callback.ResultCallback;
import com.alleno.txutils.network.callback.SimpleCallback2;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.ResetPwdResult;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.safe.widget.VerifyCodeDialog;
import com.alleno.txutils.util.AppBadgeHelper;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.LowerCaseUtils;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import app.commonvideo.MeetingActivityUtils;
import app.common.CustomPhraseCache;
import app.common.MbPhraseCache;
import app.config.AppConfigManager;
import app.config.RouterHelper;
import app.hybrid.HybridPrefs;
import app.idle.IdleTimer;
import app.network.adapter.CancelableCall;
import app.webview.WebViewHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import session.BooleanConstants;
import session.UserSession;

import auth.AccountService;
import api.HideSettingApi;
import kotlin.Unit;
import com.alleno.prototype.rxbus.RxBus;
import profile.ProfileParams;

public class AccountApi {

    /**
     * Shared AccountService, null until the first method that checks it assigns it. refreshToken
     * and the HideSettingApi methods use their own service instances and never set this field.
     */
    public static AccountService accountApi;

    /**
     * 登录
     */
    public static void login(Context context, String role, String aESKey, String phone, final LoadingCallback<HttpResultNew<SessionResult>> callback) {
        // Lazy setup repeated in each AccountService method, so any of them can be called first.
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }

        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the trace is printed and the request is still sent with whatever keys
        // were added before the failure.
        try {
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("device_name", DeviceUtils.getDeviceName());
            jsonObject.put("device_version", DeviceUtils.getDeviceVersion());
            jsonObject.put("role", role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //创建一个json格式的参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // aESKey and phone go to the service as separate arguments, not inside the JSON body,
        // which holds only the device fields and the role.
        accountApi.login(aESKey, phone, requestBody).enqueue(callback);
    }

    /**
     * Best-effort wipe of WebView cookies, the WebView Local Storage folder, hybrid prefs and
     * media caches. An exception at any step skips the remaining steps without any report.
     */
    public static void clearCache(Context context) {
        try {
            //清空所有Cookie
            System.gc();
            // createInstance must come before CookieSyncManager.getInstance(), which throws
            // IllegalStateException when no instance has been created.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            //清空此cache下localStorage相关缓存文件
            String path = context.getFilesDir().getParent() + "/app_webview/Local Storage";
            MediaFileUtils.deleteFile(new File(path));
            // Second path to the same Local Storage folder, built from the package name under
            // /data/data. Where it matches the first path, this delete targets an already removed
            // folder.
            String path2 = "/data/data/" + context.getPackageName() + "/app_webview/Local Storage";
            MediaFileUtils.deleteFile(new File(path2));

            WebViewHelper.clearAllCache(context);
            HybridPrefs.clearAll(context);

            MediaFileUtils.clearCache();
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * 注销登录（只做本地存储相关清除操作）
     */
    private static void logoutLocal(Context context) {


        // clear session
        UserSession.getInstance().clear(context);
        // 网易云信注销
        NIMClient.getService(AuthService.class).logout();
        // 腾讯IM登出
        TUILogin.logout(new TUICallback() {
            // Both result callbacks are empty, so sign-out continues without waiting for the IM
            // logout or reporting its result.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // Runs after the session and both IM logouts. Clears tab info, the two phrase caches, the
        // app badge (set to 0) and IM observers, then clears the web caches through clearCache.
        MessageDataEx.clearTabInfoBeanList(context);
        //清除快捷语缓存
        MbPhraseCache.clearMbPhraseCache(context);
        CustomPhraseCache.clearCustomPhraseCache(context);
        //清除app的角标数据
        AppBadgeHelper.setBadgeCountWithIcon(context, 0, R.mipmap.logo);
        IMObserverHelper.getInstance().clearObserve();
        clearCache(context);

        // 清空数据库数据
        try {
            // Tables are cleared in this order. An exception on one skips the deletes after it and
            // is only printed.
            RoomDbApp.Companion.getDatabase().getMultiSearchInfoDao().deleteAll();
            RoomDbApp.Companion.getDatabase().getContactDeptDao().deleteAll();
            RoomDbApp.Companion.getDatabase().getContactDoctorDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Navigation is skipped when context is null or is already LoginActivity or
        // StatementInfoActivity, so signing out from those screens does not open another login
        // screen.
        if (context != null && !(context instanceof LoginActivity) && !(context instanceof StatementInfoActivity)) {
            RouterHelper.navigate("/login/activity");
        }
        // The idle timer stop and closing of meeting activities run after the login route is
        // requested.
        clearSession(context);
        MeetingActivityUtils.finishMeetingActivities();
    }

    /**
     * 通过json字符串 上传
     */
    public static void postJson(String url, String jsonParams, LoadingCallback<HttpResultNew> callback) {
        try {
            // jsonParams is parsed only to check it and is serialised again. On a parse error a
            // toast is shown, no request is made and callback is never called.
            JSONObject jsonObject = new JSONObject(jsonParams);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            HideSettingApi hideSettingApi = ServiceProvider.getService(HideSettingApi.class);
            // url is passed to postRaw unchanged.
            hideSettingApi.postRaw(url, requestBody).enqueue(callback);
        } catch (JSONException e) {
            ToastHelper2.showShortToast("参数解析异常，请核对后再试");
            e.printStackTrace();
        }
    }

    /**
     * 完善信息
     */
    public static CancelableCall<HttpResultNew<SessionResult.UserBean>> submitCompleteInfo(Context context, CompleteInfoParams completeInfoParams, ProfileUpdateCallback callback) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }
        // The whole params object is serialised as the request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(completeInfoParams));

        // These values are captured before the request, so the event posted later carries what was
        // submitted, not what the server returns.
        final String avatar = completeInfoParams.getAvatar();
        final String idCard = completeInfoParams.getId_card();
        final String address = completeInfoParams.getAddress();
        final String name = completeInfoParams.getName();
        final String intro = completeInfoParams.getIntro();

        LoadingCallback<HttpResultNew<SessionResult.UserBean>> c = new LoadingCallback<HttpResultNew<SessionResult.UserBean>>(context) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast("修改失败，请稍后再试");
                callback.onFailure(e);
            }

            @Override
            public void onSuccess(HttpResultNew<SessionResult.UserBean> result) {
                int code = result.getCode();
                SessionResult.UserBean data = result.getData();
                // The returned user is saved whenever data is non-null, even when the code then
                // counts as a failure.
                if (data != null) {
                    //更新用户信息
                    UserSession.getInstance().saveUserJson(JsonUtils.toJson(data));
                }
                // Only codes 0 and 30777 count as success. For example, code 30777 with data saves
                // the user, calls onSuccess and posts the event. Code 5 shows a toast and calls
                // onFailure with the server message.
                if (code != 0 && 30777 != code) {
                    ToastHelper2.showShortToast("修改失败，请稍后再试");
                    callback.onFailure(new TxException(result.getMessage()));
                } else {
                    // onSuccess runs before the re-save and event below; a null data returns here
                    // without posting an event.
                    callback.onSuccess(result);
                    SessionResult.UserBean user = result.getData();
                    if (user == null) {
                        return;
                    }
                    //更新用户信息
                    UserSession.getInstance().saveUserJson(JsonUtils.toJson(user));
                    // Subscribers on RxBus receive the five submitted fields as a ProfileParams
                    // event.
                    ProfileParams p = new ProfileParams();
                    p.avatar = (avatar);
                    p.idCard = (idCard);
                    p.address = (address);
                    p.name = (name);
                    p.intro = (intro);
                    RxBus.getInstance().post(p);
                }
            }
        };
        // Returned so the caller can cancel the upload. A cancelled call may leave the callbacks
        // above unrun.
        CancelableCall<HttpResultNew<SessionResult.UserBean>> call = accountApi.uploadProfile(requestBody);
        call.enqueue(c);
        return call;
    }

    /**
     * Results of submitCompleteInfo: onSuccess gets the whole response for codes 0 and 30777,
     * onFailure covers transport errors and every other code.
     */
    public interface ProfileUpdateCallback {
        void onFailure(TxException e);

        void onSuccess(HttpResultNew entity);
    }

    /**
     * 退出
     */
    public static void logout(Context context) {
        // Local cleanup only; no request is sent to the server.
        logoutLocal(context);
    }

    /**
     * 获取卡状态
     */
    public static void getCardBtStatus(final String cardBtType, LoadingCallback<HttpResultNew<CardBtStatusBean>> callback) {
        // cardBtType is passed to the service unchanged.
        ServiceProvider.getService(HideSettingApi.class).getCardBtStatus(cardBtType).enqueue(callback);
    }


    /**
     * Called from the dialog's confirm handler with the typed captcha. It returns a Unit-typed
     * value because the confirm lambda returns this method's result.
     */
    private static Unit sendSmsWithCaptcha(final String phone, final LoadingCallback callback, final VerifyCodeDialog dialog, String captcha) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }
        CancelableCall<HttpResultNew> call = accountApi.sendSms(phone, captcha);
        // CaptchaCallback keeps the dialog open and refreshes it on any failure, and closes it
        // only on code 0.
        call.enqueue(new CaptchaCallback(callback, dialog));
        return null;
    }

    /**
     * 刷新token
     */
    public static void refreshToken(LoadingCallback<HttpResultNew> callback) {

        // When the StringUtils.isTrimEmpty check on the token is true, the method returns without a request and
        // callback is never called.
        String token = UserSession.getInstance().getAccessToken(Utils.getApp());
        if (StringUtils.isTrimEmpty(token)) {
            return;
        }

        AccountService refreshTokenApi = ServiceProvider.getService(AccountService.class);
        // The token is sent twice, as a bearer header value and as a plain argument. For example,
        // token "abc" gives "Bearer abc" and "abc".
        refreshTokenApi.refreshToken("Bearer " + token, token).enqueue(callback);
    }

    /**
     * @param captcha 验证码
     */
    public static void registerDoctor(Context context, String employeeId, String phone, String captcha,
                                      String password, LoadingCallback<HttpResultNew<SessionResult>> callback) {

        JSONObject jsonObject = new JSONObject();
        // Unlike login, the request is built and sent inside the try. A JSONException shows a
        // toast, sends nothing and never calls callback.
        try {
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("device_name", DeviceUtils.getDeviceName());
            jsonObject.put("device_version", DeviceUtils.getDeviceVersion());
            jsonObject.put("employee_id", employeeId);
            jsonObject.put("phone", phone);
            jsonObject.put("code", captcha);
            // The password is lowercased before sending. Every password sent by this class goes
            // through LowerCaseUtils.lowerCase, so all entry points must agree on this.
            jsonObject.put("password", LowerCaseUtils.lowerCase(password));
            // Role is fixed to "doctor" here, while login takes the role as a parameter.
            jsonObject.put("role", "doctor");

            //创建一个json格式的参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ServiceProvider.getService(HideSettingApi.class).registerDoctor(requestBody).enqueue(callback);
        } catch (JSONException e) {
            ToastHelper2.showShortToast("有数据为空，请核对后再试");
            e.printStackTrace();
        }

    }

    /**
     * 修改密码
     */
    public static void changePassword(String oldPassword, String newPassword, LoadingCallback<HttpResultNew<ResetPwdResult>> callback) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }
        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        // A put failure is only printed; the request is still sent with the keys added before it.
        try {
            jsonObject.put("old_password", LowerCaseUtils.lowerCase(oldPassword));
            jsonObject.put("password", LowerCaseUtils.lowerCase(newPassword));
            jsonObject.put("role", "doctor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //创建一个json格式的参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        accountApi.changePassword(requestBody).enqueue(callback);
    }

    /**
     * 重置密码
     */
    public static void resetPassword(String phone, String captcha, String newPassword, LoadingCallback<HttpResultNew> callback) {
        JSONObject jsonObject = new JSONObject();
        // Same rule as registerDoctor: a JSONException means a toast and no request.
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", captcha);
            jsonObject.put("new_password", LowerCaseUtils.lowerCase(newPassword));
            jsonObject.put("role", "doctor");
            //创建一个json格式的参数
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ServiceProvider.getService(HideSettingApi.class).resetPassword(requestBody).enqueue(callback);
        } catch (JSONException e) {
            ToastHelper2.showShortToast("有数据为空，请核对后再试");
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     */
    public static CancelableCall<HttpResultNew<User>> updatePassword(String oldPassword, String newPassword,
                                                                     final LoadingCallback<HttpResultNew<User>> callback) {

        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        // Same body as changePassword but without a role. It goes to HideSettingApi instead, and
        // the call is returned for cancelling.
        try {
            jsonObject.put("old_password", LowerCaseUtils.lowerCase(oldPassword));
            jsonObject.put("password", LowerCaseUtils.lowerCase(newPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //创建一个json格式的参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HideSettingApi api = ServiceProvider.getService(HideSettingApi.class);
        CancelableCall<HttpResultNew<User>> call = api.updatePassword(requestBody);
        call.enqueue(callback);
        return call;
    }

    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(final String phone, final LoadingCallback<HttpResultNew> callback) {

        // When the flag is on, with its default from BooleanConstants.SMS_CAPTCHA_DEFAULT, the code is
        // requested only after a captcha is confirmed in the dialog, and each confirm sends a new
        // request. Otherwise it is sent at once with a null captcha.
        if (AppConfigManager.getBooleanConfig("caring.sms.captcha.enabled", BooleanConstants.SMS_CAPTCHA_DEFAULT)) {
            // A new dialog is created on every call. Each confirm in it starts its own request
            // through sendSmsWithCaptcha.
            final VerifyCodeDialog dialog = new VerifyCodeDialog(phone);
            dialog.setOnConfirmClick((xdialog, captcha) ->
                    sendSmsWithCaptcha(phone, callback, xdialog, captcha)
            );
            dialog.showWithCancelable(false);
        } else {
            if (accountApi == null) {
                accountApi = ServiceProvider.getService(AccountService.class);
            }
            // Sent without a captcha. The caller's callback receives the raw result, with no code
            // check like the one in CaptchaCallback.
            CancelableCall<HttpResultNew> call = accountApi.sendSms(phone, null);
            call.enqueue(callback);
        }
    }


    /**
     * 校验登录
     */
    public static void loginChecked(final Context context, final String role, final String aESKey, final String phone, final LoadingCallback callback) {
        // Adapts the login result for the caller. Code 0 and the PWD_NOTINIT, NEED_VERFY and
        // NEED_BIND_DEVICE codes all reach callback.onSuccess, so the caller must branch on the
        // code for the follow-up step. Any other code reaches callback.onError with the result
        // wrapped.
        login(context, role, aESKey, phone, new LoadingCallback<HttpResultNew<SessionResult>>() {
            @Override
            public void onError(TxException e) {
                // A transport error only shows a toast; the caller's callback gets neither onError
                // nor onSuccess.
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<SessionResult> result) {
                if (result.getCode() == 0 || result.getCode() == TxException.PWD_NOTINIT || result.getCode() == TxException.NEED_VERFY || result.getCode() == TxException.NEED_BIND_DEVICE) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new TxException(result));
                }
            }
        });
    }


    /**
     * 登录
     */
    public static CancelableCall loginByPassword(final String role, String grantType, final String phone, final String password
                                                 , final String deviceId, final LoadingCallback callback) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }
        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone is sent as username. deviceId comes from the caller, while login reads it
            // from DeviceUtils.
            jsonObject.put("grant_type", grantType);
            jsonObject.put("password", LowerCaseUtils.lowerCase(password));
            jsonObject.put("username", phone);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", DeviceUtils.getDeviceName());
            jsonObject.put("device_version", DeviceUtils.getDeviceVersion());
            jsonObject.put("role", role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //创建一个json格式的参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Raw CancelableCall, so the callback's result type is not checked.
        CancelableCall call = accountApi.loginByPassword(requestBody);
        call.enqueue(callback);

        return call;
    }

    /**
     * 保存当前用户名
     */
    public static void bindAnalyticsUser(Context context) {
        User user = UserSession.getUserAs(User.class);
        // Stores the current username, or an empty string when no user is signed in, under a fixed
        // preference key.
        SpUtils.put(context, "5bef0efb6c633868", user == null ? "" : user.getUsername());
    }

    public static void clearSession(Context context) {
        // Only stops the idle timer; nothing is cleared from the session here.
        IdleTimer.getInstance().stopTimer();
    }

    /**
     * 注销设备
     */
    public static CancelableCall<HttpResultNew> unregisterDevice(Context context, LoadingCallback<HttpResultNew> callback) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }

        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        try {
            // Same device fields as login, without a role. A put failure is printed and the
            // request is still sent.
            jsonObject.put("device_id", DeviceUtils.getDeviceId(context));
            jsonObject.put("device_name", DeviceUtils.getDeviceName());
            jsonObject.put("device_version", DeviceUtils.getDeviceVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //创建一个json格式的参数
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        CancelableCall<HttpResultNew> call = accountApi.unregisterDevice(requestBody);
        call.enqueue(callback);

        return call;

    }

    /**
     * uploadAvatar
     */
    public static void uploadAvatar(Uri uri, SimpleCallback2<String> callback) {
        // The success string goes to the caller unchanged. Errors show a toast before being passed
        // on. Progress updates are ignored.
        TxHttpUtils.uploadFile(uri, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast("修改头像失败，请稍后再试");
                callback.onError(e);
            }

            @Override
            public void onProgress(int progress, long speed) {
            }
        });
    }

    public static void bindPhone(Context context, String aESKey, String phone, LoadingCallback<HttpResultNew> callback) {
        if (accountApi == null) {
            accountApi = ServiceProvider.getService(AccountService.class);
        }
        // aESKey and phone are passed as separate service arguments with no JSON body.
        accountApi.bindPhone(aESKey, phone).enqueue(callback);
    }

}
