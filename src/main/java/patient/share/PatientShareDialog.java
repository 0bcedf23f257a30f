/*
 * Shows a centered confirmation dialog that shares a patient card to a one-to-one chat or a group,
 * with an optional text note. The constructor sets the activity, target id, session type and
 * message before inflating the layout, because inflation binds the header and listeners right
 * away. Pressing send posts a custom card message through the IM service and, if the note is not
 * blank, a second text message. The dialog then closes and notifies the shared patient-card
 * listener without waiting for either send to finish.
 */
package patient.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ContactRepository;
import app.image.ImageLoader;

import cn.rongcloud.contactcard.R;
import cn.rongcloud.contactcard.patient.PatientCardContext;
import cn.rongcloud.contactcard.patient.PatientMessage;
import cn.rongcloud.contactcard.patient.PatientMsgItem;

import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.AESCryptUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.extension.PatientAttachment;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;

import com.alleno.prototype.rxbus.RxBus;

public class PatientShareDialog extends Dialog {

    //发送方式,标示发送到单聊或群聊
    private SessionTypeEnum sessionType;
    //接受方Id
    private String targetId;
    private Activity activity;

    private View contentView;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView groupArrowView;
    private TextView contactNameView;
    private EditText messageInput;
    private TextView sendView;
    private TextView cancelView;
    private PatientMessage patientMessage;

    private boolean sending = false;

    public PatientShareDialog(@NonNull Activity activity, PatientMessage message,SessionTypeEnum sessionType,String id) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        this.targetId = id;
        this.sessionType = sessionType;
        this.patientMessage = message;
        // Must come after the field assignments above, since createContentView reads targetId,
        // sessionType and patientMessage through bindViewsAndListeners.
        contentView = createContentView();
        setContentView(contentView);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 根据患者信息列表生成分享消息的摘要
     */
    @NonNull
    private String buildShareText(ArrayList<PatientMsgItem> patientMsgItemList) {
        // With no items the placeholder stays; one item gives "分享了患者：" plus its name, and three
        // items give "分享了3个患者".
        String text = "[患者信息]";
        int k = patientMsgItemList.size();
        if (1 == k) {
            text = "分享了患者：" + patientMsgItemList.get(0).getName();
        } else if (1 < k) {
            text = "分享了" + k + "个患者";
        }
        return text;
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0); //隐藏键盘
    }

    private void bindViewsAndListeners(){

        if (patientMessage == null){
            return;
        }

        // Fills the header from the target: a doctor found through ContactRepository for
        // one-to-one chats, or a group from the Room database for teams; any other session type
        // leaves the header empty.
        switch (sessionType){
            case P2P:
                ContactRepository contactRepository = ContactRepository.getInstance();

                setDoctorInfo(contactRepository.findDoctor(targetId));

                break;
            case Team:
                setGroupInfo(RoomDbApp.Companion.getDatabase().getContactDoctorDao().queryGroup(targetId));
                break;
        }


        if (patientMessage != null){
            contactNameView.setText(activity.getString(R.string.rc_plugins_patient)+": "+patientMessage.getName());
        }



        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patientMessage == null){
                    return;
                }
                // The possibly encrypted value replaces the message's extra and is also stored on
                // the attachment, so the same string travels with the card.
                String extra = AESCryptUtils.encryptIfEnabled(patientMessage.getExtra());

                patientMessage.setExtra(extra);

                PatientAttachment patientAttachment = new PatientAttachment();

                // The item list is parsed only to build the text summary passed to
                // createCustomMessage.
                ArrayList<PatientMsgItem> patientMsgItemList = JsonUtils.fromJson(extra, new TypeToken<ArrayList<PatientMsgItem>>() {
                });

                patientAttachment.setExtra(extra);

                final IMMessage message = MessageBuilder.createCustomMessage(targetId, sessionType, buildShareText(patientMsgItemList), patientAttachment);
                // MessageDataEx.addExData wraps the message before sending; the card is sent with
                // the resend flag true, while the text note below uses false.
                NIMClient.getService(MsgService.class).sendMessage(MessageDataEx.addExData(message), true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Only a successful card send posts the message, closes the send-to screens
                        // and returns the stack to HomeActivity; failures only show a toast.
                        RxBus.getDefault().post(message);
                        EventBus.getDefault().post("damowang_h_hh");
                        ActivityStack.getInstance().returnTo(HomeActivity.class);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper2.showShortToast("分享失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper2.showShortToast("分享失败");
                    }
                });

                // The note is trimmed, so input of only spaces counts as empty and no text message
                // is sent.
                String msg = messageInput.getText().toString().trim();

                if (!"".equals(msg)){
                    final IMMessage message2 = MessageBuilder.createTextMessage(targetId,sessionType,msg);
                    // Failures of the note are silent; only a successful send posts it on RxBus.
                    NIMClient.getService(MsgService.class).sendMessage(MessageDataEx.addExData(message2), false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            RxBus.getDefault().post(message2);
                        }

                        @Override
                        public void onFailed(int code) {}

                        @Override
                        public void onException(Throwable exception) {}
                    });
                }else{
                    // Only the empty-note path hides the keyboard here; the non-empty path
                    // dismisses without calling hideKeyboard.
                    hideKeyboard();
                }

                // Runs right after the sends are queued, so the dialog closes before any callback
                // arrives and the onSuccess navigation happens afterwards.
                dismiss();

                // The listener is optional and is called whether or not the sends later succeed.
                if (PatientCardContext.getInstance().getiPatientInfoSendListener() != null){

                    PatientCardContext.getInstance().getiPatientInfoSendListener().afterSend();
                }

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

    }


    /**
     * Builds and shows the dialog in one call; the activity also supplies the layout inflater,
     * strings and keyboard service.
     */
    public static void showShareDialog(@NonNull Activity activity, PatientMessage message,SessionTypeEnum sessionType,String id){

        new PatientShareDialog(activity, message,sessionType,id).show();

    }

    public static class ShareDialogHolder{


    }

    /**
     * Called from the constructor; every view field must be assigned before bindViewsAndListeners,
     * which sets text on them and attaches the send and cancel handlers.
     */
    public View createContentView(){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.cc_patient_dialog, null);
        avatarView = view.findViewById(R.id.target_portrait);
        nameView = view.findViewById(R.id.target_name);
        groupArrowView = view.findViewById(R.id.target_group_arrow);
        contactNameView = view.findViewById(R.id.contact_name);
        messageInput = view.findViewById(R.id.message);
        sendView = view.findViewById(R.id.send);
        cancelView = view.findViewById(R.id.cancel);

        bindViewsAndListeners();

        return view;
    }

    private Group group;

    /**
     * A null group leaves the header unchanged; a group without an avatar still gets its name
     * shown.
     */
    public void setGroupInfo(final Group group) {
        if (group != null){
            this.group = group;
            if (group.getAvatar() != null) {
                            ImageLoader.getInstance().loadWithDefaults(activity, avatarView, group.getAvatar());
            }
            nameView.setText(group.getName());
        }

    }

    /**
     * Unlike setGroupInfo, this loads the avatar with the dialog context through the static loader
     * and sets the name only when it is non-null.
     */
    public void setDoctorInfo(final ContactDoctor contactDoctor) {
        if (contactDoctor != null){
            ImageLoader.load(getContext(), avatarView, contactDoctor.getBitmapAvatar());
            if (contactDoctor.getName() != null) {
                nameView.setText(contactDoctor.getName());
            }
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams m = getWindow().getAttributes();

        // 宽度为屏幕宽度的90%
        m.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        getWindow().setAttributes(m);
    }
}
