/*
 * Lists the patients that match one inpatient serial number; it is reached from the patient search
 * screen and from the detail screen's three-dot icon. The base list activity calls request, passes
 * the results through convertData and renders them with SearchPatientAdapter. convertData also
 * keeps the list so that a click can open PatientDetailActivity for the chosen row.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.patient.adapter.SearchPatientAdapter;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListTitleActivity;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import app.hospital.HospitalApi;

import app.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAcitivity extends BaseNewRefreshListTitleActivity<Patient, Patient> {

    /**
     * Holds the latest results so that onItemClick can map a row position to a patient.
     */
    private List<Patient> patients = new ArrayList<>();

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Patient>>> callback) {
        HospitalApi api = ServiceProvider.getService(HospitalApi.class);
        String searchKey = getIntent().getStringExtra("key1");
        // Only the last ten characters are searched: a fourteen-character key drops its first
        // four, and a key shorter than ten is sent as it is.
        if (!TextUtils.isEmpty(searchKey) && searchKey.length() >= 10) {
            searchKey = searchKey.substring(searchKey.length() - 10);
        }
        mCall = api.searchByInHospitalSn(searchKey);
        mCall.enqueue(callback);
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    public BaseAdapter<Patient> createAdapter() {
        return new SearchPatientAdapter(R.layout.item_list_search_result, items);
    }

    @Override
    public List<Patient> convertData(List<Patient> data) {
        // The title becomes the name of the first result.
        tvTitle.setText(data.get(0).getName());
        patients = data;
        return data;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PatientDetailActivity.class);
        intent.putExtra("in_hospital_sn", patients.get(position).getIn_hospital_sn());
        // Forwards the showtag so that a "hidden" tag still hides the detail screen's title icons.
        String showTag = getIntent().getStringExtra("showtag");
        if (!TextUtils.isEmpty(showTag)) {
            intent.putExtra("showtag", showTag);
        }
        startAnimActivity(intent);

    }

    @Override
    protected void setTitleName(TextView mTVTitleName) {
        mTVTitleName.setText("搜索结果");
    }
}
