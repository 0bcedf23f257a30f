/*
 * Starts three report requests, each by id: a PDF report, a pathology report and a PDF attachment.
 * Every method takes a call from the one ReportService, enqueues it with the caller's callback and
 * returns it for cancellation.
 */
package app.account;

import com.alleno.prototype.module.case_history.model.PdfBean;
import com.alleno.prototype.module.examine_check.model.PathologicalReportDetailBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import app.network.adapter.CancelableCall;
import app.report.ReportService;

public class ReportApi {

    /**
     * Created once when the class loads, from ServiceProvider.
     */
    static ReportService reportApi = ServiceProvider.getService(ReportService.class);

    /**
     * 加载PDF报告详情
     *
     * @param id  报告ID
     * @param callback      回调
     */
    public static CancelableCall loadPdfReport(String id, LoadingCallback<HttpResultNew<PdfBean>> callback){
        // The callback receives the whole HttpResultNew envelope around the PdfBean.
        CancelableCall<HttpResultNew<PdfBean>>  call = reportApi.getPdfReport(id);
        call.enqueue(callback);
        return call;
    }

    /**
     * 加载病理报告
     *
     * @param id            报告ID
     * @param callback      回调
     */
    public static CancelableCall loadPathologyReport(String id, LoadingCallback<HttpResultNew<PathologicalReportDetailBean>> callback){
        CancelableCall<HttpResultNew<PathologicalReportDetailBean>> call = reportApi.getPathologyReport(id);
        call.enqueue(callback);
        return call;
    }

    /**
     * 加载PDF附件
     *
     * @param id       附件id
     * @param callback     回调
     */
    public static CancelableCall loadPdfAttachment(String id, LoadingCallback<HttpResultNew<PdfBean>> callback){
        // Same PdfBean result type as loadPdfReport, but a separate service method keyed by
        // attachment id.
        CancelableCall<HttpResultNew<PdfBean>> call = reportApi.getPdfAttachment(id);
        call.enqueue(callback);
        return call;
    }
}
