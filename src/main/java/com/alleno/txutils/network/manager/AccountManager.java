/*
 * Static entry points for account and configuration requests. Most methods use the AccountApi
 * obtained once when the class loads. They start the request asynchronously with the caller's
 * HttpCallback and return the CancelableCall so a screen can cancel it. requestSmsCode instead
 * goes through SmsApi and may show a captcha dialog first.
 */
package com.alleno.txutils.network.manager;


import com.blankj.utilcode.util.Utils;
import app.network.adapter.CancelableCall;
import app.config.AppConfigManager;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.model.APPConfigBean;
import com.alleno.txutils.network.model.APPConfigParam;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.safe.widget.VerifyCodeDialog;
import com.alleno.txutils.util.DeviceUtils;

import api.AccountApi;
import api.SmsApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import session.BooleanConstants;

/**
 * 登录相关接口
 * 
 */
public class AccountManager {

    /**
     * Resolved when the class is initialized; no method here fetches it again if it is null.
     */
    static AccountApi api = ServiceProvider.getService(AccountApi.class);

    public static CancelableCall submitCipherCode(String cipher, String code, HttpCallback<HttpResultNew<String>> httpCallback) {
        // The JSON body holds cipher, code, the fixed origin "android" and the current device id,
        // name and version.
        JSONObject object = new JSONObject();
        try {
            object.put("cipher", cipher);
            object.put("code", code);
            object.put("origin", "android");
            object.put("device_id", DeviceUtils.getDeviceId(Utils.getApp()));
            object.put("device_name", DeviceUtils.getDeviceName());
            object.put("device_version", DeviceUtils.getDeviceVersion());
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with whatever keys were
            // put before it.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        CancelableCall<HttpResultNew<String>> userCall = api.submitCipherCode(requestBody);
        userCall.enqueue(httpCallback);
        return userCall;
    }


    public static CancelableCall getAppConfig(String appCode, HttpCallback<HttpResultNew<List<APPConfigBean>>> httpCallback) {
        CancelableCall<HttpResultNew<List<APPConfigBean>>> userCall = api.getAppConfig(appCode);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    public static CancelableCall getAppConfigParams(HttpCallback<HttpResultNew<List<APPConfigParam>>> httpCallback) {
        CancelableCall<HttpResultNew<List<APPConfigParam>>> userCall = api.getAppConfigParams();
        userCall.enqueue(httpCallback);
        return userCall;
    }

    public static void requestSmsCode(String phone, HttpCallback<HttpResultNew> httpCallback) {
        // The captcha step runs when the remote flag "caring.sms.captcha.enabled" is true;
        // BooleanConstants.SMS_CAPTCHA_DEFAULT is used when the flag is absent.
        if (AppConfigManager.getBooleanConfig("caring.sms.captcha.enabled", BooleanConstants.SMS_CAPTCHA_DEFAULT)) {
            // The user cannot dismiss the dialog. Each confirm sends the phone with the typed
            // code, and VerifyCallback then refreshes or closes the dialog depending on the
            // result.
            VerifyCodeDialog verifyCodeDialog = new VerifyCodeDialog(phone);
            verifyCodeDialog
                    .setOnConfirmClick((dialog, code) -> {
                        ServiceProvider.getService(SmsApi.class).sendSms(phone, code).enqueue(new VerifyCallback(httpCallback, dialog));
                        return null;
                    })
                    .showWithCancelable(false);
        } else {
            // Without the captcha the code argument is null. The method returns nothing, so the
            // caller cannot cancel either SMS request.
            ServiceProvider.getService(SmsApi.class)
                    .sendSms(phone, null)
                    .enqueue(httpCallback);
        }
    }

    public static CancelableCall fetchServerConfig(String key, HttpCallback<HttpResultNew<String>> httpCallback) {
        CancelableCall<HttpResultNew<String>> userCall = api.getServerConfig(key);
        userCall.enqueue(httpCallback);
        return userCall;
    }
}
