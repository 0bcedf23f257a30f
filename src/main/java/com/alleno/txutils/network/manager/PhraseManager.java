/*
 * Static wrappers for phrase and conversation requests on PhraseApi. Each method builds its
 * arguments, either plain identifiers or a JSON RequestBody. It enqueues the request with the
 * caller's callback and returns the call so it can be cancelled. The api field is set once when
 * the class loads, and only getImSystemAppInfo fetches it again if it is null.
 */
package com.alleno.txutils.network.manager;

import app.network.adapter.CancelableCall;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.callback.LoadingCallback;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMSystemAppInfo;
import com.alleno.txutils.network.model.ResultPhraseBean;
import com.alleno.txutils.network.model.SetTreatStateBean;
import com.alleno.txutils.util.JsonUtils;

import api.PhraseApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取常用语
 */
public class PhraseManager {
    /**
     * Every method except getImSystemAppInfo dereferences this field without a null check.
     */
    static PhraseApi api = ServiceProvider.getService(PhraseApi.class);

    public static CancelableCall postQuickReply(String messageContent, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        // The body is {"reply": messageContent}. With org.json a null messageContent removes the
        // key, so an empty object is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("reply", messageContent);
        } catch (JSONException e) {
            // The error is printed and the request is still sent.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> userCall = api.postQuickReply(requestBody);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 取消接诊
     */
    public static CancelableCall cancelAccept(String conversationId, HttpCallback<HttpResultNew> httpCallback) {
        // The conversation id is the only argument, and the response carries no typed data.
        CancelableCall<HttpResultNew> userCall = api.cancelAccept(conversationId);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 结束会话
     */
    public static CancelableCall closeConversation(String conversationId, HttpCallback<HttpResultNew> httpCallback) {
        // Uses the same single-id pattern as cancelAccept, against the close endpoint.
        CancelableCall<HttpResultNew> userCall = api.closeConversation(conversationId);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 删除常用语，返回剩余的自定义常用语
     */
    public static CancelableCall deletePhrase(String id, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> userCall = api.deletePhrase(id);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * This is the only method here that takes a LoadingCallback and returns a typed
     * CancelableCall, so the caller keeps the result type on the returned call.
     */
    public static CancelableCall<HttpResultNew<IMSystemAppInfo>> getImSystemAppInfo(String id, LoadingCallback<HttpResultNew<IMSystemAppInfo>> httpCallback) {
        // Fetches the service again when the static field is null before use.
        if (api == null) {
            api = ServiceProvider.getService(PhraseApi.class);
        }
        CancelableCall<HttpResultNew<IMSystemAppInfo>> userCall = api.getImSystemAppInfo(id);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    public static CancelableCall fetchPhrases(String client_token, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        // client_token is passed through unchanged; no check is made for an empty or null value.
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> userCall = api.getPhrases(client_token);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 获取分组常用语
     */
    public static CancelableCall fetchPhrasesByType(String patient_id, String type, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        // patient_id and type are passed as given to getPhrasesByType.
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> call = api.getPhrasesByType(patient_id, type);
        call.enqueue(httpCallback);
        return call;
    }

    public static CancelableCall submitApplyOperation(String apply_id, String operation, String remark, HttpCallback<HttpResultNew> httpCallback) {
        // The body holds apply_id, operation and remark. With org.json a null value drops that
        // key, so a null remark sends only the other two.
        JSONObject object = new JSONObject();
        try {
            object.put("apply_id", apply_id);
            object.put("operation", operation);
            object.put("remark", remark);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        CancelableCall<HttpResultNew> userCall = api.submitApplyOperation(requestBody);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 重新打开会话
     */
    public static CancelableCall restartConversation(String conversationId, HttpCallback<HttpResultNew> httpCallback) {
        // Follows the same single-id pattern as closeConversation, against the reopen endpoint.
        CancelableCall<HttpResultNew> userCall = api.restartConversation(conversationId);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    public static CancelableCall getTreatState(String patient_id, HttpCallback<HttpResultNew<SetTreatStateBean>> httpCallback) {
        // The response body is parsed into a SetTreatStateBean.
        CancelableCall<HttpResultNew<SetTreatStateBean>> userCall = api.getTreatState(patient_id);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 保存常用语
     */
    public static CancelableCall savePhrases(List<ResultPhraseBean> list, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        // The whole list becomes one JSON body through JsonUtils.toJson, so every phrase is sent
        // in a single request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(list));
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> userCall = api.savePhrases(requestBody);
        userCall.enqueue(httpCallback);
        return userCall;
    }

    /**
     * 存常用语
     */
    public static CancelableCall savePhrase(ResultPhraseBean bean, HttpCallback<HttpResultNew<List<ResultPhraseBean>>> httpCallback) {
        // Sends one bean the same way but to a different endpoint, and the response is still typed
        // as the list.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(bean));
        CancelableCall<HttpResultNew<List<ResultPhraseBean>>> userCall = api.savePhrase(requestBody);
        userCall.enqueue(httpCallback);
        return userCall;
    }
}
