package avatar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.r_2;
import com.alleno.prototype.module.personal.activity.EditPhotoActivity;
import com.alleno.txutils.util.TakePhotoHelper;

import java.io.File;

class TakePhotoCallback implements TakePhotoHelper.TakePhotoCallback {

    final ImagePickerPopup popup;

    TakePhotoCallback(ImagePickerPopup imagePickerPopup) {
        this.popup = imagePickerPopup;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(@Nullable File imageFile) {
        if (!r_2.G(imageFile)) {
            return;
        }
        EditPhotoActivity.start(ImagePickerPopup.getActivity(popup), imageFile.getAbsolutePath(), "1-1");
    }

}
