/*
 * Lists the pathology reports of one visit inside the refreshable list supplied by the base class.
 * initData calls refreshView.refresh, and request is the hook that queries
 * ReportService.getReportList with the "key1" visit number. convertData passes the fetched list
 * through unchanged and keeps a reference to it. Tapping a row opens the detail screen with that
 * report's number and its print status as text.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListTitleActivity;
import com.alleno.prototype.module.examine_check.model.PathologicalReportBean;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.prototype.network.callback.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

import com.alleno.prototype.module.examine_check.adapter.PathologicalReportAdapter;
import app.report.ReportService;
import app.adapter.BaseAdapter;

/**
 * 病理报告
 */
public class PathologicalReportActivity extends BaseNewRefreshListTitleActivity<PathologicalReportBean, PathologicalReportBean> {

    /**
     * Set to true and not changed here, so every initData call starts a refresh.
     */
    private boolean shouldRefresh = true;
    /**
     * Replaced by each list handed to convertData.
     */
    private List<PathologicalReportBean> reportList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        // The grey background shows behind the report rows.
        refreshView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    public void initData() {
        if (shouldRefresh) {
            refreshView.refresh();
        }
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("病理报告");
    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<PathologicalReportBean>>> callback) {
        // The visit number comes from "key1"; if it is absent, null is sent as the query value.
        String visitNo = getIntent().getStringExtra("key1");
        ReportService apiService = ServiceProvider.getServiceWithUrl(ReportService.class, "");
        // The call is kept in the inherited mCall field before it is queued with the base class's
        // callback.
        mCall = apiService.getReportList(visitNo);
        mCall.enqueue(callback);
    }

    @Override
    public List<PathologicalReportBean> convertData(List<PathologicalReportBean> list) {
        this.reportList = list;
        return list;
    }

    @Override
    public BaseAdapter<PathologicalReportBean> createAdapter() {
        // The adapter is built over the inherited items list, using item_pathological_report for
        // each row.
        return new PathologicalReportAdapter(R.layout.item_pathological_report, items);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // No item decoration is supplied for the rows.
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter baseAdapter, View view, int position) {
        // 跳转到详情页
        startAnimActivity(new Intent(this, PathologicalReportDetailActivity.class)
                .putExtra("report_no", items.get(position).getReport_no())
                .putExtra("print_state", items.get(position).getPrint_status() == 1 ? "已打印" : "未打印")
        );
    }

}
