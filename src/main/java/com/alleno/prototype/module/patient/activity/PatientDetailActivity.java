/*
 * Shows one inpatient's admission details, identified by the in_hospital_sn extra, and a grid of
 * entries that open records, reports and orders for that stay. initView binds the views, reads the
 * serial number and hides the scroll view. initData then loads the Patient. On success it replaces
 * the default empty patient field, fills the header through bindPatientDetails and reveals the
 * content; on failure it swaps the last child of the root layout for an error view. Grid clicks,
 * the title icons and sharing all read the shared patient field, so before the load completes they
 * see the empty default. Orders appear in place, in tabs and a fragment container on this screen,
 * rather than in a new activity.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.os.Bundle;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.PatientApi;

import app.common.ContactSyncTime;
import app.common.DateUtils;
import app.common.StringHelper;
import app.common.ViewMeasureUtils;
import app.common.ViewStyleHelper;

import app.image.ImageLoader;

import log.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.case_history.activity.CaseListActivity;
import com.alleno.prototype.module.contacts.activity.ShareListActivity;
import com.alleno.prototype.module.doctor_advice.fragment.LongAdviceFragment;
import com.alleno.prototype.module.doctor_advice.fragment.ShortAdviceFragment;
import com.alleno.prototype.module.case_history.activity.MedicalRecordsActivity;
import com.alleno.prototype.module.case_history.activity.OperationRecordsActivity;
import com.alleno.prototype.module.examine_check.activity.CheckListActivity;
import com.alleno.prototype.module.examine_check.activity.ExamineListActivity;
import com.alleno.prototype.module.examine_check.activity.PathologicalReportActivity;
import com.alleno.prototype.module.patient.adapter.PatientDetailAdapter;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.module.patient.model.PatientItem;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.CircularbgOfTextview;
import com.alleno.prototype.widget.GradientProgressBar;
import com.alleno.prototype.widget.TabLayout;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ErrorViewHelper;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;

import org.greenrobot.eventbus.EventBus;

import cn.rongcloud.contactcard.patient.PatientMessage;
import cn.rongcloud.contactcard.patient.PatientMsgItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid click listener, and onItemClick routes each tap by the tapped item's title.
 */
public class PatientDetailActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    CircularbgOfTextview avatarView;
    TextView nameView;
    TextView inHospitalSnView;
    TextView ageView;
    TextView inTimeView;
    TextView criticalLevelView;
    TextView careLevelView;
    TextView clinicPathView;
    LinearLayout avatarLayout;
    TextView doctorNurseView;
    TextView nurseView;
    GradientProgressBar progressBar;
    NestedScrollView scrollView;
    TextView diagnosisView;
    TextView medicalTypeView;
    TextView isSignalView;
    ImageView genderIconView;
    LinearLayout progressLayout;

    /**
     * Serial number taken from the launching intent; initView reads it and initData sends it to
     * the patient request, so initView has to run first.
     */
    private String inHospitalSn;
    /**
     * Starts as an empty Patient and is replaced wholesale when the load succeeds; every handler
     * below reads this field at the moment it runs.
     */
    Patient patient = new Patient();

    /**
     * Builds the intent shared by the check and lab report lists: the whole patient, a date range
     * from the admission day to today, and key2 set to true. start_time is the first ten
     * characters of in_date, which matches the yyyy-MM-dd form used for end_time; an empty in_date
     * gives an empty start_time.
     */
    private Intent buildPatientIntent(Class targetClass) {
        String startTime = TextUtils.isEmpty(patient.getIn_date()) ? ""
                : patient.getIn_date().substring(0, 10);
        String endTime = DateUtils.formatNow("yyyy-MM-dd");
        return new Intent(this, targetClass)
                .putExtra("key1", patient)
                .putExtra("start_time", startTime)
                .putExtra("end_time", endTime)
                .putExtra("key2", true);
    }

    private void bindPatientDetails() {
        String sn = patient.getIn_hospital_sn();
        // The displayed serial number drops its first two characters, so a twelve-character serial
        // shows its last ten.
        if (!TextUtils.isEmpty(sn)) {
            sn = sn.substring(2);
        }
        String inDate = patient.getIn_date();
        // Keeps everything before the last space, so an in_date made of a day followed by a time
        // shows only the day part.
        if (!StringHelper.isNullOrEmpty(inDate)) {
            inDate = inDate.substring(0, inDate.lastIndexOf(" "));
        }
        nameView.setText(StringHelper.emptyIfNull(patient.getName()));
        inHospitalSnView.setText(StringHelper.emptyIfNull(sn));
        ageView.setText(StringHelper.emptyIfNull(patient.getAge()));
        inTimeView.setText(StringHelper.emptyIfNull(inDate) + "   入院 (" + patient.getIn_days() + "天)");
        // Each missing name becomes "--" on its own, so one absent name still shows as "-- /
        // name".
        String dName = TextUtils.isEmpty(patient.getAttend_doctor_name()) ? "--" : patient.getAttend_doctor_name();
        String nName = TextUtils.isEmpty(patient.getNurse_name()) ? "--" : patient.getNurse_name();
        doctorNurseView.setText(StringHelper.emptyIfNull(dName + " / " + nName));
        diagnosisView.setText(StringHelper.emptyIfNull(patient.getDiagnosis()));
        String bedNo = patient.getBed_no();
        // With no bed number the header shows a gender icon instead of the numbered circle, and
        // both are sized square to the measured height of avatarLayout. Gender 0 is female and 1
        // is male; any other value leaves the icon or the circle colour unset.
        if (StringHelper.isNullOrEmpty(bedNo)) {
            genderIconView.setVisibility(View.VISIBLE);
            int height = ViewMeasureUtils.measureViewHeight(avatarLayout);
            ViewMeasureUtils.setSquareSize(genderIconView, height);
            if (patient.getGender() == 0) {
                ImageLoader.getInstance().loadCircle(this, genderIconView, R.mipmap.ic_female);
            } else if (patient.getGender() == 1) {
                ImageLoader.getInstance().loadCircle(this, genderIconView, R.mipmap.ic_male);
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setNumber(bedNo);
            avatarView.hideSmallCircle();
            int height = ViewMeasureUtils.measureViewHeight(avatarLayout);
            avatarView.setSquareLayout(height);
            if (patient.getGender() == 0) {
                avatarView.setCircleBgColor(Color.parseColor("#fc8080"));
            } else if (patient.getGender() == 1) {
                avatarView.setCircleBgColor(Color.parseColor("#6baef4"));
            }
        }

        ViewStyleHelper viewStyleHelper = new ViewStyleHelper();
        // Tag colour follows the critical level text: the three known values get red, amber or
        // teal, and any other value keeps the view's default background.
        if ("病危".equals(patient.getCritical_level())) {
            viewStyleHelper.setSolidColor(criticalLevelView, Color.parseColor("#ff1515"));
        } else if ("病重".equals(patient.getCritical_level())) {
            viewStyleHelper.setSolidColor(criticalLevelView, Color.parseColor("#f6c022"));
        } else if ("一般".equals(patient.getCritical_level())) {
            viewStyleHelper.setSolidColor(criticalLevelView, Color.parseColor("#00c4c4"));
        }
        viewStyleHelper.setSolidColor(careLevelView, Color.parseColor("#6baef4"));
        viewStyleHelper.setSolidColor(clinicPathView, Color.parseColor("#ff1515"));
        criticalLevelView.setText(StringHelper.emptyIfNull(patient.getCritical_level()));
        careLevelView.setText(StringHelper.emptyIfNull(patient.getCare_level()));
        clinicPathView.setText(StringHelper.emptyIfNull(patient.getClinic_path()));
        // Each tag is hidden when its text is null or empty, so the row shows only the tags that
        // have values.
        criticalLevelView.setVisibility(StringHelper.isNullOrEmpty(patient.getCritical_level()) ? View.GONE : View.VISIBLE);
        careLevelView.setVisibility(StringHelper.isNullOrEmpty(patient.getCare_level()) ? View.GONE : View.VISIBLE);
        clinicPathView.setVisibility(StringHelper.isNullOrEmpty(patient.getClinic_path()) ? View.GONE : View.VISIBLE);
        // The size depends on whether the clinic path tag is showing: with it visible all three
        // tags use 10sp, otherwise all three use 12sp, so they always share one size.
        if (clinicPathView.getVisibility() == View.VISIBLE) {
            criticalLevelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            careLevelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            clinicPathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            criticalLevelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            careLevelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            clinicPathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // Both fees are rounded half up to whole units before use, so 12.5 becomes 13 and 0.4
        // becomes 0. A zero in either fee after rounding hides the whole progress row, and the
        // medical type and signal texts are only set when the row shows.
        BigDecimal bdTotal = new BigDecimal(patient.getTotal_fee());
        int totalFee = bdTotal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        BigDecimal bdRemain = new BigDecimal(patient.getPre_fee());
        int remainFee = bdRemain.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (totalFee == 0 || remainFee == 0) {
            progressLayout.setVisibility(View.GONE);
        } else {
            // Any non-empty is_signal value counts as prepay for the progress bar.
            boolean isPrePay = !TextUtils.isEmpty(patient.getIs_signal());
            progressBar.setProgress(totalFee, remainFee, isPrePay, StringHelper.emptyIfNull(patient.getMedical_limit()));
            medicalTypeView.setText(StringHelper.emptyIfNull(patient.getMedical_type()));
            isSignalView.setText(StringHelper.emptyIfNull(patient.getIs_signal()));
        }

    }

    @Override
    public void initData() {
        mCall = PatientApi.loadPatient(inHospitalSn, new LoadingCallback<HttpResultNew<Patient>>() {
            @Override
            public void onError(TxException e) {
                // Swaps the last child of ll_root for an error view showing the failure detail,
                // and hides the right-hand title text.
                LinearLayout parent = (LinearLayout) findViewById(R.id.ll_root);
                parent.removeViewAt(parent.getChildCount() - 1);
                parent.addView(ErrorViewHelper.createErrorView(PatientDetailActivity.this, e.getDetailMessage()));
                tvRight.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HttpResultNew<Patient> o) {
                Patient data = o.getData();
                // A successful response without data is turned into an error built from that
                // response, so the user sees the same error view as for a failed request.
                if (data == null) {
                    onError(new TxException(o));
                    return;
                }
                // The field is replaced before binding, and the scroll view is revealed only after
                // binding, so a half-filled header is never shown.
                patient = data;
                bindPatientDetails();
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_patient_detail;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        avatarView = findViewById(R.id.iv_patient_detail_avatar);
        nameView = findViewById(R.id.tv_patient_detail_name);
        inHospitalSnView = findViewById(R.id.tv_patient_in_hospital_sn);
        ageView = findViewById(R.id.tv_patient_detail_age);
        inTimeView = findViewById(R.id.tv_patient_detail_in_time);
        criticalLevelView = findViewById(R.id.tv_patient_detail_shape1);
        careLevelView = findViewById(R.id.tv_patient_detail_shape2);
        clinicPathView = findViewById(R.id.tv_patient_detail_shape3);
        avatarLayout = findViewById(R.id.linearLayout1);
        doctorNurseView = findViewById(R.id.tv_patient_detail_attend_doctor);
        nurseView = findViewById(R.id.tv_patient_detail_nurse);
        progressBar = findViewById(R.id.gpb_patient_detail);
        scrollView = findViewById(R.id.nsv_patient_detail);
        diagnosisView = findViewById(R.id.tv_patient_detail_diagnosis);
        medicalTypeView = findViewById(R.id.tv_patient_detail_medical_type);
        isSignalView = findViewById(R.id.tv_patient_detail_is_singal);
        genderIconView = findViewById(R.id.iv_patient_detail_avatar2);
        progressLayout = findViewById(R.id.ll_gradientProgressBar);
        inHospitalSn = getIntent().getStringExtra("in_hospital_sn");

        LogUtil.logInfo(JsonUtils.toJson(patient));
        // Kept invisible rather than gone, so it is still laid out until initData succeeds.
        scrollView.setVisibility(View.INVISIBLE);

        // A two-column grid of fixed entries; the tiles do not depend on the patient, so they are
        // built before any load.
        BaseQuickAdapter<PatientItem, BaseViewHolder> adapter = new PatientDetailAdapter(R.layout.item_list_patient_detail, buildPatientItems(true));
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        configureScrolling();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PatientItem item = (PatientItem) adapter.getItem(position);
        // Dispatch uses the display title, so each case string must exactly match an entry in the
        // patient_detail_title array; any other title falls to default and does nothing.
        switch (item.getTitle()) {
            // Some targets receive only the serial number under key1, while others receive the
            // whole Patient or go through buildPatientIntent.
            case "病程记录":
                startAnimActivity(new Intent(this, CaseListActivity.class)
                        .putExtra("key1", patient.getIn_hospital_sn()));
                break;
            case "病案首页":
                startAnimActivity(new Intent(this, MedicalRecordsActivity.class)
                        .putExtra("key1", patient));
                break;
            case "手术记录":
                startAnimActivity(new Intent(this, OperationRecordsActivity.class)
                        .putExtra("key1", patient.getIn_hospital_sn()));
                break;
            case "检查报告":
                startAnimActivity(buildPatientIntent(CheckListActivity.class));
                break;
            case "检验报告":
                startAnimActivity(buildPatientIntent(ExamineListActivity.class));
                break;
            case "医嘱信息":
                // This entry stays on this screen and shows the orders tabs through showAdvice.
                showAdvice();
                break;
            case "护理记录":
                // This entry only shows a toast.
                ToastHelper2.showShortToast(R.string.function_building);
                break;
            case "病理报告":
                startAnimActivity(new Intent(this, PathologicalReportActivity.class)
                        .putExtra("key1", patient.getIn_hospital_sn()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void setTitleName(TextView mTVTitleName) {
        mTVTitleName.setText(R.string.patient_detail_title);

        // A "hidden" showtag hides both title icons. The three-dot icon below sets this tag when
        // it reopens search, and SearchResultAcitivity forwards it, so a detail screen opened
        // along that path shows no icons.
        if ("hidden".equals(getIntent().getStringExtra("showtag"))) {
            ivRight.setVisibility(View.INVISIBLE);
            ivRight2.setVisibility(View.INVISIBLE);
        } else {
            ivRight2.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        ivRight.setImageResource(R.mipmap.ic_three_dot);
        ivRight2.setImageResource(R.mipmap.ic_share);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientDetailActivity.this, SearchResultAcitivity.class);
                // Passes the serial number minus its first four characters, and
                // SearchResultAcitivity then keeps at most its last ten; without a serial number
                // the search opens with no key.
                if (patient != null && patient.getIn_hospital_sn() != null) {
                    intent.putExtra("key1", patient.getIn_hospital_sn().substring(4, patient.getIn_hospital_sn().length()));
                    intent.putExtra("showtag", "hidden");
                }
                startAnimActivity(intent);
            }

        });
        ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });
    }

    /**
     * Shares this patient's card: warns while the contact list is still loading, else posts the
     * sticky PatientMessage and opens the chat picker, whose targets open PatientShareDialog.
     */
    public void share(View view) {
        // Sharing waits until the contact list has finished loading; before that it only shows a
        // toast.
        if (ContactSyncTime.isContactLoading(this)) {
            toast("通讯录尚未加载完成，请稍后");
            return;
        }
        // The card carries a one-item list of serial number, name, gender and diagnosis,
        // serialised to JSON as the message extra.
        ArrayList<PatientMsgItem> items = new ArrayList<>();
        items.add(new PatientMsgItem().setHosNo(patient.getIn_hospital_sn()).setName(patient.getName())
                .setGender(patient.getGender()).setDiagnosis(patient.getDiagnosis()));
        PatientMessage message = new PatientMessage();
        // The current time in milliseconds serves as the message id.
        message.setId(System.currentTimeMillis() + "");
        message.setName(patient.getName());
        message.setExtra(JsonUtils.toJson(items));
        // Posted as sticky so the share picker opened next can still receive it after it
        // subscribes.
        EventBus.getDefault().postSticky(message);
        ShareListActivity.start(true, this);
    }

    /**
     * The grid's orders entry: long-term and temporary orders of this stay, in tabs below the grid.
     */
    private void showAdvice() {
        final TabLayout tabs = findViewById(R.id.tl_patient_advice);
        // Tabs are added only on the first tap so repeated taps do not duplicate them; every tap
        // shows the tabs again and resets to the first tab.
        if (tabs.getChildCount() == 0) {
            tabs.addTabsFromArray(new String[]{"长期医嘱", "临时医嘱"});
            tabs.setItemClickListener((title, view, position) -> showAdviceTab(position));
        }
        tabs.setVisibility(View.VISIBLE);
        showAdviceTab(0);
    }

    /**
     * Each call builds a fresh fragment for the tab, long-term for position 0 and temporary for
     * any other position. The fragment gets the serial number and a "long" or "temp" kind, and it
     * replaces whatever fragment the container held.
     */
    private void showAdviceTab(int position) {
        Bundle args = new Bundle();
        args.putString("key1", patient.getIn_hospital_sn());
        args.putString("key2", position == 0 ? "long" : "temp");
        Fragment fragment = position == 0 ? new LongAdviceFragment() : new ShortAdviceFragment();
        fragment.setArguments(args);
        // The advice fragments load once they are the visible page, as in a pager.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_patient_advice, fragment).commit();
    }

    /**
     * The icon array drives the loop, so the patient_detail_title array needs at least eight
     * entries, paired by index with these icons.
     */
    public List<PatientItem> buildPatientItems(boolean isOnLine) {
        int[] icons = new int[]{
                R.mipmap.patient_detail_record,
                R.mipmap.patient_detail_bell,
                R.mipmap.patient_detail_examine,
                R.mipmap.patient_detail_check,
                R.mipmap.patient_detail_nurse,
                R.mipmap.patient_detail_archives,
                R.mipmap.patient_detail_pr,
                R.mipmap.patient_detail_or

        };
        String[] titles = getResources().getStringArray(R.array.patient_detail_title);
        List<PatientItem> mPatientGrid = new ArrayList<>();
        for (int i = 0, len = icons.length; i < len; i++) {
            PatientItem patientItem = new PatientItem(icons[i], titles[i]);
            mPatientGrid.add(patientItem);
        }
        return mPatientGrid;
    }

    private void configureScrolling() {
        // With nested scrolling off, the grid moves with the outer NestedScrollView instead of
        // scrolling on its own. Making the grid unfocusable keeps it from taking focus and pulling
        // the scroll position down to itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(false);
    }


}
