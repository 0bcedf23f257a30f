/*
 * Lists one patient's examine results in a refreshable list and opens ExamineDetailActivity for a
 * tapped row. PatientHelper is bound to the patient from the "key1" extra. It supplies the id sent
 * with each ExamApi examineList request and refreshes the list from its click callback.
 * ExamineAdapter draws the rows over the base class's items, and no item decoration is supplied.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListTitleActivity;
import com.alleno.prototype.module.examine_check.model.ExamineResult;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.prototype.helper.PatientHelper;
import com.alleno.prototype.module.examine_check.adapter.ExamineAdapter;
import app.adapter.BaseAdapter;
import api.ExamApi;

import java.util.List;

public class ExamineListActivity extends BaseNewRefreshListTitleActivity<ExamineResult, ExamineResult> {

    private PatientHelper patientHelper;

    @Override
    public void request(final LoadingCallback<HttpResultNew<List<ExamineResult>>> callback) {
        // patientHelper is created in initView. request dereferences it, so it must not run
        // before then.
        mCall = ServiceProvider.getService(ExamApi.class)
                .examineList(patientHelper.getPatientId());
        // The reply goes to the base class's callback, and mCall holds the call in the base
        // class's field.
        mCall.enqueue(callback);
    }

    @Override
    public void initView() {
        Patient patient = (Patient) getIntent().getSerializableExtra("key1");
        patientHelper = new PatientHelper();
        patientHelper.bind(this, patient, ivRight, new PatientHelper.OnClickCallback() {
            @Override
            public void onClick() {
                // A refresh runs request again with patientHelper's current id.
                refreshView.refresh();
            }
        });
        // Called only after patientHelper exists, because the base setup can trigger request.
        super.initView();
        refreshView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(R.string.examine_list_title);
    }

    @Override
    public BaseAdapter<ExamineResult> createAdapter() {
        return new ExamineAdapter(R.layout.item_list_examine, items);
    }

    @Override
    public List<ExamineResult> convertData(List<ExamineResult> list) {
        // Reply items already have the row type, so no conversion is done.
        return list;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {

        // ExamineDetailActivity reads this result from "key1" in afterOnCreate and uses its name
        // as the screen title.
        startAnimActivity(new Intent(this, ExamineDetailActivity.class)
                .putExtra("key1", items.get(position)));
    }
}
