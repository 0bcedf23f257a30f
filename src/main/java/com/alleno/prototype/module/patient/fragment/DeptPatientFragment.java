/*
 * Shows the hospital's department list in a pull-to-refresh list and opens a department's patient
 * list on tap. Data arrives two ways: the HospitalApi department request feeds convertData, which
 * marks every department as shown, and DeptHolder events on RxBus replace the list contents
 * directly. Both paths write the inherited items list that was handed to the adapter in
 * createAdapter.
 */
package com.alleno.prototype.module.patient.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseNewRefreshListFragment;
import com.alleno.prototype.module.patient.activity.DeptPatientListAcitvity;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import app.adapter.BaseAdapter;
import app.dept.DeptHolder;
import com.alleno.prototype.rxbus.EventConsumer;
import app.hospital.HospitalApi;
import app.patient.adapter.DeptPatientAdapter;
import com.alleno.prototype.rxbus.RxBus;

import java.util.List;

/**
 * Description: 科室列表
 */
public class DeptPatientFragment extends BaseNewRefreshListFragment<Dept, Dept> {

    private void subscribeDeptEvents() {
        addSubscription(RxBus.getInstance().observe(DeptHolder.class).subscribe(new EventConsumer<DeptHolder>() {
            @Override
            public void call(DeptHolder event) {
                // Clearing first makes the event's departments replace the current ones instead of
                // being appended. notifyDataSetChanged then rebinds every row.
                items.clear();
                items.addAll(event.getDepts());
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Dept>>> callback) {
        // The call is kept in the inherited request field before it is enqueued. The callback
        // receives the list wrapped in HttpResultNew.
        request = ServiceProvider.getService(HospitalApi.class).getDeptList();
        request.enqueue(callback);
    }

    @Override
    public void initView() {
        // 订阅科室变化消息
        subscribeDeptEvents();
        super.initView();
    }

    @Override
    public BaseAdapter<Dept> createAdapter() {
        return new DeptPatientAdapter(R.layout.item_list_dept, items);
    }

    @Override
    public List<Dept> convertData(List<Dept> depts) {
        // 默认全部显示
        for (Dept dept : depts) {
            // Changes the received objects in place and returns the same list, so an empty
            // response yields an empty list.
            dept.setDept_show(true);
        }
        return depts;
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), DeptPatientListAcitvity.class);
        // position is used directly as an index into items, so it must match the row order the
        // adapter shows.
        intent.putExtra("dept_code", items.get(position).getDept_code());
        intent.putExtra("title", items.get(position).getDept_name());
        openIntent(intent);
    }
}
