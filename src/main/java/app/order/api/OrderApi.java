/*
 * Retrofit definition of two GET endpoints. One lists orders by in_hospital_sn and type, and the
 * other lists the detail items under one comb_no, narrowed by in_hospital_sn, item_type and
 * order_no. Both return a CancelableCall wrapping an HttpResultNew list.
 */
package app.order.api;

import com.alleno.prototype.module.doctor_advice.model.DoctorOrderResult;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceDetail;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {

    @GET("orders")
    CancelableCall<HttpResultNew<List<DoctorOrderResult>>> getOrders(@Query("in_hospital_sn") String inHospitalSn, @Query("type") String type);

    /**
     * comb_no is placed into the path, so Retrofit rejects null for it. Null query values such as
     * order_no are simply left out of the URL.
     */
    @GET("orders/{comb_no}")
    CancelableCall<HttpResultNew<List<LongAdviceDetail>>> getOrderDetail(@Path("comb_no") String combNo,
                                                                         @Query("in_hospital_sn") String inHospitalSn,
                                                                         @Query("item_type") String itemType,
                                                                         @Query("order_no") String orderNo);
}
