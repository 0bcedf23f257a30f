package app.report;

import com.alleno.prototype.module.case_history.model.PdfBean;
import com.alleno.prototype.module.examine_check.model.PathologicalReportBean;
import com.alleno.prototype.module.examine_check.model.PathologicalReportDetailBean;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 病理报告与报告 PDF 接口。
 */
public interface ReportService {
    //说明 一次住院的病理报告列表
    @GET("pathology/report")
    CancelableCall<HttpResultNew<List<PathologicalReportBean>>> getReportList(@Query("in_hospital_sn") String inHospitalSn);

    //说明 病理报告详情
    @GET("pathology/report/{report_no}")
    CancelableCall<HttpResultNew<PathologicalReportDetailBean>> getPathologyReport(@Path("report_no") String reportNo);

    //说明 病理报告的 PDF 附件
    @GET("pathology/report/{report_no}/pdf")
    CancelableCall<HttpResultNew<PdfBean>> getPdfAttachment(@Path("report_no") String reportNo);

    //说明 手术记录的 PDF
    @GET("operation/record/{record_no}/pdf")
    CancelableCall<HttpResultNew<PdfBean>> getPdfReport(@Path("record_no") String recordNo);
}
