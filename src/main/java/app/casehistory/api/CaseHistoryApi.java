/*
 * Declares four Retrofit GET endpoints for case-history data: a list of progress notes, one
 * progress note's detail, the medical-record home page and the operation records. Each returns a
 * CancelableCall wrapping an HttpResultNew. Three endpoints are keyed by the in-hospital serial
 * number sent as a query parameter, and the detail endpoint is keyed by a path id.
 */
package app.casehistory.api;

import com.alleno.prototype.module.case_history.model.MedicalRecord;
import com.alleno.prototype.module.case_history.model.OperationRecordsBean;
import com.alleno.prototype.module.case_history.model.PatientProgressDetailResult;
import com.alleno.prototype.module.case_history.model.PatientProgressResult;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CaseHistoryApi {

    @GET("progress")
    CancelableCall<HttpResultNew<List<PatientProgressResult>>> getProgressList(@Query("in_hospital_sn") String in_hospital_sn);

    /**
     * Retrofit substitutes progressId into the {progress_id} segment of the relative path.
     */
    @GET("progress/{progress_id}")
    CancelableCall<HttpResultNew<PatientProgressDetailResult>> getProgressDetail(@Path("progress_id") String progressId);

    @GET("medical_record/home_page")
    CancelableCall<HttpResultNew<MedicalRecord>> getHomePage(@Query("in_hospital_sn") String inHospitalSn);

    @GET("operation/record")
    CancelableCall<HttpResultNew<List<OperationRecordsBean>>> getOperationRecords(@Query("in_hospital_sn") String in_hospital_sn);
}
