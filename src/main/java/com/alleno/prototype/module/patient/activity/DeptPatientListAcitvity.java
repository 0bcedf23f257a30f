/*
 * Lists in-hospital patients, either for one department (the "dept_code" extra) or for a search
 * key (the "key1" extra), with pull-to-refresh. In normal mode a tap opens PatientDetailActivity.
 * In share mode rows toggle selection, a local name filter is shown, and the right title button
 * packs the selected patients as JSON into a PatientMessage posted on EventBus, which
 * DeptListActivity turns into its result. allPatients holds the last loaded result, and
 * displayPatients is the adapter's list, filled either from all of it or from a name filter over
 * it. setTitleName reads the intent extras into the fields that initData, initView and refreshData
 * use.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.patient.adapter.SelectablePatientAdapter;

import cn.rongcloud.contactcard.patient.PatientMessage;
import cn.rongcloud.contactcard.patient.PatientMsgItem;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityDeptPatientBinding;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.alleno.prototype.widget.SimpleSearchView;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.JsonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.hospital.HospitalApi;

import app.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeptPatientListAcitvity extends BaseTitleActivity{
    /**
     * Created only in share mode; the click and confirm handlers touch it only when isShare is
     * true.
     */
    private ArrayList<PatientMsgItem> selectedItems;
    private List<Patient> allPatients = new ArrayList<>();
    private List<Patient> displayPatients = new ArrayList<>();
    private List<Dept> depts = new ArrayList<>();
    private SelectablePatientAdapter adapter;
    private String deptCode;
    private boolean isShare;
    private boolean loaded = true;
    private String searchKey;
    private ActivityDeptPatientBinding binding;

    public static void start(Context context, boolean isShare,String searchKey) {
        Intent intent = new Intent(context, DeptPatientListAcitvity.class);
        intent.putExtra("is_share", isShare);
        intent.putExtra("key1",searchKey);
        context.startActivity(intent);
    }

    public void onItemClick(BaseAdapter baseAdapter, View view, int position) {
    }

    @Override
    public void initData() {
        if(isShare){
            selectedItems=new ArrayList<PatientMsgItem>();
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("确定");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing confirm with nothing selected does nothing and leaves the screen
                    // open.
                    if(selectedItems.size()==0){
                        return;
                    }
                    PatientMessage patientMessage=new PatientMessage();
                    patientMessage.setExtra(JsonUtils.toJson(selectedItems));
                    // One selection uses that patient's name; otherwise a count, e.g. three
                    // selections give "3个患者".
                    if(selectedItems.size()==1){
                        patientMessage.setName(selectedItems.get(0).getName());
                    }else{
                        patientMessage.setName(selectedItems.size()+"个患者");
                    }
                    // The message id is the current time in milliseconds as a string.
                    patientMessage.setId(System.currentTimeMillis()+"");
                    // When the list came from a search, the search screen is closed too, so
                    // finishing here does not return to it.
                    if(!TextUtils.isEmpty(searchKey)){
                        ActivityStack.getInstance().finishActivitiesBySimpleName(SearchPatientAcitivity.class);
                    }
                    // Posted rather than returned as a result; DeptListActivity's subscriber
                    // receives it and finishes with it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(patientMessage);
                    finish();
                }
            });
        }
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding=ActivityDeptPatientBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        // The adapter shares displayPatients and gets the share flag so it can render rows as
        // selectable.
        adapter = new SelectablePatientAdapter(R.layout.item_list_my_patient, displayPatients,isShare);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setRefreshProgressStyle(7);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                binding.recyclerView.removeAllHeaderView();
                refreshData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        binding.recyclerView.refresh();
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                if(isShare){
                    Patient patient = displayPatients.get(position);
                    patient.setSelect(!patient.isSelect());
                    // A full redraw shows the toggled selection state.
                    adapter.notifyDataSetChanged();
                    // A new item is built on every tap, so removing it relies on PatientMsgItem
                    // equality to find the one added earlier.
                    PatientMsgItem patientMsgItem=new PatientMsgItem()
                            .setHosNo(patient.getIn_hospital_sn())
                            .setName(patient.getName())
                            .setGender(patient.getGender()).setDiagnosis(patient.getDiagnosis());
                  if(patient.isSelect()){
                      selectedItems.add(patientMsgItem);
                  } else if(selectedItems.contains(patientMsgItem)){
                      selectedItems.remove(patientMsgItem);
                  }
                    // In share mode a tap only toggles selection and never opens the detail
                    // screen.
                    return;
                }
                DeptPatientListAcitvity.this.startAnimActivity(new Intent(DeptPatientListAcitvity.this, PatientDetailActivity.class).putExtra("in_hospital_sn", displayPatients.get(position).getIn_hospital_sn()));
            }
        });
        initSearch();
    }

    private void initSearch() {
        // The local filter is only visible in share mode.
        binding.svSimple.setVisibility(isShare ? View.VISIBLE : View.GONE);
        binding.svSimple.setOnTextChangeListener(new SimpleSearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
                // The length is in bytes of the default charset, UTF-8 on Android: one Chinese
                // character (3 bytes) already filters, while "ab" (2 bytes) shows the full list
                // again.
                if (!TextUtils.isEmpty(s) && s.toString().getBytes().length >= 3) {
                    List<Patient> filterList = new ArrayList<>();
                    // Keeps patients whose name contains the typed text anywhere; patients with a
                    // null name are skipped.
                    for (Patient p : allPatients) {
                        if (p.getName() != null &&  p.getName().contains(s)) {
                            filterList.add(p);
                        }
                    }
                    // Contents are replaced in place because the adapter holds this same list
                    // object.
                    displayPatients.clear();
                    displayPatients.addAll(filterList);
                    adapter.notifyDataSetChanged();
                } else {
                    displayPatients.clear();
                    displayPatients.addAll(allPatients);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void refreshData() {
        HospitalApi hospitalApi = ServiceProvider.getService(HospitalApi.class);
        // Without a search key the department endpoint is used with deptCode; otherwise the search
        // endpoint is used and deptCode is ignored.
        if(TextUtils.isEmpty(searchKey)){
            mCall = hospitalApi.getPatientsByDept(deptCode);
        }else{
            mCall=hospitalApi.searchPatients(searchKey);
        }
        mCall.enqueue(new ListCallback<Patient>() {
            @Override
            protected void onDataLoaded(List<Patient> list) {
                displayPatients.clear();
                displayPatients.addAll(list);
                allPatients.clear();
                // allPatients is refilled as a copy of the new result, so later filtering starts
                // from it. A reload shows the full list whatever text is in the search view.
                allPatients.addAll(displayPatients);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onEmpty() {
                displayPatients.clear();
                if (binding.recyclerView != null) {
                    binding.recyclerView.addSingleHeaderView(createErrorView(getResources().getString(R.string.no_data)));
                }
            }

            @Override
            public void onError(TxException e) {
                displayPatients.clear();
                if (binding.recyclerView != null) {
                    // Unlike DeptListActivity, the header shows the exception's detail message.
                    binding.recyclerView.addSingleHeaderView(createErrorView(e.getDetailMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (binding.recyclerView != null) {
                    // Ends the pull-to-refresh indicator once the request has finished.
                    binding.recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void setTitleName(TextView textView) {
        // Both title and dept_code are absent when the screen is opened through start(), which
        // only sets is_share and key1.
        String title = getIntent().getStringExtra("title");
        deptCode = getIntent().getStringExtra("dept_code");
        isShare=getIntent().getBooleanExtra("is_share",false);
        searchKey=getIntent().getStringExtra("key1");
        // only the last 10 characters of the search key are used
        if(!TextUtils.isEmpty(searchKey)&& searchKey.length()>=10){
            // E.g. "AB1234567890" (12 characters) becomes "1234567890"; a key of exactly 10
            // characters is unchanged.
            searchKey=searchKey.substring(searchKey.length()-10);
        }
        // The search-results title appears only when no title was passed and a search key exists;
        // otherwise the given title is shown, even if it is null.
        if(TextUtils.isEmpty(title)&&!TextUtils.isEmpty(searchKey)){
            textView.setText("搜索结果");
        }else{
            textView.setText(title);
        }
    }

    protected View createErrorView(String errorText) {
        if (binding.recyclerView == null) {
            return null;
        }
        // The parent only supplies layout parameters; the view stays detached until it is added as
        // the list's single header.
        View errorView = LayoutInflater.from(this).inflate(
                R.layout.tx_error_view, (ViewGroup) binding.recyclerView.getParent(), false);
        TextView textView = errorView.findViewById(R.id.tv_error);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(errorText);
        return errorView;
    }

}
