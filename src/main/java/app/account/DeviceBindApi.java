/*
 * Sends bind and unbind requests for the current device as JSON bodies through a DeviceService
 * fetched on first use. bindDevice fills BindDeviceParams from the context and DeviceUtils, then
 * enqueues and returns the call; unbindDevice enqueues without returning a handle, so its caller
 * cannot cancel it.
 */
package app.account;

import android.content.Context;

import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.BindDeviceBean;
import com.alleno.txutils.network.model.BindDeviceParams;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.DeviceUtils;
import com.alleno.txutils.util.JsonUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.adapter.CancelableCall;
import app.service.DeviceService;

/**
 * 绑定设备
 */
public class DeviceBindApi {

    /**
     * Public, so it can be set from outside; either method fills it from ServiceProvider if it is
     * still null.
     */
    public static DeviceService deviceApi;

    /**
     * 绑定设备
     *
     * @param context               上下文对象
     * @param userId                用户ID
     * @param isNotify              是否自动通知
     * @param unbind_device_ids     需要解绑的设备ID集合
     * @param callback              请求回调
     */
    public static CancelableCall bindDevice(Context context, String userId, boolean isNotify, List<String> unbind_device_ids, LoadingCallback<HttpResultNew<List<BindDeviceBean>>> callback) {
        if (deviceApi == null) {
            deviceApi = ServiceProvider.getService(DeviceService.class);
        }
        BindDeviceParams params = new BindDeviceParams();
        params.setUser_id(userId);
        // Only the device id needs the context; name and version are read without it.
        params.setDevice_id(DeviceUtils.getDeviceId(context));
        params.setDevice_name(DeviceUtils.getDeviceName());
        params.setDevice_version(DeviceUtils.getDeviceVersion());
        params.setIs_notify(isNotify);
        // The ids go in the same request, so binding this device and unbinding others happen in
        // one call.
        params.setUnbinding_device_ids(unbind_device_ids);

        // The body is the JSON form of params, sent with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        CancelableCall<HttpResultNew<List<BindDeviceBean>>> call = deviceApi.bindDevice(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * 解绑设备
     *
     * @param device_id 设备ID
     * @param callback  回调
     */
    public static void unbindDevice(String device_id,LoadingCallback<HttpResultNew> callback){
        if (deviceApi == null) {
            deviceApi = ServiceProvider.getService(DeviceService.class);
        }
        // The body is a single device_id field; a JSONException is only printed and the request is
        // still sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("device_id",device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        CancelableCall<HttpResultNew> newCancelableCall = deviceApi.unbindDevice(body);
        newCancelableCall.enqueue(callback);
    }
}
