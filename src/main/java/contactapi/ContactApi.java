package contactapi;

import com.alleno.prototype.module.contacts.model.ContactDept;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 通讯录接口：科室树（每个科室带 users）与分区的医生。
 */
public interface ContactApi {
    //说明 全部科室及其人员；带上次更新时间时只取之后的变化，null 或空串取全部
    @GET("contact/dept")
    CancelableCall<HttpResultNew<List<ContactDept>>> getDepts(@Query("last_update_time") String lastUpdateTime);

    //说明 某分区的全部医生
    @GET("contact/doctor")
    CancelableCall<HttpResultNew<List<ContactDoctor>>> getSectionDoctors(@Header("section_id") String sectionId);
}
