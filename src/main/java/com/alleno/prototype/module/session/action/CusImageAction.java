/*
 * Lets the user pick images from the input panel and sends each picked file as an image message.
 * onClick builds a request code and a temporary jpg path, then showSelector opens
 * MediaChooseHelper with a limit of nine. On success, each returned file passes through
 * sendSelectedImage to sendImage, which builds a chat room or ordinary image message depending on
 * the container's session type. Cancelling does nothing.
 */
package com.alleno.prototype.module.session.action;

import androidx.annotation.NonNull;

import com.alleno.prototype.R;
import com.alleno.txutils.util.MediaChooseHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;
import java.util.List;

public class CusImageAction extends BaseAction {
    /**
     * 头像的长宽
     */
    private static final int PORTRAIT_IMAGE_WIDTH = 720;
    // 最多可选图片数
    private static final int PICK_IMAGE_COUNT = 9;
    public static final String JPG = ".jpg";
    public static final String MIME_JPEG = "image/jpeg";
    private boolean multiSelect;
    private boolean crop = false;

    public CusImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(4);
        String imageFile = tempFile();
        showSelector(getTitleId(), requestCode, multiSelect, imageFile);
    }

    /**
     * Builds a path in temporary storage from a fresh UUID string plus ".jpg", so each call yields
     * a new file name.
     */
    private String tempFile() {
        return StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
    }

    private void showSelector(int titleId, final int requestCode, boolean multiSelect, final String multiSelectImagePath) {
        MediaChooseHelper.ListCallback callback =new MediaChooseHelper.ListCallback(){

            @Override
            public void onSuccess(@NonNull List<? extends File> list) {
                // Each file is sent as its own message, in list order. An empty list sends
                // nothing.
                for (File file :list) {
                    CusImageAction.sendSelectedImage(CusImageAction.this, file);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        MediaChooseHelper.chooseImages(PICK_IMAGE_COUNT, callback,true);

    }

    static void sendSelectedImage(CusImageAction cusImageAction, File imageFile) {
        cusImageAction.sendImage(imageFile);
    }

    private void sendImage(File file) {
        // A chat room image message is built only when the container is set and is a chat room;
        // otherwise a regular image message is built for the account and session type. The file's
        // name is passed as the name argument in both cases.
        sendMessage(getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom ? ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName()) : MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
