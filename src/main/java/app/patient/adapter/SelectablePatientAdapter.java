/*
 * Binds Patient rows with the same name, serial number, admission date, diagnosis, bed badge and
 * critical-level tag as the department list, plus an optional selection indicator. The selectable
 * flag is fixed when the adapter is built. The two-argument constructor passes false. When the
 * flag is set, the indicator's selected state mirrors item.isSelect(), so a selection change shows
 * only after the model is updated and the row is bound again.
 */
package app.patient.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.widget.CircularbgOfTextview;

import java.util.List;

import app.adapter.BaseAdapter;
import com.alleno.txutils.util.DisplayUtils;
import app.common.StringHelper;

public class SelectablePatientAdapter extends BaseAdapter<Patient> {
    /**
     * Set only in the constructor, so it applies to every row for the adapter's lifetime.
     */
    private boolean selectable;

    public SelectablePatientAdapter(int layoutResId, List<Patient> data) {
        this(layoutResId, data, false);
    }

    public SelectablePatientAdapter(int layoutResId, List<Patient> data, boolean selectable) {
        super(layoutResId, data);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Patient item) {

        // The indicator's visibility follows the selectable flag for each row.
        helper.setGone(R.id.rbt_select, selectable);
        if (selectable) {
            ImageView selectBtn = helper.getView(R.id.rbt_select);
            // setSelected drives any selected-state drawable on the ImageView.
            selectBtn.setSelected(item.isSelect());
        }

        String in_hospital_sn = item.getIn_hospital_sn();
        // "AB12345" becomes "12345"; null, empty or too short numbers show as "", and a
        // two-character number also becomes "".
        in_hospital_sn = (!TextUtils.isEmpty(in_hospital_sn) && in_hospital_sn.length() >= 2) ? item.getIn_hospital_sn().substring(2, item.getIn_hospital_sn().length()) : "";

        String inDate = item.getIn_date();
        // "D T" with 3 days becomes "D (3天)". A non-empty date must contain a space; a null or
        // empty one passes through unchanged.
        inDate =!StringHelper.isNullOrEmpty(inDate)? inDate.substring(0, inDate.lastIndexOf(" ")) + " (" + item.getIn_days() + "天)" : inDate;
        String diagnosis = TextUtils.isEmpty(item.getDiagnosis()) ? "--" : item.getDiagnosis();

        helper.setText(R.id.tv_list_my_patient_name, item.getName())
                .setText(R.id.tv_list_my_patient_in_hospital_sn, in_hospital_sn)
                .setText(R.id.tv_list_my_patient_in_time, inDate)
                .setText(R.id.tv_list_my_patient_diagnosis, "诊断：" + diagnosis);

        CircularbgOfTextview circular = helper.getView(com.xuexiang.xui.R.id.circular);
        // A null or empty bed number shows "--".
        circular.setNumber(!StringHelper.isNullOrEmpty(item.getBed_no())?item.getBed_no():"--");

        TextView state = helper.getView(R.id.tv_state);

        // mutate() keeps this row's corner and stroke changes off drawables shared with other
        // views. The background must be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) state.getBackground().mutate();

        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(state.getContext(), 5.0F));

        // Gender 0 is pink and 1 is blue. Other values set no color, so the badge keeps its
        // previous color.
        if (item.getGender() == 0) {
            circular.setCircleBgColor(Color.parseColor("#fc8080"));
        } else if (1 == item.getGender()) {
            circular.setCircleBgColor(Color.parseColor("#6baef4"));
        }
        // Exact, null-tolerant match. The three known levels set text, stroke and color; other values clear text and stroke.
        if ("病危".equals(item.getCritical_level())) {
            // 病危
            helper.setText(R.id.tv_state, "病危");
            gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#ff1515"));
            helper.setTextColor(R.id.tv_state, Color.parseColor("#ff1515"));
        } else if ("病重".equals(item.getCritical_level())) {
            // 病重
            helper.setText(R.id.tv_state, "病重");
            gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#f6c022"));
            helper.setTextColor(R.id.tv_state, Color.parseColor("#f6c022"));

        } else if ("一般".equals(item.getCritical_level())) {
            // 一般
            helper.setText(R.id.tv_state, "一般");
            gradientDrawable.setStroke(DisplayUtils.dpToPx(state.getContext(), 1.0F), Color.parseColor("#00c4c4"));
            helper.setTextColor(R.id.tv_state, Color.parseColor("#00c4c4"));

        } else {
            // The text color is not reset here, unlike the text and stroke.
            helper.setText(R.id.tv_state, "");
            gradientDrawable.setStroke(0, Color.TRANSPARENT);
        }
    }

}
