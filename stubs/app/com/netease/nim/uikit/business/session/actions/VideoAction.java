// Stand-in for the NetEase IM UI kit (not served): input action that picks a video and sends it as a video message.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoAction extends BaseAction {
    private static final int PICK_VIDEO = 1;

    public VideoAction() {
        super(R.drawable.icon_video, R.string.input_panel_video);
    }

    @Override
    public void onClick() {
        // The kit lets the user either record a video or choose one; this stub only opens a
        // content picker.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_VIDEO));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode & 0xff) != PICK_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToTemp(data.getData());
        if (file == null) {
            ToastHelper.showToast(getActivity(), "视频读取失败");
            return;
        }
        sendMessage(MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, file.getName()));
    }

    private File copyToTemp(Uri uri) {
        File file = new File(StorageUtil.getWritePath(StringUtil.get32UUID() + ".mp4", StorageType.TYPE_TEMP));
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
