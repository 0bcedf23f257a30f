/*
 * Binds each PatientProgressResult to one list row. The row shows the entry's time, its title and
 * a doctor name, and sets whether a divider is gone based on the row's position.
 */
package casehistory.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.case_history.model.PatientProgressResult;

import java.util.List;

import app.adapter.BaseAdapter;

public class PatientProgressAdapter extends BaseAdapter<PatientProgressResult> {
    public PatientProgressAdapter(int layoutResId, List<PatientProgressResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PatientProgressResult item) {

        // The doctor name goes into the view named tv_list_case_detail, not into a view for the
        // doctor.
        helper.setText(R.id.tv_list_case_time, item.getTime())
                .setText(R.id.tv_list_case_type, item.getTitle())
                .setText(R.id.tv_list_case_detail, item.getDoctor_name());

        // The absolute position is compared with the item count. For example, with 5 items,
        // positions 0 to 4 all take the else branch and call setGone(true). Only a position of 5
        // or more passes false.
        if (helper.getAbsoluteAdapterPosition() >= getItemCount()) {
            helper.setGone(R.id.view_div, false);
        } else {
            helper.setGone(R.id.view_div, true);
        }

    }
}
