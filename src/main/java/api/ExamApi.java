package api;

import com.alleno.prototype.module.examine_check.model.CheckImageNewUrl;
import com.alleno.prototype.module.examine_check.model.CheckResult;
import com.alleno.prototype.module.examine_check.model.ExamineResult;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 检查、检验报告接口。
 */
public interface ExamApi {
    //说明 患者的检查报告
    @GET("check")
    CancelableCall<HttpResultNew<List<CheckResult>>> checkList(@Query("patient_id") String patientId);

    //说明 患者的检验报告
    @GET("examine")
    CancelableCall<HttpResultNew<List<ExamineResult>>> examineList(@Query("patient_id") String patientId);

    //说明 检查影像的查看地址
    @GET("check/image/{check_sn}")
    CancelableCall<HttpResultNew<CheckImageNewUrl>> checkImage(@Path("check_sn") String checkSn);
}
