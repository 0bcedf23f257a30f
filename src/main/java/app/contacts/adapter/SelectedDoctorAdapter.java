/*
 * Binds each selected doctor to one avatar cell. The doctor's bitmap avatar is tried first. If it
 * fails to load, a default avatar chosen from the doctor's name and gender is shown instead.
 */
package app.contacts.adapter;

import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;
import app.common.AvatarHelper;
import app.image.ImageLoader;

/**
 * 已选择的医生（头像横向列表）
 */
public class SelectedDoctorAdapter extends BaseAdapter<ContactDoctor> {

    public SelectedDoctorAdapter(List<ContactDoctor> doctors) {
        super(R.layout.item_select_user, doctors);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactDoctor item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // On success loadWithFallback requests the avatar twice: once to probe it and once to show
        // it.
        ImageLoader.loadWithFallback(avatar.getContext(), avatar, item.getBitmapAvatar(), AvatarHelper.getDefaultAvatar(item.getName(), item.getGender()));
    }
}
