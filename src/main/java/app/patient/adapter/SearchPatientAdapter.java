/*
 * Binds patient search results: serial number, department, admission time, discharge time and
 * diagnosis. Both times are cut before their last colon. An empty discharge time shows "在院".
 * Separator visibility depends on the holder's adapter position.
 */
package app.patient.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Patient;

import java.util.List;

import app.adapter.BaseAdapter;

public class SearchPatientAdapter extends BaseAdapter<Patient> {

    public SearchPatientAdapter(int layoutResId, List<Patient> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Patient item) {

        String out_time = item.getOut_time();
        if (!TextUtils.isEmpty(out_time)) {
            // "D 14:30:00" becomes "D 14:30". With no colon, lastIndexOf returns -1 and substring
            // throws; the catch keeps the original text.
            try {
                out_time = out_time.substring(0, out_time.lastIndexOf(":"));
            } catch (Exception ignored) {
            }
        }
        String in_date = item.getIn_date();
        if (!TextUtils.isEmpty(in_date)) {
            try {
                in_date = in_date.substring(0, in_date.lastIndexOf(":"));
            } catch (Exception ignored) {
            }
        }
        // The top split view's visibility is toggled by whether this is the first row, at position
        // 0.
        helper.setGone(R.id.split_item_search,helper.getAbsoluteAdapterPosition() == 0)
                .setText(R.id.tv_search_in_hospital_sn, item.getIn_hospital_sn())
                .setText(R.id.tv_search_dept_name, item.getDept_name())
                .setText(R.id.tv_search_in_time, in_date)
                .setText(R.id.tv_search_out_time, TextUtils.isEmpty(out_time) ? "在院" : out_time)
                .setText(R.id.tv_search_diagnosis, item.getDiagnosis());

        // Compares the row position with getItemCount to decide the divider's visibility.
        if(helper.getAbsoluteAdapterPosition() >= getItemCount()){
            helper.setGone(R.id.view_div,false);
        }else{
            helper.setGone(R.id.view_div,true);
        }
    }
}
