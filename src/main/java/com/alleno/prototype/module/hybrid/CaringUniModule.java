/*
 * Exposes native features to uni-app pages as JavaScript-callable methods. Each method returns at
 * once when no callback was passed, then takes the hosting Activity from the uni SDK instance's
 * context. Most methods turn their JSON arguments into a string and hand that, with the callback,
 * to a UniNavHelper delegate or to ApiBridge by method name. The rest build their answer locally,
 * or parse the arguments into model beans and open a native screen, a micro app or a time picker
 * themselves. Activity results are offered to UniNavHelper before the default module handling sees
 * them.
 */
package com.alleno.prototype.module.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.mdt.model.HybridDoctorInfo;
import com.alleno.prototype.module.mdt.model.StartMicroAppParam;
import com.alleno.prototype.module.mdt.model.TimePickerBean;
import com.alleno.prototype.module.mdt.model.VersionInfoParam;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.JsonUtils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import app.common.DatePickerHelper;
import app.torrilio.TorriLioLauncher;
import bridge.ApiBridge;

/**
 * api方式定义的接口调用
 *
 */
public class CaringUniModule extends UniModule {
    private final String TAG = "CaringUniModule: ";

    /**
     * Forwards the call unchanged to its UniNavHelper delegate, which gets the activity, the
     * serialized arguments and the callback to answer through.
     */
    @UniJSMethod(uiThread = true)
    public void callAV(JSONObject args, final UniJSCallback callback) {
        // A call made without a callback is dropped entirely, so the native action never runs;
        // every exposed method here starts with this guard, even those that never invoke the
        // callback.
        if (callback == null) {
            return;
        }
        // The cast requires the uni instance to be hosted by an Activity; any other context type
        // throws ClassCastException here.
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        // fastjson's toJSONString turns the argument object back into text, so the delegate parses
        // its own fields from a string instead of sharing this JSONObject.
        UniNavHelper.Delegate4callAV.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void certDown(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4certDown.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void clearCert(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4clearCert.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void existsCert(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4existsCert.call(activity, args.toJSONString(), callback);
    }

    /**
     * Runs off the UI thread and ignores its arguments; it answers with app name, version code and
     * name, device id, name and version, and the OS label.
     */
    @UniJSMethod(uiThread = false)
    public void getAppInfo(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        VersionInfoParam param = new VersionInfoParam();
        param.setApp_name(AppUtils.getAppName());
        // The numeric version code is sent as a string, for example 42 becomes "42".
        param.setVersion_code(String.valueOf(AppUtils.getAppVersionCode()));
        param.setVersion_name(AppUtils.getAppVersionName());
        param.setDevice_id(DeviceUtils.getDeviceId(activity));
        param.setDevice_name(DeviceUtils.getDeviceName());
        param.setDevice_version(DeviceUtils.getDeviceVersion());
        // Prefixes the system version with "Android ", giving a value such as "Android 13".
        param.setSystem("Android " + DeviceUtils.getSystemVersion());
        // Round trip: JsonUtils serializes the bean, then fastjson parses that text back into a
        // JSONObject, so the keys are whatever names JsonUtils writes for the bean's fields.
        callback.invoke((JSONObject) JSON.parse(JsonUtils.toJson(param)));
    }

    @UniJSMethod(uiThread = true)
    public void getCASignImage(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4getCASignImage.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = false)
    public void getToken(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        // Resolved by ApiBridge under the fixed name "getToken", and its result is passed straight
        // to the callback; getUserInfo below follows the same path with its own name.
        ApiBridge.callApi(activity, "getToken", args.toJSONString(), result -> callback.invoke(result));
    }

    @UniJSMethod(uiThread = false)
    public void getUserInfo(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        ApiBridge.callApi(activity, "getUserInfo", args.toJSONString(), result -> callback.invoke(result));
    }

    /**
     * UniNavHelper gets the first look at every activity result; only when it returns false does
     * the base module handling run, so results it recognises never reach the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!UniNavHelper.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Parses the arguments into HybridDoctorInfo and opens the contact page only when parsing gave
     * an object with a non-empty username; otherwise nothing happens, and the callback is never
     * invoked either way.
     */
    @UniJSMethod(uiThread = true)
    public void openDoctor(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        HybridDoctorInfo info = JsonUtils.fromJson(args.toJSONString(), HybridDoctorInfo.class);
        if (info != null && !TextUtils.isEmpty(info.getUsername())) {
            ContactInfoActivity.start(activity, info.getUsername());
        }
    }

    @UniJSMethod(uiThread = true)
    public void openNativeInterface(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4openNativeInterface.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void openShare(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4openShare.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod
    public void previewFile(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4PreviewFile.call(activity, args.toJSONString(), callback);
    }

    /**
     * Parses the arguments into HybridActivityParams and opens them in MDTWebActivity; the
     * callback is only used for the null guard.
     */
    @UniJSMethod(uiThread = true)
    public void pushWindow(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        HybridActivityParams hybridActivityParams = JsonUtils.fromJson(args.toJSONString(), HybridActivityParams.class);
        MDTWebActivity.start(activity, hybridActivityParams);
    }

    @UniJSMethod(uiThread = false)
    public void refreshToken(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4refreshToken.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void saveImage(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4saveImage.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void selectContact(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4selectContact.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod
    public void sendCustomMessage(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4SendCusIMMessage.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void startCASign(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4startCASign.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void startCASignV2(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4startCASignV2.call(activity, args.toJSONString(), callback);
    }

    @UniJSMethod(uiThread = true)
    public void startConversation(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        UniNavHelper.Delegate4startConversation.call(activity, args.toJSONString(), callback);
    }

    /**
     * Parses the arguments into StartMicroAppParam and opens that app id at its index page through
     * TorriLioLauncher; no result is sent back to the page.
     */
    @UniJSMethod(uiThread = true)
    public void startMicroApp(JSONObject args, final UniJSCallback callback) {

        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        StartMicroAppParam param = JsonUtils.fromJson(args.toJSONString(), StartMicroAppParam.class);
        TorriLioLauncher.openTinyApp(param.getAppId(), param.getIndexPage());

    }

    /**
     * Builds a picker from TimePickerBean on the hosting activity and answers each selection with
     * an object holding one key, "time", whose value is the picked text.
     */
    @UniJSMethod(uiThread = true)
    public void timePicker(JSONObject args, final UniJSCallback callback) {
        if (callback == null) {
            return;
        }
        final Activity activity = (Activity) mUniSDKInstance.getContext();
        TimePickerBean param = JsonUtils.fromJson(args.toJSONString(), TimePickerBean.class);

        DatePickerHelper datePickerHelper = new DatePickerHelper(activity);

        DatePickerHelper.OnTimeSelectListener listener = new DatePickerHelper.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String time, View v) {
                // A fresh JSONObject per selection, e.g. {"time": "<picked text>"}, where the text
                // format comes from DatePickerHelper.
                JSONObject data = new JSONObject();
                data.put("time",time);
                callback.invoke(data);
            }
        };
        // Arguments go in the order mode, minimum date, maximum date, initial date, listener;
        // show() displays the picker straight away.
        datePickerHelper.createTimePicker(
                param.getMode(),

                param.getMinDate(),
                param.getMaxDate(),

                param.getBeginDate(),
                listener).show();
    }
}
