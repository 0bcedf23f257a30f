/*
 * Binds a flat list of Dept items in which each row is either a department header or a patient
 * row, chosen by isDept_show. Both layouts live in one item view, and each branch toggles which
 * block is gone. A patient row shows a trimmed serial number, the admission date with a day count
 * and the diagnosis. It also shows the bed number in a circular badge colored by gender, and a
 * critical-level tag whose rounded outline is drawn on the tag's own background drawable.
 */
package app.patient.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.widget.CircularbgOfTextview;

import java.util.List;

import app.adapter.BaseAdapter;
import com.alleno.txutils.util.DisplayUtils;
import app.common.StringHelper;

public class DeptPatientAdapter extends BaseAdapter<Dept> {

    public DeptPatientAdapter(int layoutResId, List<Dept> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dept item) {
        // Header branch: the department name and patient count, with a fixed arrow icon and
        // background.
        if (item.isDept_show()) {
            helper.setGone(R.id.ll_patient_explv0, true);
            helper.setGone(R.id.ll_list_my_patient, false);
            helper.setText(R.id.tv_dept0, item.getDept_name())
                    .setText(R.id.tv_dept_count, item.getPatient_size() + "人")
                    .setImageResource(R.id.iv_patient_arrow0, R.mipmap.ic_collapse)
                    .setBackgroundRes(R.id.ll_patient_explv0, R.drawable.horizontal_line_shape);
        } else {
            helper.setGone(R.id.ll_list_my_patient, true);
            helper.setGone(R.id.ll_patient_explv0, false);
            Patient patient = item.getPatient();

            String in_hospital_sn = patient.getIn_hospital_sn();
            // Drops the first two characters, so "AB12345" becomes "12345". A null or empty
            // number, or one shorter than two characters, shows as "". A number of exactly two
            // characters also ends up "".
            in_hospital_sn = (!TextUtils.isEmpty(in_hospital_sn) && in_hospital_sn.length() >= 2) ? patient.getIn_hospital_sn().substring(2, patient.getIn_hospital_sn().length()) : "";

            String inDate = patient.getIn_date();
            // Keeps the text before the last space and appends the day count, so "D T" with 3 days
            // becomes "D (3天)". A non-empty date is therefore expected to contain a space. A null
            // or empty date passes through unchanged.
            inDate = !StringHelper.isNullOrEmpty(inDate) ? inDate.substring(0, inDate.lastIndexOf(" ")) + " (" + patient.getIn_days() + "天)" : inDate;
            String diagnosis = TextUtils.isEmpty(patient.getDiagnosis()) ? "--" : patient.getDiagnosis();

            helper.setText(R.id.tv_list_my_patient_name, patient.getName())
                    .setText(R.id.tv_list_my_patient_in_hospital_sn, in_hospital_sn)
                    .setText(R.id.tv_list_my_patient_in_time, inDate)
                    .setText(R.id.tv_list_my_patient_diagnosis, "诊断：" + diagnosis);
            // The badge shows the bed number, or "--" when it is null or empty.
            CircularbgOfTextview circular = helper.getView(com.xuexiang.xui.R.id.circular);
            circular.setNumber(!StringHelper.isNullOrEmpty(patient.getBed_no()) ? patient.getBed_no() : "--");
            TextView state = helper.getView(R.id.tv_state);

            // mutate() gives this view its own drawable state, so the corner and stroke set below
            // do not spread to other views that share the same background resource. The cast
            // requires the tag's background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) state.getBackground().mutate();

            gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(state.getContext(), 5.0F));

            // Gender 0 is pink and 1 is blue. Any other value sets no color, so the badge keeps
            // whatever color the view already had.
            if (patient.getGender() == 0) {
                circular.setCircleBgColor(Color.parseColor("#fc8080"));
            } else if (1 == patient.getGender()) {
                circular.setCircleBgColor(Color.parseColor("#6baef4"));
            }
            // Exact string match on the critical level, with the literal first so a null level
            // does not throw. Only these three levels set text, stroke and color; any other level
            // clears the text and stroke.
            if ("病危".equals(patient.getCritical_level())) {
                // 病危
                helper.setText(R.id.tv_state, "病危");
                gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#ff1515"));
                helper.setTextColor(R.id.tv_state, Color.parseColor("#ff1515"));
            } else if ("病重".equals(patient.getCritical_level())) {
                // 病重
                helper.setText(R.id.tv_state, "病重");
                gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#f6c022"));
                helper.setTextColor(R.id.tv_state, Color.parseColor("#f6c022"));

            } else if ("一般".equals(patient.getCritical_level())) {
                // 一般
                helper.setText(R.id.tv_state, "一般");
                gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#00c4c4"));
                helper.setTextColor(R.id.tv_state, Color.parseColor("#00c4c4"));

            } else {
                // Unknown levels get empty text and a zero-width stroke; the text color is left as
                // it was.
                helper.setText(R.id.tv_state, "");
                gradientDrawable.setStroke(0, Color.TRANSPARENT);
            }
        }

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
