package api;

import com.alleno.prototype.module.main.model.PatientInfoTitle;
import com.alleno.prototype.widget.model.GiveMsgPatientBean;
import com.alleno.prototype.widget.model.WorkOrderBean;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 工单、会话配置与定位接口（com.alleno.prototype.widget.OrderApi 使用）。
 */
public interface OrderService {
    //说明 修改工单就诊时间，body 为 {order_no, order_date}
    @PUT("work_order/date")
    CancelableCall<HttpResultNew> updateOrderDate(@Body RequestBody body);

    //说明 可赠送次数的患者
    @GET("work_order/give_msg_patients")
    CancelableCall<HttpResultNew<List<GiveMsgPatientBean>>> getGiveMsgPatients();

    //说明 会话的患者信息抬头，body 为 {conversation_id}
    @POST("work_order/patient_title")
    CancelableCall<HttpResultNew<PatientInfoTitle>> getPatientInfoTitle(@Body RequestBody body);

    //说明 工单
    @GET("work_order/{order_no}")
    CancelableCall<HttpResultNew<WorkOrderBean>> fetchWorkOrder(@Path("order_no") String orderNo);

    //说明 工单详情
    @GET("work_order/{order_no}/detail")
    CancelableCall<HttpResultNew<WorkOrderBean>> fetchWorkOrderDetail(@Path("order_no") String orderNo);

    //说明 工单状态
    @GET("work_order/{order_no}/status")
    CancelableCall<HttpResultNew<WorkOrderBean>> fetchWorkOrderStatus(@Path("order_no") String orderNo);

    //说明 修改会话配置，body 为 {conversation_id, config_id}
    @PUT("conversation/config")
    CancelableCall<HttpResultNew> updateConversationConfig(@Body RequestBody body);

    //说明 修改会话的配置 ID 组，config_ids 为逗号分隔，空串表示清空
    @PUT("conversation/{conversation_id}/config_ids")
    CancelableCall<HttpResultNew> updateConfigIds(@Path("conversation_id") String conversationId, @Query("config_ids") String configIds);

    //说明 上报当前定位，body 为 {longitude, latitude, address}
    @PUT("user/location")
    CancelableCall<HttpResultNew> updateLocation(@Body RequestBody body);
}
