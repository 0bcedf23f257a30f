package app.service;

import com.alleno.txutils.network.model.BindDeviceBean;
import com.alleno.txutils.network.model.DeviceInfo;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 账号登录设备的绑定、解绑与列表。
 */
public interface DeviceService {
    //说明 绑定当前设备，body 为 BindDeviceParams；返回账号已绑定的设备
    @POST("device/bind")
    CancelableCall<HttpResultNew<List<BindDeviceBean>>> bindDevice(@Body RequestBody body);

    //说明 解绑设备，body 为 {device_id}
    @POST("device/unbind")
    CancelableCall<HttpResultNew> unbindDevice(@Body RequestBody body);

    //说明 账号已登录过的设备
    @GET("device/list")
    CancelableCall<HttpResultNew<List<DeviceInfo>>> deviceList();
}
