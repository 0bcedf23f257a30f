/*
 * Shows a case record passed in the launching intent as a serialized CaseHistory under key1, with
 * the screen title taken from the title extra. Only the time field is filled from the record.
 */
package com.alleno.prototype.module.case_history.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.case_history.model.CaseHistory;

public class CaseDetailActivity extends BaseTitleActivity {


    TextView timeView, doctorView, typeView, detailView;

    @Override
    public int getViewByXml() {
        return R.layout.activity_case_detail;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        timeView = findViewById(R.id.tv_case_detail_time);
        doctorView = findViewById(R.id.tv_case_detail_doctor);
        typeView = findViewById(R.id.tv_case_detail_type);
        detailView = findViewById(R.id.tv_case_detail_detail);

        Intent intent = getIntent();
        // The extra must be a CaseHistory; any other serialized type fails this cast.
        CaseHistory caseHistory = (CaseHistory) intent.getSerializableExtra("key1");
        timeView.setText(caseHistory.getTime());
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        // A missing title extra gives null, which the TextView shows as empty text.
        String title = getIntent().getStringExtra("title");
        tvTitleName.setText(title);
    }


}
