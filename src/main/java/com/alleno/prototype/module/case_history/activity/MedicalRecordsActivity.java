/*
 * Loads one record through CaseHistoryApi.getHomePage and fills a fixed set of text views with it.
 * The frame holding the content and the error view stays invisible until the first call finishes.
 * onSuccess and onError decide which child is on top, so the frame shows either the record or the
 * error text. recordQuery is created in initView from the Patient passed under key1, and
 * requestData reads its query at call time, so requestData depends on initView having already run.
 */
package com.alleno.prototype.module.case_history.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.case_history.model.MedicalRecord;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;

import app.casehistory.api.CaseHistoryApi;

import com.alleno.prototype.helper.PatientHelper;

import retrofit2.Call;

/**
 * Shows a patient's medical record home page. The query comes from PatientHelper, and
 * changing it reloads the page.
 */
public class MedicalRecordsActivity extends BaseTitleActivity {
    /**
     * Holds the current query; its click callback, bound together with ivRight, runs requestData
     * again.
     */
    private PatientHelper recordQuery;
    View scrollView;
    TextView errorView;
    FrameLayout medicalFrame;
    private CaseHistoryApi caseHistoryApi;

    @Override
    public int getViewByXml() {
        return R.layout.item_list_medical_record;
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initView() {
        scrollView = findViewById(R.id.scroll_view);
        errorView = findViewById(R.id.tv_error);
        medicalFrame = findViewById(R.id.frame_medical);
        //加载完成前隐藏
        medicalFrame.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        Patient patient = (Patient) intent.getSerializableExtra("key1");

        recordQuery = new PatientHelper();
        recordQuery.bind(this, patient, ivRight, new PatientHelper.OnClickCallback() {
            @Override
            public void onClick() {
                requestData();
            }
        });
    }

    public void requestData() {
        // Each call replaces mCall with a new request built from the query as it stands now, so a
        // changed query is used on the next load.
        caseHistoryApi = ServiceProvider.getService(CaseHistoryApi.class);
        mCall = caseHistoryApi.getHomePage(recordQuery.getQuery());
        mCall.enqueue(new LoadingCallback<HttpResultNew<MedicalRecord>>(this) {
            @Override
            public void onStart(Call<HttpResultNew<MedicalRecord>> response) {
                loadingDialog.show();
            }

            @Override
            public void onError(TxException e) {
                errorView.setText(e.getDetailMessage());
                // The error view is brought in front of the scroll view rather than hiding it;
                // both remain children of the same frame.
                medicalFrame.bringChildToFront(errorView);
            }

            @Override
            public void onSuccess(HttpResultNew<MedicalRecord> httpResult) {
                MedicalRecord medicalRecord = httpResult.getData();
                // A success response with no data is treated as an error, so the frame shows the
                // message built from that result.
                if (medicalRecord != null) {
                    setRecord(medicalRecord);
                    medicalFrame.bringChildToFront(scrollView);
                } else {
                    onError(new TxException(httpResult));
                }
                // Dismissed after either branch, including the null-data case that is routed to
                // onError.
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                // Runs after success or error and reveals the frame that initView hid.
                super.onFinish();
                medicalFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each string goes through orEmpty, so null or empty shows 暂无. Gender is a number: 0 shows 女
     * and any other value shows 男.
     */
    private void setRecord(MedicalRecord record) {
        ((TextView) findView(R.id.tv_medical_name)).setText(orEmpty(record.getName()));
        ((TextView) findView(R.id.tv_medical_gender)).setText(record.getGender() == 0 ? "女" : "男");
        ((TextView) findView(R.id.tv_medical_age)).setText(orEmpty(record.getAge()));
        ((TextView) findView(R.id.tv_medical_phone)).setText(orEmpty(record.getPhone()));
        ((TextView) findView(R.id.tv_medical_birth)).setText(orEmpty(record.getBirthday()));
        ((TextView) findView(R.id.tv_medical_address)).setText(orEmpty(record.getAddress()));
        ((TextView) findView(R.id.tv_medical_contact_name)).setText(orEmpty(record.getContact_name()));
        ((TextView) findView(R.id.tv_medical_contact_phone)).setText(orEmpty(record.getContact_phone()));
        ((TextView) findView(R.id.tv_medical_in_hospital_sn)).setText(orEmpty(record.getIn_hospital_sn()));
        ((TextView) findView(R.id.tv_medical_in_time)).setText(orEmpty(record.getIn_date()));
        ((TextView) findView(R.id.tv_medical_out_time)).setText(orEmpty(record.getOut_date()));
        ((TextView) findView(R.id.tv_medical_diagnosis)).setText(orEmpty(record.getDiagnosis()));
        ((TextView) findView(R.id.tv_medical_clinic_diagnosis)).setText(orEmpty(record.getClinic_diagnosis()));
        ((TextView) findView(R.id.tv_medical_process_diagnosis)).setText(orEmpty(record.getProcess_diagnosis()));
        ((TextView) findView(R.id.tv_medical_total_fee)).setText(orEmpty(String.valueOf(record.getTotal_fee())));
    }

    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(R.string.medical_records_title);
    }

    /**
     * The return type is inferred from the caller. setRecord casts the result to TextView, and a
     * view of another type would throw ClassCastException at that cast.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
