/*
 * Multi-type adapter for discharged patients. Type 0 rows are a "今天" header. Type 1 rows show a
 * Patient's name, discharge clock time, trimmed serial number and a gender avatar. The constructor
 * maps each type to its layout, and convert dispatches on the holder's view type to the matching
 * bind method.
 */
package app.patient.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.model.Patient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import app.adapter.BaseAdapter;
import app.common.ViewMeasureUtils;
import app.image.ImageLoader;

public class LeavePatientAdapter extends BaseAdapter<MultiItemEntity> {

    public LeavePatientAdapter(List<MultiItemEntity> data, XRecyclerView xRecyclerView) {
        super(data);
        // Hands the XRecyclerView to the base adapter before the item types are registered.
        setRecyclerView(xRecyclerView);
        // Each item's view type must be 0 or 1 to get one of these two layouts and a binding.
        addItemType(0, R.layout.item_list_leave_patient_explv0);
        addItemType(1, R.layout.item_list_leave_patient_explv1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            case 0:
                bindTodayHeader(baseViewHolder, multiItemEntity);
                break;
            case 1:
                bindLeavePatientItem(baseViewHolder, multiItemEntity);
                break;
            // Any other type is left unbound.
            default:
                break;
        }
    }

    private void bindTodayHeader(BaseViewHolder helper, MultiItemEntity item) {
        // The tag records the row type on the view itself, 0 for a header and 1 for a patient row.
        helper.itemView.setTag(0);
        helper.itemView.setContentDescription("今天");
        helper.setText(R.id.tv_patient_title, "今天");
    }

    private void bindLeavePatientItem(BaseViewHolder helper, MultiItemEntity item) {
        helper.itemView.setTag(1);
        helper.itemView.setContentDescription("今天");
        // A type-1 item that is not a Patient only gets its tag and content description.
        if (item instanceof Patient) {
            Patient patient = (Patient) item;

            String outTime = patient.getOut_time();
            String inHospitalSn = patient.getIn_hospital_sn();

            // Takes the text from the last space up to the last colon, so "D 14:30:00" becomes "
            // 14:30", keeping the leading space. A null or empty time passes through.
            outTime = !TextUtils.isEmpty(outTime) ? outTime.substring(outTime.lastIndexOf(" "), outTime.lastIndexOf(":")) : outTime;
            // Unlike the department list, a number shorter than two characters is shown as it is
            // rather than blanked.
            inHospitalSn = (!TextUtils.isEmpty(inHospitalSn) && inHospitalSn.length() >= 2) ? inHospitalSn.substring(2) : inHospitalSn;

            helper.setText(R.id.tv_list_leave_patient_name, patient.getName())
                    .setText(R.id.tv_list_leave_patient_out_time, outTime)
                    .setText(R.id.tv_list_leave_patient_in_hospital_sn, inHospitalSn);

            //显示图片
            ImageView imageView = helper.getView(R.id.iv_avatar);

            // Gender 0 loads the female icon and 1 the male icon. Other values clear the avatar.
            if (patient.getGender() == 0) {
                ImageLoader.getInstance();
                ImageLoader.load(imageView.getContext(), imageView, R.mipmap.ic_female);
            } else if (patient.getGender() == 1) {
                ImageLoader.getInstance();
                ImageLoader.load(imageView.getContext(), imageView, R.mipmap.ic_male);
            } else {
                imageView.setImageDrawable(null);
            }
            // Measures the height of the text column and passes it to setSquareSize for the
            // avatar, so the icon's size follows the row's content height.
            final View childLinearLayout = helper.getView(com.netease.nim.uikit.R.id.linearLayout);
            int childHeight = ViewMeasureUtils.measureViewHeight(childLinearLayout);
            ViewMeasureUtils.setSquareSize(imageView, childHeight);
        }
    }
}
