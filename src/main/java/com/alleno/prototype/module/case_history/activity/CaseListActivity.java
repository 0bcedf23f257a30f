/*
 * Lists a patient's progress records in a refreshable list, fetched by the name passed under key1
 * and shown through PatientProgressAdapter. Tapping a row opens CommonPdfActivity with the
 * record's file name, progress id and title. For a title containing 首次 it first does one of two
 * things: it writes the record's embedded base64 PDF into the pdf_cache directory, or it sets a
 * flag saying none exists.
 */
package com.alleno.prototype.module.case_history.activity;


import com.blankj.utilcode.util.FileIOUtils;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListTitleActivity;
import com.alleno.prototype.module.case_history.model.PatientProgressResult;
import com.alleno.prototype.module.patient.activity.CommonPdfActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.MediaFileUtils;

import app.casehistory.api.CaseHistoryApi;
import app.common.StringHelper;

import casehistory.adapter.PatientProgressAdapter;

import app.adapter.BaseAdapter;

import java.io.File;
import java.util.List;

/**
 * 病历资讯
 */
public class CaseListActivity extends BaseNewRefreshListTitleActivity<PatientProgressResult, PatientProgressResult> {

    String filename;

    @Override
    public void initView() {
        super.initView();
        refreshView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<PatientProgressResult>>> callback) {
        // The extra is read again on each request, so every refresh queries with the name the
        // activity was started with; mCall holds the latest call.
        filename = getIntent().getStringExtra("key1");
        CaseHistoryApi caseHistoryApi = ServiceProvider.getService(CaseHistoryApi.class);
        mCall = caseHistoryApi.getProgressList(filename);
        mCall.enqueue(callback);
    }

    @Override
    public BaseAdapter<PatientProgressResult> createAdapter() {
        return new PatientProgressAdapter(R.layout.item_list_case_history, items);
    }

    @Override
    public List<PatientProgressResult> convertData(List<PatientProgressResult> data) {
        return data;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        PatientProgressResult bean = (PatientProgressResult) adapter.getItem(position);
        Intent intent = new Intent(CaseListActivity.this, CommonPdfActivity.class);
        String title = bean.getTitle();
        intent.putExtra("key1", bean.getFilename())
                .putExtra("key2", bean.getProgress_id())
                .putExtra("title", title);
        String base64 = bean.getPdf_base64();
        // Only a non-empty title containing 首次 gets this extra handling; any other record opens
        // with just the three extras.
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("首次")) {
                if (TextUtils.isEmpty(base64)) {
                    // There is no embedded PDF, so only the flag is set and no file is written.
                    intent.putExtra("isFirstEmpty", true);
                } else {
                    byte[] fbs = Base64.decode(base64, Base64.DEFAULT);
                    // The file name has spaces and colons removed, the same cleaning
                    // ORDAndPRDPdfActivity applies to its key1 before looking in its own pdf_cache
                    // folder.
                    File f = new File(MediaFileUtils.getCacheSubDir("pdf_cache"), StringHelper.removeSpacesAndColons(bean.getFilename()));
                    // The file is written synchronously inside the click handler, before
                    // startAnimActivity runs.
                    FileIOUtils.writeFileFromBytesByStream(f, fbs);
                }
            }
        }

        startAnimActivity(intent);
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(getResources().getString(R.string.case_history_title));
    }


}
