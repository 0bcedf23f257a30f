/*
 * Binds doctors with name, department and employee ID, loading the avatar address through
 * ImageLoader with a name-based placeholder. In select mode each row's toggle flips the doctor's
 * checked flag and reports the new value to OnDoctorCheckedListener and then ContactClickListener;
 * either may be unset.
 */
package app.contacts.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;
import app.common.AvatarHelper;
import app.image.ImageLoader;

/**
 * 联系人——医生列表（科室成员、搜索结果），选择模式下可勾选医生
 */
public class SearchResultAdapter extends BaseAdapter<ContactDoctor> {

    private final boolean isSelect;
    private OnDoctorCheckedListener onDoctorCheckedListener;
    private ContactClickListener contactClickListener;

    public interface OnDoctorCheckedListener {
        void onDoctorChecked(ContactDoctor doctor, boolean checked);
    }

    public interface ContactClickListener {
        void onContactChecked(ContactDoctor doctor, boolean isCheck);
    }

    public SearchResultAdapter(List<ContactDoctor> doctors, boolean isSelect) {
        super(R.layout.item_contact_doctor, doctors);
        this.isSelect = isSelect;
    }

    public void setDoctors(List<ContactDoctor> doctors) {
        setNewData(doctors);
    }

    public void setOnDoctorCheckedListener(OnDoctorCheckedListener onDoctorCheckedListener) {
        this.onDoctorCheckedListener = onDoctorCheckedListener;
    }

    /**
     * Returns the listener given to setOnDoctorCheckedListener, or null if none was set.
     */
    public OnDoctorCheckedListener getItemCheckListener() {
        return onDoctorCheckedListener;
    }

    public void setContactClickListener(ContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactDoctor item) {
        helper.setText(R.id.tv_contact_doctor, item.getName());
        helper.setText(R.id.tv_dept_name, item.getDept_name());
        helper.setText(R.id.tv_employee_id, item.getEmployee_id());
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // The fallback is a cached bitmap of the name's last two characters, or a gender icon when
        // the name is empty.
        ImageLoader.loadWithFallback(avatar.getContext(), avatar, item.getBitmapAvatar(), AvatarHelper.getDefaultAvatar(item.getName(), item.getGender()));
        ImageView rbtSelect = helper.getView(R.id.rbt_select);
        // isSelect is final, so the toggle is shown and wired on every row or on none.
        rbtSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (isSelect) {
            rbtSelect.setSelected(item.isChecked());
            rbtSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new value is taken from the bean at click time, stored on it so the next
                    // bind matches, and applied directly to the tapped view.
                    boolean checked = !item.isChecked();
                    item.setChecked(checked);
                    v.setSelected(checked);
                    if (onDoctorCheckedListener != null) {
                        onDoctorCheckedListener.onDoctorChecked(item, checked);
                    }
                    // Both listeners receive the same item and value, so a caller that registers
                    // both hears each tap twice.
                    if (contactClickListener != null) {
                        contactClickListener.onContactChecked(item, checked);
                    }
                }
            });
        }
    }
}
