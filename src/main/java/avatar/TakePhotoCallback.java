/*
 * Receives the camera capture result. It ignores a cancel and opens EditPhotoActivity on the
 * popup's Activity with the captured file's absolute path and the argument "1-1".
 */
package avatar;


import com.blankj.utilcode.util.FileUtils;
import androidx.annotation.Nullable;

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
        // imageFile is nullable; FileUtils.isFileExists guards against both null and a missing
        // file.
        if (!FileUtils.isFileExists(imageFile)) {
            return;
        }
        EditPhotoActivity.start(ImagePickerPopup.getActivity(popup), imageFile.getAbsolutePath(), "1-1");
    }

}
