/*
 * Loads one pathology report by the "report_no" extra through ReportApi.loadPathologyReport and
 * fills the view-bound text fields from it. The root frame stays invisible while loading. Success
 * brings the scroll view to the front, while empty data or a failure brings the error text to the
 * front, and onFinish then reveals the frame. A PDF row appears only when the report says it has a
 * PDF, and tapping it opens ORDAndPRDPdfActivity for that report.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.account.ReportApi;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityPathologicalReportDetailBinding;
import com.alleno.prototype.module.case_history.activity.ORDAndPRDPdfActivity;
import com.alleno.prototype.module.examine_check.model.PathologicalReportDetailBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;

import app.common.StringHelper;

import retrofit2.Call;

/**
 * 病理报告详情
 */
public class PathologicalReportDetailActivity extends BaseTitleActivity {

    private ActivityPathologicalReportDetailBinding binding;
    private String reportNo;
    /**
     * Taken from the list screen's intent rather than from the report response.
     */
    private String printState;
    /**
     * Stays null until a successful response carries data.
     */
    private PathologicalReportDetailBean report;

    @Override
    protected ViewBinding getViewByBinding() {
        // binding is assigned only here, so every later use relies on this inflation having run
        // first.
        binding = ActivityPathologicalReportDetailBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        // INVISIBLE keeps the layout measured but hidden until onFinish reveals it.
        binding.flRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The lambda reads report when tapped, not when registered, so it sees the loaded report.
        binding.tvPdf.setOnClickListener(v -> startPdfActivity(report.getFilename(), reportNo, "病理报告"));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        reportNo = intent.getStringExtra("report_no");
        printState = intent.getStringExtra("print_state");
        // The pending call is stored in the inherited mCall field.
        mCall = ReportApi.loadPathologyReport(reportNo, new LoadingCallback<HttpResultNew<PathologicalReportDetailBean>>(this) {
            @Override
            public void onStart(Call<HttpResultNew<PathologicalReportDetailBean>> call) {
                // The loading dialog is shown when the call starts and dismissed at the end of
                // onSuccess.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(HttpResultNew<PathologicalReportDetailBean> httpResult) {
                report = httpResult.getData();
                // Null data is turned into a TxException carrying the tx_no_data text and passed
                // to onError, so the empty case shows the same way as a failure.
                if (report != null) {
                    fillViews();
                    binding.flRoot.bringChildToFront(binding.scrollView);
                } else {
                    TxException tx = new TxException(getResources().getString(R.string.tx_no_data));
                    onError(tx);
                }

                loadingDialog.dismiss();
            }

            @Override
            public void onError(TxException e) {
                // Each view binding field is checked before use.
                if (binding.tvError != null) {
                    binding.tvError.setText(e.getDetailMessage());
                    binding.flRoot.bringChildToFront(binding.tvError);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either outcome; success and error only reorder the frame's children,
                // so this is what makes the result visible.
                if (binding.flRoot != null) {
                    binding.flRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 将报告内容填充到视图中
     */
    private void fillViews() {
        binding.tvTime.setText(report.getReport_date());
        // The name is prefixed with "医生：".
        binding.tvDoctorName.setText("医生：" + report.getReport_doctor_name());
        binding.tvPrintState.setText(printState);
        binding.tvDetail.setText(report.getReport_view());
        binding.tvTips.setText(report.getDiagnose_prompt());
        binding.tvRoom.setText(report.getRoom_name());
        binding.tvCheckDoctorName.setText(report.getReport_audit_doctor_name());
        binding.tvApplyDoctorName.setText(report.getApply_doctor_name());
        // The gather time goes through StringHelper.valueOrNone before display.
        binding.tvGatherTime.setText(StringHelper.valueOrNone(report.getSimple_time()));

        final boolean hasPdf = report.isHas_pdf();
        // llPdf is only ever made visible here, never hidden, so when has_pdf is false the
        // layout's own visibility applies.
        if (binding.tvPdf != null && hasPdf) {
            binding.llPdf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("病理报告详情");
    }

    /**
     * 查看 pdf
     */
    private void startPdfActivity(String reportName, String resourceId, String reportType) {
        Intent intent = new Intent(this, ORDAndPRDPdfActivity.class);
        // A null or empty file name is replaced by the current millisecond timestamp as a string.
        // key2 carries the report number, "from" is "prd" and the title is the report type.
        intent.putExtra("key1", TextUtils.isEmpty(reportName) ? System.currentTimeMillis() + "" : reportName)
                .putExtra("key2", resourceId).putExtra("from", "prd").putExtra("title", reportType);
        startAnimActivity(intent);
    }
}
