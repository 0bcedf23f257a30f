/*
 * Routes each mini-program call to the HybridJsBridge method of the same name. The method is found
 * by reflection with the signature (Object, CompletionHandler), and the bridge's reply is turned
 * from a JSON string into a JSON object. Each call creates a new bridge and stores it in a static
 * field. handleActivityResult then completes the callback that this latest bridge keeps under a
 * request code. The V2 signing delegate skips the bridge and calls CaSignManager directly.
 */
package com.alleno.prototype.module.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.prototype.module.mdt.HybridJsBridge;
import com.alleno.prototype.module.mdt.model.CAStartSignParams;
import com.alleno.txutils.util.JsonUtils;

import org.json.JSONObject;

import app.ca.CaSignManager;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import wendu.dsbridge.CompletionHandler;

/**
 * 小程序接口：与 H5 的同名接口做同样的事，交给 HybridJsBridge 处理，结果回给小程序
 */
public class UniNavHelper {

    /**
     * 最近一次调用所用的桥，页面结果（选择联系人等）交给它等待的回调
     */
    private static HybridJsBridge lastBridge;

    /**
     * 一个小程序接口：按名称调用 HybridJsBridge 的方法
     */
    public static class Delegate {
        /**
         * Must name a public HybridJsBridge method taking (Object, CompletionHandler); otherwise
         * getMethod throws and the call answers with the -1 error result.
         */
        private final String method;

        Delegate(String method) {
            this.method = method;
        }

        public void call(Activity activity, String json, UniJSCallback callback) {
            HybridJsBridge bridge = new HybridJsBridge(activity);
            // Stored before the call runs, so an activity result that this call starts is looked
            // up on this bridge. A later call replaces it.
            lastBridge = bridge;
            try {
                // A null or empty string becomes a null argument; malformed JSON throws
                // JSONException and is answered by the catch.
                Object args = TextUtils.isEmpty(json) ? null : new JSONObject(json);
                // An exception thrown inside the bridge method arrives wrapped in
                // InvocationTargetException. The error message below is then that wrapper's text.
                HybridJsBridge.class.getMethod(method, Object.class, CompletionHandler.class)
                        .invoke(bridge, args, (CompletionHandler<Object>) value -> callback.invoke(toUniResult(value)));
            } catch (Exception e) {
                e.printStackTrace();
                // Errors take the same result shape as successes, with code -1, and also pass
                // through toUniResult.
                callback.invoke(toUniResult(new HybridResult("-1", String.valueOf(e), "").toJSONString()));
            }
        }
    }

    /**
     * The field names do not always match the method: Delegate4PreviewFile calls previewFile and
     * Delegate4SendCusIMMessage calls sendCustomMessage.
     */
    public static final Delegate Delegate4callAV = new Delegate("callAV");
    public static final Delegate Delegate4certDown = new Delegate("certDown");
    public static final Delegate Delegate4clearCert = new Delegate("clearCert");
    public static final Delegate Delegate4existsCert = new Delegate("existsCert");
    public static final Delegate Delegate4getCASignImage = new Delegate("getCASignImage");
    public static final Delegate Delegate4openNativeInterface = new Delegate("openNativeInterface");
    public static final Delegate Delegate4openShare = new Delegate("openShare");
    public static final Delegate Delegate4PreviewFile = new Delegate("previewFile");
    public static final Delegate Delegate4refreshToken = new Delegate("refreshToken");
    public static final Delegate Delegate4saveImage = new Delegate("saveImage");
    public static final Delegate Delegate4selectContact = new Delegate("selectContact");
    public static final Delegate Delegate4SendCusIMMessage = new Delegate("sendCustomMessage");
    public static final Delegate Delegate4startCASign = new Delegate("startCASign");
    public static final Delegate Delegate4startConversation = new Delegate("startConversation");

    /**
     * 签名 V2：回传整理后的结果（status、message、data），而不是 CA 的原始数据
     */
    public static final Delegate Delegate4startCASignV2 = new Delegate("startCASign") {
        // This override ignores its method name, does not set lastBridge, and hands the CA
        // callback's second value to the mini-program without toUniResult.
        @Override
        public void call(Activity activity, String json, UniJSCallback callback) {
            CAStartSignParams params = JsonUtils.fromJson(json, CAStartSignParams.class);
            if (params == null) {
                callback.invoke(toUniResult(new HybridResult("-1", "传参异常", "").toJSONString()));
                return;
            }
            CaSignManager.getInstance().signWithJsCallback(activity, params.getType(), params.getUniqueIds(),
                    (orgData, back) -> callback.invoke(back));
        }
    };

    /**
     * @return 结果已交给等待该请求码的回调时为 true
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // false covers both no bridge yet and no callback waiting for this request code, so the
        // caller can handle the result itself.
        CompletionHandler handler = lastBridge == null ? null : lastBridge.getPendingCallback(requestCode);
        if (handler == null) {
            return false;
        }
        // Removed before completing, so a second result with the same request code finds nothing
        // and returns false.
        lastBridge.removePendingCallback(requestCode);
        // Only RESULT_OK counts as success; RESULT_CANCELED and any other code give the -1 result.
        if (resultCode == Activity.RESULT_OK) {
            handler.complete(new HybridResult("0", "OK", "success").toJSONString());
        } else {
            handler.complete(new HybridResult("-1", "取消", "").toJSONString());
        }
        return true;
    }

    /**
     * 桥的结果多为 JSON 字符串，小程序收 JSON 对象
     */
    private static Object toUniResult(Object value) {
        // Example: " {\"a\":1} " is trimmed and parsed to an object; "ok" comes back as it is.
        // "[bad" fails to parse and the original, untrimmed string is returned. Values that are
        // not strings pass through unchanged.
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    return JSON.parse(text);
                } catch (Exception ignore) {
                }
            }
        }
        return value;
    }
}
