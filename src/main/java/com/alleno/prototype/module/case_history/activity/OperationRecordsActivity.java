/*
 * Lists a patient's surgery records in a pull-to-refresh list and opens the detail screen for a
 * tapped row. The patient id comes from the "key1" extra. request fetches the records through
 * CaseHistoryApi and hands the call to the base class's callback, and convertData passes the
 * results through unchanged. Each tapped item is sent to OperationRecordDetailActivity as JSON
 * together with its record number.
 */
package com.alleno.prototype.module.case_history.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.common.base.BaseNewRefreshListTitleActivity;
import com.alleno.prototype.module.case_history.model.OperationRecordsBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;

import app.casehistory.api.CaseHistoryApi;
import app.adapter.BaseAdapter;
import casehistory.adapter.OperationRecordsAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordsActivity extends BaseNewRefreshListTitleActivity<OperationRecordsBean, OperationRecordsBean> {

    private List<OperationRecordsBean> records = new ArrayList<>();
    private boolean needRefresh = true;

    @Override
    public void request(LoadingCallback<HttpResultNew<List<OperationRecordsBean>>> loadingCallback) {
        String patientId = getIntent().getStringExtra("key1");

        CaseHistoryApi caseHistoryApi = ServiceProvider.getServiceWithUrl(CaseHistoryApi.class, "");
        mCall = caseHistoryApi.getOperationRecords(patientId);
        mCall.enqueue(loadingCallback);
    }

    @Override
    public void initData() {
        // needRefresh starts true and this class never changes it, so every initData call starts a
        // refresh of the list.
        if (needRefresh) {
            refreshView.refresh();
        }
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    protected void setTitleName(TextView titleTv) {
        titleTv.setText("手术记录");
    }

    @Override
    public BaseAdapter<OperationRecordsBean> createAdapter() {
        return new OperationRecordsAdapter(com.alleno.prototype.R.layout.item_operation_record, items);
    }

    @Override
    public List<OperationRecordsBean> convertData(List<OperationRecordsBean> list) {
        // Keeps a reference to the latest result list in records and returns the same list, so the
        // adapter shows exactly what the server sent.
        records = list;
        return list;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        // Reads from items, the list given to the adapter, so position matches the row shown. The
        // bean goes as a JSON string under "obj", which the detail screen parses back.
        startAnimActivity(new Intent(this, OperationRecordDetailActivity.class).putExtra("report_no", items.get(position).getRecord_no())
                .putExtra("obj", JsonUtils.toJson(items.get(position))));
    }
}
