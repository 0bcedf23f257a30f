/*
 * Loads patients from the HospitalApi leave-patient request and wraps them under one expandable
 * PatientTip group. After each load every group is expanded, so patient rows show without a tap.
 * An extra view inflated from a layout sits in the refresh container, and the pull-refresh
 * listener shows or hides it. Tapping a patient row opens the detail screen with that patient's
 * in_hospital_sn value.
 */
package com.alleno.prototype.module.patient.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListFragment;
import com.alleno.prototype.module.patient.activity.PatientDetailActivity;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.module.patient.model.PatientTip;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.adapter.BaseAdapter;
import app.hospital.HospitalApi;
import app.patient.adapter.LeavePatientAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeavePatientFragment extends BaseNewRefreshListFragment<MultiItemEntity, Patient> {

    private String todayDate, tomorrowDate;

    private View emptyView;

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Patient>>> callback) {
        request = ServiceProvider.getService(HospitalApi.class).getLeavePatients();
        request.enqueue(callback);
    }

    @Override
    public void initView() {
        super.initView();

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        todayDate = format.format(calendar.getTime());
        // Calendar.add rolls over month and year ends, so on the last day of a month tomorrowDate
        // is the first of the next month. The format uses the device's default locale and time
        // zone.
        calendar.add(Calendar.DATE, 1);
        tomorrowDate = format.format(calendar.getTime());
        // It is inflated with a null parent, so it takes the explicit FrameLayout params below,
        // and it starts out GONE.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_leave_patient_explv0, null);
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshContainer.addView(emptyView, params);
        emptyView.setVisibility(View.GONE);
        refreshView.setPullRefresh(new XRecyclerView.onPullRefreshListener() {
            @Override
            public void notPullRefresh() {
                // The view shows only while items is non-empty: 3 items make it VISIBLE and 0 hide
                // it. Starting a pull always hides it.
                emptyView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPullRefresh() {
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public BaseAdapter<MultiItemEntity> createAdapter() {
        return new LeavePatientAdapter(items, refreshView);
    }

    @Override
    public List<MultiItemEntity> convertData(List<Patient> patients) {
        List<MultiItemEntity> datas = new ArrayList<>();
        PatientTip patientTip = new PatientTip();
        patientTip.setTime("");
        // Every patient becomes a child of one group with an empty time. The returned list
        // therefore always has exactly one top-level entry, even when patients is empty.
        patientTip.setSubItems(patients);
        datas.add(patientTip);
        return datas;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        if (adapter.getItem(position) instanceof Patient) {
            Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
            // The second instanceof check on items guards the cast. If that entry is not a
            // Patient, the intent still opens, only without the extra.
            MultiItemEntity patientOrTip = items.get(position);
            if (patientOrTip instanceof Patient) {
                intent.putExtra("in_hospital_sn", ((Patient) patientOrTip).getIn_hospital_sn());
            }
            openIntent(intent);
        }
    }

    @Override
    public void onAfterDataLoaded(BaseAdapter<MultiItemEntity> adapter) {
        // getItemCount is read again on each pass, so rows inserted by an expand are also visited.
        // expand takes an adapter position, so the header count is added to the data index.
        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            MultiItemEntity itemEntity = this.adapter.getItem(i);
            if (itemEntity instanceof AbstractExpandableItem) {
                this.adapter.expand(i + this.adapter.getHeaderLayoutCount());
            }
        }
    }
}
