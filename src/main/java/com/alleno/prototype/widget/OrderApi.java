/*
 * Wraps OrderService endpoints in static helpers that build each request, start it asynchronously
 * and return the call. Each method enqueues with the caller's LoadingCallback, so results arrive
 * there, and the returned CancelableCall lets the caller cancel. Methods that send a body build a
 * JSONObject, serialise it and send it as application/json. The fetch methods and updateConfigIds
 * pass their values to OrderService as plain arguments.
 */
package com.alleno.prototype.widget;


import com.blankj.utilcode.util.StringUtils;
import com.alleno.prototype.module.main.model.PatientInfoTitle;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.model.GiveMsgPatientBean;
import com.alleno.prototype.widget.model.WorkOrderBean;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import api.OrderService;

public class OrderApi {
    /**
     * Created once when the class loads and shared by every helper.
     */
    static OrderService api = ServiceProvider.getService(OrderService.class);

    /**
     * 修改工单就诊时间
     *
     * @param orderNo
     * @param orderDate
     * @param callback
     */
    public static CancelableCall updateOrderDate(String orderNo, String orderDate, LoadingCallback<HttpResultNew> callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            // org.json drops a key whose value is null, so a null orderNo or orderDate is left out
            // of the body rather than sent as null.
            jsonObject.put("order_no", orderNo);
            jsonObject.put("order_date", orderDate);
        } catch (JSONException e) {
            // Only the stack trace is printed; the request still goes out with whatever keys were
            // put before the failure.
            e.printStackTrace();
        }

        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        CancelableCall<HttpResultNew> call = api.updateOrderDate(body);
        call.enqueue(callback);
        return call;

    }

    public static CancelableCall getGiveMsgPatients(LoadingCallback<HttpResultNew<List<GiveMsgPatientBean>>> callback) {

        // No values are passed from the client; OrderService defines the whole request.
        CancelableCall<HttpResultNew<List<GiveMsgPatientBean>>> call = api.getGiveMsgPatients();
        call.enqueue(callback);
        return call;

    }

    /**
     * 患者信息抬头
     *
     * @param conversationId
     * @param callback
     */
    public static CancelableCall getPatientInfoTitle(String conversationId, LoadingCallback<HttpResultNew<PatientInfoTitle>> callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("conversation_id", conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        CancelableCall<HttpResultNew<PatientInfoTitle>> call = api.getPatientInfoTitle(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 拉取工单对象
     *
     * @param conversationId
     * @param callback
     */
    public static CancelableCall fetchWorkOrder(String conversationId, LoadingCallback<HttpResultNew<WorkOrderBean>> callback) {

        // The conversation id is passed straight through with no null or empty check.
        CancelableCall<HttpResultNew<WorkOrderBean>> call = api.fetchWorkOrder(conversationId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 拉取工单详情
     *
     * @param orderNo
     * @param callback
     */
    public static CancelableCall fetchWorkOrderDetail(String orderNo, LoadingCallback<HttpResultNew<WorkOrderBean>> callback) {

        CancelableCall<HttpResultNew<WorkOrderBean>> call = api.fetchWorkOrderDetail(orderNo);
        call.enqueue(callback);
        return call;
    }

    /**
     * 拉取工单状态
     *
     * @param orderNo
     * @param callback
     */
    public static CancelableCall fetchWorkOrderStatus(String orderNo, LoadingCallback<HttpResultNew<WorkOrderBean>> callback) {

        CancelableCall<HttpResultNew<WorkOrderBean>> call = api.fetchWorkOrderStatus(orderNo);
        call.enqueue(callback);
        return call;
    }

    public static CancelableCall updateConversationConfig(String conversationId, String conversationConfigId, LoadingCallback<HttpResultNew> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversation_id", conversationId);
            // The second value is sent under the key config_id.
            jsonObject.put("config_id", conversationConfigId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        CancelableCall<HttpResultNew> call = api.updateConversationConfig(body);
        call.enqueue(callback);
        return call;
    }

    public static CancelableCall updateConfigIds(String conversationId, String configId1, String configId2, LoadingCallback<HttpResultNew> callback) {

        // If either id fails the StringUtils.isEmpty check, an empty string is sent. Otherwise the ids are
        // joined with a comma, e.g. "12" and "34" give "12,34".
        String configIds = StringUtils.isEmpty(configId1) || StringUtils.isEmpty(configId2) ? "" : String.format("%s,%s", configId1, configId2);
        // The ids go to OrderService as arguments rather than a JSON body, and an empty configIds
        // is still sent.
        CancelableCall<HttpResultNew> call = api.updateConfigIds(conversationId, configIds);
        call.enqueue(callback);
        return call;
    }

    /**
     * 上传定位信息
     *
     * @param longitude
     * @param latitude
     * @param address
     * @param callback
     */
    public static CancelableCall updateLocation(String longitude, String latitude, String address, LoadingCallback<HttpResultNew> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            // Coordinates are sent as strings exactly as given, so their format and precision are
            // left to the caller.
            jsonObject.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        CancelableCall<HttpResultNew> call = api.updateLocation(body);
        call.enqueue(callback);
        return call;
    }

}
