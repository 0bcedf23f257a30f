/*
 * Renders a mixed list of departments and patients and picks the binding by view type. Type 0 rows
 * are cast to Dept and show the name, patient count, an expand arrow and a white background. Type
 * 1 rows are cast to Patient. Every row is tagged as parent or child for ExpandStickyRecyclerView,
 * and each patient row looks one position ahead in the shared data list to set its split11
 * divider.
 */
package com.alleno.prototype.module.patient.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.widget.ExpandStickyRecyclerView;

public class DeptPatientAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    protected DeptPatientAdapter2() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                Dept dept = (Dept) item;
                helper.setText(R.id.tv_dept0, dept.getDept_name())
                        .setText(R.id.tv_dept_count, dept.getPatient_size() + "");
                helper.itemView.setContentDescription(dept.getDept_name());
                helper.itemView.setTag(ExpandStickyRecyclerView.itemTypeParent);
                helper.setImageResource(R.id.iv_patient_arrow0, R.mipmap.ic_expand);
                helper.setBackgroundColor(R.id.ll_patient_explv0, Color.WHITE);
                break;
            case 1:
                final Patient patient = (Patient) item;
                helper.itemView.setContentDescription(patient.getDept_name());
                helper.itemView.setTag(ExpandStickyRecyclerView.itemTypeChild);
                // Index of the next row. With rows Dept, Patient, Patient, Dept, the patient at 1
                // looks at 2 (a Patient, so true) and the patient at 2 looks at 3 (a Dept, so
                // false).
                int position = helper.getAbsoluteAdapterPosition() + 1;
                // The last row has no next row, so it takes false, the same as a patient followed
                // by a department.
                if (position < getItemCount()) {
                    if (mData.get(position) instanceof Patient) {
                        helper.setGone(R.id.split11, true);
                    } else {
                        helper.setGone(R.id.split11, false);
                    }
                } else {
                    helper.setGone(R.id.split11, false);
                }
                break;
        }
    }
}
