/*
 * Serves both ends of a cross-process API call. handleRequest answers "getToken" and "getUserInfo"
 * by putting a JSON string under "KEY_API_PARAMS" in the received Message and sending it back
 * through its Messenger. callApi sends a request through IpcClient and passes the JSONObject reply
 * to a ResultCallback. Each step logs the current process name, the API name and its parameters.
 */
package bridge;


import com.blankj.utilcode.util.ProcessUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.ktx.CommonToolsKt;
import com.alleno.txutils.util.JsonUtils;

import kotlin.Unit;

import session.UserSession;

public class ApiBridge {
    public interface ResultCallback {
        void onResult(JSONObject result);
    }

    /**
     * 跨进程调用
     */
    public static void handleRequest(Context context, Messenger messenger, Message message, String apiName, String apiParams) {
        LogUtils.wTag("", String.format("process=%s\napiName=%s\napiMsg=%s",ProcessUtils.getCurrentProcessName(), apiName, apiParams));
        // Only these two names are answered; any other apiName gets no reply.
        if(TextUtils.equals(apiName, "getToken")){
            // With no user in session, an empty access_token is still sent, so the caller always
            // gets the key.
            if(UserSession.hasUser()){
                String token = UserSession.getInstance().getAccessToken(context);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("access_token", token);
                sendResult(messenger, message, jsonObject);
            }else{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("access_token", "");
                sendResult(messenger, message, jsonObject);
            }
        } else if(TextUtils.equals(apiName, "getUserInfo")){
            if(UserSession.hasUser()){
                // The user is serialized to a JSON string and parsed back into a JSONObject; with
                // no user, an empty object is sent.
                sendResult(messenger, message, (JSONObject) JSON.parse(JsonUtils.toJson(UserSession.getUserAs(User.class))));
            }else{
                sendResult(messenger, message, new JSONObject());
            }
        }
    }

    /**
     * 发送接口请求，并通过回调返回结果
     */
    public static void callApi(Context context, String apiName, String apiParams, ResultCallback resultCallback) {
        LogUtils.wTag("", String.format("process=%s\napiName=%s\napiMsg=%s",ProcessUtils.getCurrentProcessName(), apiName, apiParams));
        // The lambda fits IpcClient's Kotlin function type, which is why notifyCallback is
        // declared to return Unit.
        IpcClient.INSTANCE.sendApiMessage(context, apiName, apiParams, ( json) -> notifyCallback(resultCallback, apiName, apiParams, json));
    }

    //回调结果并打印日志
    private static Unit notifyCallback(ResultCallback resultCallback, String apiName, String apiParams, JSONObject json) {
        // The callback runs before the log line, so an exception thrown by onResult skips that
        // log.
        resultCallback.onResult(json);
        LogUtils.wTag("", String.format("process=%s\napiName=%s\napiMsg=%s\napiCallback=%s",ProcessUtils.getCurrentProcessName(), apiName, apiParams, JsonUtils.toJson(json)));
        // Returns null rather than Unit.INSTANCE.
        return null;
    }

    //通过Messenger回传结果
    private static void sendResult(Messenger messenger, Message message, JSONObject callbackContent) {
        // The incoming Message is reused as the reply, and its data Bundle is replaced. Any
        // failure while sending is caught and only logged.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_API_PARAMS", CommonToolsKt.toJson(callbackContent));
            message.setData(bundle);
            messenger.send(message);
        } catch (Exception e) {
            LogUtils.wTag("", "sendCallback异常：" + e.getMessage());
        }
    }
}
