/*
 * Shows one surgery record that the list screen passes in as JSON under the "obj" extra. initData
 * parses it into record and copies its fields into the bound text views. The PDF button hands the
 * record's file name, record number and operation name to ORDAndPRDPdfActivity, marked with "from"
 * = "ord". The click listener reads record only when tapped, so it sees the value set in initData.
 */
package com.alleno.prototype.module.case_history.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityOperationRecordDetailBinding;
import com.alleno.prototype.module.case_history.model.OperationRecordsBean;
import com.alleno.txutils.util.JsonUtils;

import app.common.StringHelper;

/**
 * describe:手术记录详情
 */
public class OperationRecordDetailActivity extends BaseTitleActivity {

    private String reportNo;
    private OperationRecordsBean record;
    private ActivityOperationRecordDetailBinding binding;

    @Override
    protected ViewBinding getViewByBinding() {
        // Kept in a field because initClick and fillViews reach the views through it.
        binding =  ActivityOperationRecordDetailBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView titleTv) {
        titleTv.setText("手术记录详情");
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.tvPdf.setOnClickListener(v ->
                openPdf(record.getFilename(), record.getRecord_no(), record.getOperation_name()));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        reportNo = intent.getStringExtra("report_no");
        record = JsonUtils.fromJson(intent.getStringExtra("obj"), OperationRecordsBean.class);

        fillViews();
    }

    private void fillViews() {
        binding.tvTime.setText(record.getRecord_time());
        binding.tvOperationName.setText(record.getOperation_name());
        binding.tvOperationStartTime.setText(StringHelper.valueOrNone(record.getOperation_time()));
        binding.tvNarcosisWay.setText(record.getAnes_way());
        binding.tvOperationProcess.setText(record.getOperation_procedure());
    }

    private void openPdf(String filename, String record_no, String title){
        // TextUtils.isEmpty is true for both null and "". Either is replaced by the current time
        // in milliseconds as a string of digits, so key1 is never empty.
        String file_name = TextUtils.isEmpty(filename) ? "" + System.currentTimeMillis() : filename;
        Intent intent = new Intent(this, ORDAndPRDPdfActivity.class);
        intent.putExtra("key1", file_name).putExtra("key2", record_no)
                .putExtra("from", "ord").putExtra("title", title);
        startAnimActivity(intent);
    }
}
