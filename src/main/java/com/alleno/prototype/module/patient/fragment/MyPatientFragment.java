/*
 * Shows the list returned by the HospitalApi my-patients request in a selectable adapter. Tapping
 * a row opens that patient's detail screen and passes its in_hospital_sn value, which is looked up
 * in the list kept by convertData.
 */
package com.alleno.prototype.module.patient.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListFragment;
import com.alleno.prototype.module.patient.activity.PatientDetailActivity;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import app.adapter.BaseAdapter;
import app.hospital.HospitalApi;
import app.patient.adapter.SelectablePatientAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的病人
 */
public class MyPatientFragment extends BaseNewRefreshListFragment<Patient, Patient> {
    /**
     * Holds the last list passed to convertData, which is also the list returned for display. It
     * starts empty, so click positions are valid only against the most recently loaded list.
     */
    private List<Patient> patients = new ArrayList<>();

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Patient>>> callback) {
        request = ServiceProvider.getService(HospitalApi.class).getMyPatients();
        request.enqueue(callback);
    }

    @Override
    public BaseAdapter createAdapter() {
        return new SelectablePatientAdapter(R.layout.item_list_my_patient, items);
    }

    @Override
    public List<Patient> convertData(List<Patient> patients) {
        this.patients = patients;
        return patients;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        // position indexes the patients field, not the inherited items.
        openIntent(new Intent(getActivity(), PatientDetailActivity.class).putExtra("in_hospital_sn", patients.get(position).getIn_hospital_sn()));
    }
}
