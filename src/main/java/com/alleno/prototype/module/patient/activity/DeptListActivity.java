/*
 * Shows a pull-to-refresh list of departments loaded from HospitalApi.getDeptList into the depts
 * list that the adapter displays. Tapping a row opens DeptPatientListAcitvity with that
 * department's code, name and the share flag. Tapping the search field opens
 * SearchPatientAcitivity. Event-bus delivery is enabled so that a PatientMessage posted from a
 * later screen comes back here, is handed to the caller as the activity result, and closes this
 * screen.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.patient.adapter.DeptPatientAdapter;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.hospital.HospitalApi;

import app.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeptListActivity extends BaseTitleActivity {
    /**
     * Backing list owned by the adapter; refreshData clears and refills it in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<Dept> depts;
    private DeptPatientAdapter adapter;

    XRecyclerView recyclerView;
    EditText searchEdit;
    /**
     * Filled from the "is_share" extra in setTitleName, not in initView; it is only read later,
     * when a row is tapped and its value is forwarded.
     */
    private boolean isShare;


    public static void start(Context context, boolean isShare) {
        Intent intent = new Intent(context, DeptListActivity.class);
        intent.putExtra("is_share", isShare);
        context.startActivity(intent);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_dept_list;
    }

    @Override
    protected void init() {
        // Turned on before the base initialization runs; onPatientMessage relies on this to
        // receive events.
        setEventBusEnabled();
        super.init();
    }

    @Override
    public void initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientMessage(PatientMessage patientMessage) {
        // Wraps the received PatientMessage under "patient" so the activity that started this one
        // gets the selected patients as its result.
        Intent intent=new Intent();
        intent.putExtra("patient",patientMessage);
        setResult(RESULT_OK,intent);
        finish();
    }


    @Override
    public void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.xrv);
        searchEdit = (EditText) findViewById(R.id.et_search);
        depts = new ArrayList<>();
        adapter = new DeptPatientAdapter(R.layout.item_list_dept, depts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreEnabled(false);
        // With no item animator, the full notifyDataSetChanged redraw after a load runs without
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Drops any error header left by the previous load, so a successful reload does
                // not keep showing the old message.
                recyclerView.removeAllHeaderView();
                refreshData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Starts the first load through the same refresh path the user triggers by pulling.
        recyclerView.refresh();
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                Intent intent = new Intent(DeptListActivity.this, DeptPatientListAcitvity.class);
                // The click position indexes depts directly, so depts must stay in the same order
                // as the adapter's rows.
                intent.putExtra("dept_code", depts.get(position).getDept_code());
                intent.putExtra("title", depts.get(position).getDept_name());
                intent.putExtra("is_share",isShare);
                startActivity(intent);
            }
        });
        // Without focus the field never opens the keyboard; a tap goes to the click listener
        // instead.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchPatientAcitivity.start(DeptListActivity.this, true);
            }
        });
    }

    private void refreshData() {
        // The call is kept in the inherited mCall field.
        mCall = ServiceProvider.getService(HospitalApi.class).getDeptList();
        mCall.enqueue(new ListCallback<Dept>() {
            @Override
            protected void onDataLoaded(List<Dept> list) {
                depts.clear();
                for (Dept dept : list) {
                    // Each department is marked as shown before it is added, then the adapter is
                    // notified once for the whole batch.
                    dept.setDept_show(true);
                    depts.add(dept);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onEmpty() {
                // Empty and error results both clear the list and show one header view in its
                // place.
                depts.clear();
                if (recyclerView != null) {
                    recyclerView.addSingleHeaderView(createErrorView(getResources().getString(R.string.no_data)));
                }
            }

            @Override
            public void onError(TxException e) {
                depts.clear();
                if (recyclerView != null) {
                    recyclerView.addSingleHeaderView(createErrorView(e.getMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (recyclerView != null) {
                    // Ends the pull-to-refresh indicator once the request has finished.
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void setTitleName(TextView textView) {
        textView.setText("科室列表");
        isShare=getIntent().getBooleanExtra("is_share",false);
    }


    protected View createErrorView(String errorText) {
        if (recyclerView == null) {
            return null;
        }
        // The parent is passed only so the layout parameters resolve; false keeps the view
        // detached until addSingleHeaderView adds it.
        View errorView = LayoutInflater.from(this).inflate(
                R.layout.tx_error_view, (ViewGroup) recyclerView.getParent(), false);
        TextView textView = errorView.findViewById(R.id.tv_error);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(errorText);
        return errorView;
    }
}
