/*
 * Offers two entry rows, check query and examination query. Both open CheckQueryActivity and
 * differ only in the "key1" text passed along.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;

/**
 * 报告查询
 */
public class ReportQueryActivity extends BaseTitleActivity {
    @Override
    public int getViewByXml() {
        return R.layout.activity_report_query;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Both rows start the same activity, and only the key1 string differs between them.
        findViewById(R.id.ll_check_query).setOnClickListener(v -> {
            //检查查询
            startAnimActivity(new Intent(this, CheckQueryActivity.class).putExtra("key1", "检查查询"));
        });
        findViewById(R.id.ll_examine_query).setOnClickListener(v -> {
            //检验查询
            startAnimActivity(new Intent(this, CheckQueryActivity.class).putExtra("key1", "检验查询"));
        });
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("报告查询");
    }
}
