/*
 * Shows the message "暂无相关数据" (no related data) as a single header instead of loaded rows. request
 * does nothing with its callback, convertData returns null and taps do nothing.
 */
package com.alleno.prototype.module.patient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.common.base.BaseNewRefreshListFragment;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.model.HttpResultNew;

import app.adapter.BaseAdapter;
import app.patient.adapter.LeavePatientAdapter;

import java.util.List;

/**
 * Description: 其他病人
 */
public class OtherPatientFragment extends BaseNewRefreshListFragment<MultiItemEntity, Patient> {

    @Override
    public void request(LoadingCallback<HttpResultNew<List<Patient>>> callback) {
        // 暂无
    }


    @Override
    public void initData() {
        // The override does not call the base initData. Pull-to-refresh is turned off, the message
        // header is added, and the adapter is told to redraw with it.
        refreshView.setPullRefreshEnabled(false);
        refreshView.addSingleHeaderView(createErrorView("暂无相关数据"));
        adapter.notifyDataSetChanged();
    }

    @Override
    public BaseAdapter<MultiItemEntity> createAdapter() {
        return new LeavePatientAdapter(items, refreshView);
    }

    @Override
    public List<MultiItemEntity> convertData(List<Patient> patients) {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {

    }
}
