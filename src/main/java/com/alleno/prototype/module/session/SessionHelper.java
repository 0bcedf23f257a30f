/*
 * Sets up the NIM chat UI kit for this app's chat screens. `init` registers the custom attachment
 * parser, the message view holders, the avatar click listener, the forward and revoke filters and
 * the revoke observer, then installs the default one-to-one, team and recent-list customizations.
 * The start methods choose a customization for each session: self-chat when the account is the
 * user's own, robot for accounts the robot provider knows, and advanced or normal team by the
 * cached team type. The customizations, the recent-list digest builder and the popup menu are
 * static and built lazily on first use, so later calls reuse the same objects. The self-chat,
 * one-to-one and team customizations pass every outgoing message through the local anti-spam
 * check, which may block it or rewrite its text.
 */
package com.alleno.prototype.module.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.rongcloud.contactcard.patient.PatientMsgItem;
import cn.rongcloud.contactcard.patient.model.QuestionnaireExtraBean;

import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.activity.ContactInfoActivity;
import com.alleno.prototype.module.session.action.*;
import com.alleno.prototype.module.session.action.CusImageAction;
import com.alleno.prototype.module.session.action.TeamAVChatAction;
import com.alleno.prototype.module.session.model.CommonInfoExtraBean;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderAVChat;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderBusinessCard;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderCommonInfo;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderCusAVChat;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderCusTip;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderFile;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderPatient;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderPicture;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderQuestionnaire;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderRegister;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderShare;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderSystemNotify;
import com.alleno.prototype.module.session.viewholder.MsgViewHolderTip;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.util.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.alleno.prototype.module.session.provider.NimSysLocationProvider;
import com.netease.nim.uikit.business.session.extension.BusinessCardAttachment;
import com.netease.nim.uikit.business.session.extension.CommonInfoAttachment;
import com.netease.nim.uikit.business.session.extension.CusAVAttachment;
import com.netease.nim.uikit.business.session.extension.CustomAttachParser;
import com.netease.nim.uikit.business.session.extension.CustomTipAttachment;
import com.netease.nim.uikit.business.session.extension.PatientAttachment;
import com.netease.nim.uikit.business.session.extension.QuestionNaireAttachment;
import com.netease.nim.uikit.business.session.extension.RTSAttachment;
import com.netease.nim.uikit.business.session.extension.RedPacketAttachment;
import com.netease.nim.uikit.business.session.extension.RegisterAttachment;
import com.netease.nim.uikit.business.session.extension.ShareAttachment;
import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nim.uikit.business.session.extension.SystemNotifyAttachment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import com.alleno.prototype.rxbus.RxBus;

/**
 * 会话窗口界面辅助类，集中配置会话窗口行为和相关回调（包括会话窗口中的消息拦截器）
 */

public class SessionHelper {

    /**
     * Tags 0, 1 and 2 name the three more-menu entries. Each `PopupMenuItem` carries its tag back
     * to the shared click listener, which compares it with these constants to decide what to do.
     */
    private static final int ACTION_HISTORY_QUERY = 0;

    public static final boolean USE_LOCAL_ANTISPAM = true;

    private static final int ACTION_SEARCH_MESSAGE = 1;

    private static final int ACTION_CLEAR_MESSAGE = 2;

    /**
     * Backing list for `popupMenu`. The same list object is handed to the menu when it is built
     * and then refilled in place on each show, so the menu reads the new items after `notifyData`.
     */
    private static List<PopupMenuItem> menuItemList;

    /**
     * One popup shared across calls. `initPopuptWindow` builds it again only when the caller's
     * context differs from the context its current items were created with.
     */
    private static NIMPopupMenu popupMenu;

    /**
     * Send gate used by the self-chat, one-to-one and team customizations. Besides approving or
     * rejecting, it can replace the message's text or set its client anti-spam flag before the kit
     * sends it.
     */
    static boolean isMessageAllowed(IMMessage message) {
        return checkLocalAntiSpam(message);
    }

    /**
     * Opens the more menu anchored at `view`. It is called from option buttons and from both team
     * listeners, which all share the single popup.
     */
    static void showMoreMenu(Context context, View view, String contactId, SessionTypeEnum sessionTypeEnum) {
        initPopuptWindow(context, view, contactId, sessionTypeEnum);
    }

    /**
     * Runs the SDK's local anti-spam check on the message text and turns the returned operator
     * into a send decision. A null result counts as operator 0. Any operator other than 2,
     * including values outside 0 to 3, lets the message through.
     */
    private static boolean checkLocalAntiSpam(IMMessage message) {
        // The second argument is the replacement text the SDK puts in place of matched words when
        // it returns rewritten content.
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        // Mapping a null result to 0 avoids dereferencing it, and the message is then sent
        // unchanged.
        int operator = result == null ? 0 : result.getOperator();
        switch (operator) {
            case 0:
                return true;
            // Operator 1: the message is still sent, but its content is overwritten with the text
            // returned by the check. The change is made on the same message object the kit goes on
            // to send.
            case 1:
                message.setContent(result.getContent());
                return true;
            // Operator 2 is the only case that returns false and stops the send.
            case 2:
                return false;
            // Operator 3 keeps the original text but marks the message with
            // `setClientAntiSpam(true)`, so the flag is sent along with it.
            case 3:
                message.setClientAntiSpam(true);
                return true;
        }
        return true;
    }

    /**
     * Returns a new list and leaves the input unmodified. Actions whose title id appears in the
     * order list come first, in that list's order; every other action follows in its original
     * relative order. Example: input [Location, SendFile, Photo] gives [Photo, Location,
     * SendFile], because Photo's title is first in the list, Location's is later, and SendFile's
     * is absent. If anything throws, the input list is returned as it was.
     */
    public static List<BaseAction> customSort(List<BaseAction> actions){
        try {
            // Title string resource ids in the order the input panel should show them. Actions are
            // matched on `getTitleId`, so adding an action here means adding its title id at the
            // wanted position.
            int[] actionOrder = {
                    R.string.input_panel_photo,//图片
                    R.string.input_panel_video, //视频
                    R.string.input_panel_audio_call, //音频通话
                    R.string.cus_btn_phrase, //常用语
                    R.string.input_panel_plus,//+
                    R.string.input_panel_blbg,
                    R.string.input_panel_yjp,//云监屏
                    R.string.input_panel_cf,//处方
                    R.string.input_panel_zdzm,//诊断证明
                    R.string.input_panel_video_call,//视频通话
                    R.string.input_panel_location,//位置
                    R.string.input_panel_patient_guide,//导诊单
                    R.string.input_panel_questionare,//问卷
                    R.string.cus_btn_business_card,//名片
                    R.string.input_panel_check,//检查单/检验单
                    R.string.input_panel_feedback,//随访反馈
                    R.string.input_panel_medicine,
                    R.string.input_panel_mission,//随访任务
                    R.string.input_panel_patient,//推荐新患者
            };
            List<BaseAction> actionOrderList = new ArrayList<>();
            // Looping over the order list rather than the actions keeps the result in this fixed
            // order whatever the input order. The `break` takes only the first action with a given
            // title id.
            for (int resId:actionOrder) {
                for (BaseAction action:actions) {
                    if(resId==action.getTitleId()){
                        actionOrderList.add(action);
                        break;
                    }
                }
            }
            // Second pass gathers the actions the first pass did not place, keeping input order.
            // `contains` scans the growing result list, so the work is quadratic in the number of
            // actions.
            List<BaseAction> unCommonList = new ArrayList<>();
            for (BaseAction action:actions) {
                if(!actionOrderList.contains(action)){
                    unCommonList.add(action);
                }
            }
            actionOrderList.addAll(unCommonList);
            return actionOrderList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return actions;
    }

    /**
     * Builds the three entries for one session. Each item stores the context, session id and
     * session type, so the click listener can act on the item alone without other state. Labels
     * are read through `DemoCache`'s context, not the passed one.
     */
    private static List<PopupMenuItem> getMoreMenuItems(Context context, String contactId, SessionTypeEnum sessionType) {
        List<PopupMenuItem> list = new ArrayList<>();
        list.add(new PopupMenuItem(context, ACTION_HISTORY_QUERY, contactId, sessionType, DemoCache.getContext().getString(R.string.message_history_query)));
        list.add(new PopupMenuItem(context, ACTION_SEARCH_MESSAGE, contactId, sessionType, DemoCache.getContext().getString(R.string.message_search_title)));
        list.add(new PopupMenuItem(context, ACTION_CLEAR_MESSAGE, contactId, sessionType, DemoCache.getContext().getString(R.string.message_clear)));
        return list;
    }

    /**
     * Listener shared by every menu item. It handles the clear entry by asking for confirmation;
     * on OK it clears the stored chat history for the item's session, then tells the message list
     * panel to drop the messages it shows.
     */
    private static NIMPopupMenu.MenuItemClickListener listener = new NIMPopupMenu.MenuItemClickListener() {
        @Override
        public void onItemClick(final PopupMenuItem item) {
            if (item.getTag() == ACTION_CLEAR_MESSAGE) {
                EasyAlertDialogHelper.createOkCancelDiolag(item.getContext(), null,
                        "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                // The SDK history is cleared first and the open panel is notified
                                // after, so the store and the visible list both end empty for this
                                // session id.
                                NIMClient.getService(MsgService.class).clearChattingHistory(item.getSessionId(), item.getSessionTypeEnum());
                                MessageListPanelHelper.getInstance().notifyClearMessages(item.getSessionId());
                            }
                        }).show();
            }
        }
    };

    /**
     * Customization for a chat with the user's own account, built once by `getMyP2pCustomization`.
     */
    private static SessionCustomization myP2pCustomization;

    /**
     * Customization for ordinary one-to-one chats. `init` installs it as the kit's common P2P
     * customization.
     */
    private static SessionCustomization p2pCustomization;

    /**
     * Customization for chats with accounts the robot info provider knows.
     */
    private static SessionCustomization robotCustomization;

    /**
     * Builds the self-chat customization on first call. It has sticker support, the anti-spam send
     * gate, the base actions from `initActions`, an empty buttons list, and an activity-result
     * hook that can switch to a newly created team.
     */
    private static SessionCustomization getMyP2pCustomization() {
        if (myP2pCustomization == null) {
            myP2pCustomization = new SessionCustomization() {
                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    return SessionHelper.isMessageAllowed(message);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Only request code 4 with `RESULT_OK` is handled. If the reason extra equals
                    // the create value and the data extra holds a non-empty team id, the team
                    // session opens and this activity finishes, so back does not return to the
                    // self-chat.
                    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
                        String reason = data.getStringExtra("RESULT_EXTRA_REASON");
                        // A result with no reason extra returns early, which also keeps `equals`
                        // from being called on null.
                        if (reason == null) return;
                        if (reason.equals("RESULT_EXTRA_REASON_CREATE")) {
                            String teamId = data.getStringExtra("RESULET_EXTRA_DATA");
                            if (TextUtils.isEmpty(teamId)) { return; }
                            SessionHelper.startTeamSession(activity, teamId);
                            activity.finish();
                        }
                    }
                }
            };
            // Copies the freshly built base actions into a new list that this customization then
            // holds as its own.
            final ArrayList<BaseAction> actions = new ArrayList<>();
            actions.addAll(initActions());
            myP2pCustomization.actions = actions;
            myP2pCustomization.withSticker = true;

            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();

            SessionCustomization.OptionsButton moreMenu = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showMoreMenu(context, view, sessionId, SessionTypeEnum.P2P);
                }
            };
            moreMenu.iconId = R.mipmap.ic_contact_more;
            myP2pCustomization.buttons = buttons;
        }

        return myP2pCustomization;
    }


    /**
     * Builds the common one-to-one customization on first call: stickers, the anti-spam gate,
     * photo, video, and audio and video call actions. Its buttons list holds only the profile
     * button, which opens `ContactInfoActivity` for the session's account.
     */
    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return new StickerAttachment(category, item);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    return SessionHelper.isMessageAllowed(message);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Defers to the base class; this customization handles no request codes
                    // itself.
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };
            final ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new CusImageAction()); //使用自己的拍照图片按钮
            actions.add(new VideoAction());
            // Separate `AVChatAction` instances per call type, so each panel button starts its own
            // kind of call.
            actions.add(new AVChatAction(AVChatType.AUDIO));
            actions.add(new AVChatAction(AVChatType.VIDEO));
            p2pCustomization.actions = actions;

            p2pCustomization.withSticker = true;


            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            SessionCustomization.OptionsButton moreMenu = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showMoreMenu(context, view, sessionId, SessionTypeEnum.P2P);
                }
            };
            moreMenu.iconId = R.mipmap.ic_contact_more;
            // Profile button: the session id of a one-to-one chat is the other account, which is
            // passed straight to `ContactInfoActivity`.
            SessionCustomization.OptionsButton profile = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    ContactInfoActivity.start(context, sessionId);
                }
            };
            profile.iconId = R.mipmap.ic_person_white;
            buttons.add(profile);
            p2pCustomization.buttons = buttons;
        }

        return p2pCustomization;
    }

    /**
     * Builds the robot customization on first call. `createStickerAttachment` returns null, no
     * actions list is assigned here, and `isAllowSendMessage` is not overridden, so robot chats do
     * not go through the local anti-spam check.
     */
    private static SessionCustomization getRobotCustomization() {
        if (robotCustomization == null) {
            robotCustomization = new SessionCustomization() {

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    return null;
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };

            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
            SessionCustomization.OptionsButton moreMenu = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    showMoreMenu(context, view, sessionId, SessionTypeEnum.P2P);
                }
            };
            moreMenu.iconId = R.mipmap.ic_contact_more;
            SessionCustomization.OptionsButton infoButton = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                }
            };
            infoButton.iconId = R.mipmap.ic_contact_more;
            buttons.add(infoButton);
            robotCustomization.buttons = buttons;
        }

        return robotCustomization;
    }

    /**
     * Recent-list customization, built once and installed by `init`.
     */
    private static RecentCustomization recentCustomization;

    /**
     * Builds, on first call, the digest shown under each conversation in the recent list. Call
     * records and several custom attachment types get their own text. Other message types,
     * unmatched custom attachments, and common-info cards whose content comes out empty fall back
     * to the default digest from the superclass.
     */
    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    MsgAttachment attachment = recent.getAttachment();
                    switch (recent.getMsgType()) {
                        // Call records: a missed call from another account shows the missed audio
                        // or video label. A successful call shows the type label plus the duration
                        // formatted by `TimeUtil.secToTime`. Any other state, including a missed
                        // call the user placed, shows only the type label.
                        case avchat: // 音视频消息
                            AVChatAttachment avChatAttachment = (AVChatAttachment) attachment;
                            // Both conditions are needed for the missed label. An unanswered call
                            // placed by the user fails the sender test and falls through to the
                            // plain type label, since its state is not `Success`.
                            if (avChatAttachment.getState() == AVChatRecordState.Missed && !recent.getFromAccount().equals(NimUIKit.getAccount())) {
                                StringBuilder sb = new StringBuilder("[未接");
                                if (avChatAttachment.getType() == AVChatType.VIDEO) {
                                    sb.append("视频电话]");
                                } else {
                                    sb.append("音频电话]");
                                }
                                return sb.toString();
                            } else {
                                if (avChatAttachment.getState() == AVChatRecordState.Success) {
                                    StringBuilder sb = new StringBuilder();
                                    if (avChatAttachment.getType() == AVChatType.VIDEO) {
                                        sb.append("[视频电话]: ");
                                    } else {
                                        sb.append("[音频电话]: ");
                                    }
                                    // Example: a successful 75-second audio call gives the audio
                                    // label, then the colon, then `secToTime(75)`.
                                    return sb.append(TimeUtil.secToTime(avChatAttachment.getDuration())).toString();
                                } else {
                                    if (avChatAttachment.getType() == AVChatType.VIDEO) {
                                        return "[视频电话]";
                                    } else {
                                        return "[音频电话]";
                                    }
                                }
                            }
                        // Custom attachments are checked with `instanceof` in a fixed order; the
                        // first branch that matches decides the digest.
                        case custom:
                            if (attachment instanceof SystemNotifyAttachment){
                                return ((SystemNotifyAttachment) attachment).getIntro();
                            }else if(attachment instanceof PatientAttachment){
                                // Patient attachments carry a JSON array of `PatientMsgItem` in
                                // their extra. One item gives a label with that patient's name;
                                // two or more give the count, for example 3 items become 分享了3个患者.
                                // A null or empty list falls through to [患者信息].
                                List<PatientMsgItem> msgItemList = JsonUtils.fromJson(((PatientAttachment) attachment).getExtra(),
                                        new TypeToken<ArrayList<PatientMsgItem>>() { });
                                if(msgItemList!=null){
                                    int size = msgItemList.size();
                                    if(1 == size){
                                        return "分享了患者："+msgItemList.get(0).getName();
                                    }else if(1 < size){
                                        return "分享了"+size+"个患者";
                                    }
                                }
                                return "[患者信息]";
                            }else if (attachment instanceof ShareAttachment) {
                                return "[分享]";
                            }else if(attachment instanceof BusinessCardAttachment){
                                return "[名片]";
                            }else if(attachment instanceof QuestionNaireAttachment){
                                // Questionnaire cards show their HTML content converted to plain
                                // text by `Html.fromHtml`. A parse failure, a null bean or empty
                                // content keeps the [自定义消息] label.
                                String digest = "[自定义消息]";
                                try{
                                    QuestionNaireAttachment questionNaireAttachment = (QuestionNaireAttachment) attachment;
                                    QuestionnaireExtraBean questionnaireExtraBean =
                                            JsonUtils.fromJson(questionNaireAttachment.getExtra(), QuestionnaireExtraBean.class);
                                    if(questionnaireExtraBean!=null && !TextUtils.isEmpty(questionnaireExtraBean.getContent())){
                                        digest = Html.fromHtml(questionnaireExtraBean.getContent()).toString();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                return digest;
                            }else if(attachment instanceof CommonInfoAttachment) {
                                // Common-info cards show their card content as plain text. Any
                                // exception, including a null bean or card info, leaves the digest
                                // empty; an empty digest goes on to the `break` and the default
                                // digest.
                                CommonInfoAttachment commonInfoAttachment = (CommonInfoAttachment) attachment;
                                String digest = "";
                                try {
                                    CommonInfoExtraBean commonInfoExtraBean = JsonUtils.fromJson(commonInfoAttachment.getExtra(), CommonInfoExtraBean.class);
                                    digest = Html.fromHtml(commonInfoExtraBean.getCardInfo().getContent()).toString();
                                } catch (Exception e) {
                                }
                                if (!TextUtils.isEmpty(digest)) {
                                    return digest;
                                }
                            }
                            // Reached by custom attachments that no branch above matched and by
                            // common-info cards with empty content; both end at the superclass
                            // digest.
                            break;
                    }
                    // Also the result for every message type other than avchat and custom.
                    return super.getDefaultDigest(recent);
                }
            };
        }
        return recentCustomization;
    }

    /**
     * Team customizations, one for advanced teams and one for all other teams. Both are built
     * together on the first `getTeamCustomization` call.
     */
    private static SessionCustomization advancedTeamCustomization;
    private static SessionCustomization normalTeamCustomization;

    /**
     * Base actions for the self-chat: photo, video, and team-style audio and video call actions.
     * Each call returns new instances.
     */
    private static ArrayList<BaseAction> initActions() {
        ArrayList<BaseAction> baseActions = new ArrayList<>();
        baseActions.add(new CusImageAction()); //使用自己的拍照图片按钮
        baseActions.add(new VideoAction());
        TeamAVChatAction aaChatAction = new TeamAVChatAction(AVChatType.AUDIO);
        TeamAVChatAction vvChatAction = new TeamAVChatAction(AVChatType.VIDEO);
        baseActions.add(aaChatAction);
        baseActions.add(vvChatAction);
        return baseActions;
    }

    /**
     * The team chat's other input actions (phrases, H5 links, department pickers, cards, video
     * consultation, feedback, file and article); customSort puts them in the panel's order.
     */
    private static ArrayList<BaseAction> teamActions() {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new PhraseAction());
        actions.add(new PlusAction());
        actions.add(new BlbgAction());
        actions.add(new YjpAction());
        actions.add(new CFAction());
        actions.add(new ZDZMAction());
        actions.add(new LocationAction());
        actions.add(new AVChatXKAction(AVChatType.VIDEO));
        actions.add(new PatientGuideAction());
        actions.add(new QuestionnaireAction());
        actions.add(new BusinessCardAction());
        actions.add(new CheckAction());
        actions.add(new FeedbackAction());
        actions.add(new MedicineAction());
        actions.add(new MissionAction());
        actions.add(new PatientAction());
        actions.add(new SFAction());
        actions.add(new LTKAction());
        actions.add(new RecommendFzAction());
        actions.add(new RecommendGhAction());
        actions.add(new RecommendZxAction());
        actions.add(new SendDoctorCardAction());
        actions.add(new SendArticleAction());
        actions.add(new SendFileAction());
        return actions;
    }

    /**
     * The first call builds both team customizations; every call then picks one. A null or empty
     * id, or a team missing from `TeamDataCache`, gets the normal one; only a cached team of type
     * `Advanced` gets the advanced one. `init` calls it with null, which builds both and installs
     * the normal one as the kit's common team customization.
     */
    private static SessionCustomization getTeamCustomization(String teamId) {
        if (normalTeamCustomization == null) {
            // The call actions are kept in locals so the listener below can forward
            // account-selection results to the same instances that go into the actions list.
            TeamAVChatAction aaChatAction = new TeamAVChatAction(AVChatType.AUDIO);
            TeamAVChatAction vvChatAction = new TeamAVChatAction(AVChatType.VIDEO);
            // 注册语音/视频通话的订阅者
            TeamAVChatProfile.sharedInstance().registerObserver(true);

            final ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new CusImageAction()); //使用自己的拍照图片按钮
            actions.add(new VideoAction());
            actions.add(aaChatAction);
            actions.add(vvChatAction);
            // `teamActions` creates fresh instances on each call, so the two team customizations
            // never share action objects. The stored list is in insertion order.
            actions.addAll(teamActions());

            // Listener handed to `SessionTeamCustomization`. The more button opens the shared
            // popup, and member-selection results or failures are forwarded to both call actions
            // of this customization.
            SessionTeamCustomization.SessionTeamCustomListener teamListener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void initPopupWindow(Context context, View view, String contactId,
                                            SessionTypeEnum sessionTypeEnum) {
                    SessionHelper.showMoreMenu(context, view, contactId, sessionTypeEnum);
                }

                @Override
                public void onSelectedAccountFail() {
                    aaChatAction.onSelectedAccountFail();
                    vvChatAction.onSelectedAccountFail();
                }

                @Override
                public void onSelectedAccountsResult(ArrayList<String> accounts) {
                    aaChatAction.onSelectedAccountsResult(accounts);
                    vvChatAction.onSelectedAccountsResult(accounts);
                }
            };

            // The anonymous subclass adds the anti-spam send gate on top of the listener-driven
            // team behaviour.
            normalTeamCustomization = new SessionTeamCustomization(teamListener) {

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    return SessionHelper.isMessageAllowed(message);
                }
            };
            normalTeamCustomization.actions = actions;
        }
        // Repeats the build for advanced teams with its own call actions and listener, so
        // selection results reach only the actions held by this customization.
        if (advancedTeamCustomization == null) {
            TeamAVChatAction aChatAction = new TeamAVChatAction(AVChatType.AUDIO);
            TeamAVChatAction vChatAction = new TeamAVChatAction(AVChatType.VIDEO);
            // 注册语音/视频通话的订阅者
            TeamAVChatProfile.sharedInstance().registerObserver(true);

            final ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new CusImageAction()); //使用自己的拍照图片按钮
            actions.add(new VideoAction());
            actions.add(aChatAction);
            actions.add(vChatAction);
            actions.addAll(teamActions());

            SessionTeamCustomization.SessionTeamCustomListener teamListener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void initPopupWindow(Context context, View view, String contactId,
                                            SessionTypeEnum sessionTypeEnum) {
                    SessionHelper.showMoreMenu(context, view, contactId, sessionTypeEnum);
                }

                @Override
                public void onSelectedAccountFail() {
                    aChatAction.onSelectedAccountFail();
                    vChatAction.onSelectedAccountFail();
                }

                @Override
                public void onSelectedAccountsResult(ArrayList<String> accounts) {
                    aChatAction.onSelectedAccountsResult(accounts);
                    vChatAction.onSelectedAccountsResult(accounts);
                }
            };

            advancedTeamCustomization = new SessionTeamCustomization(teamListener) {
                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    return SessionHelper.isMessageAllowed(message);
                }
            };
            advancedTeamCustomization.actions = actions;
        }

        // The choice is made on every call from the current cache, so a team whose cached type
        // changes gets the matching customization the next time it is opened.
        if (TextUtils.isEmpty(teamId)) {
            return normalTeamCustomization;
        } else {
            Team team = TeamDataCache.getInstance().getTeamById(teamId);
            // A team not found in the cache (null) is treated as normal.
            if (team != null && team.getType() == TeamTypeEnum.Advanced) {
                return advancedTeamCustomization;
            } else {
                return normalTeamCustomization;
            }
        }
    }

    /**
     * One popup is shared by the calls from one screen and is built again for another screen's
     * context. Each call refills the item list in place and calls notifyData, so the menu always
     * shows the current session's id and type.
     */
    private static void initPopuptWindow(Context context, View view, String contactId, SessionTypeEnum sessionTypeEnum) {
        // Rebuilds when there is no menu yet or when the first item's context is not the caller's.
        // The `popupMenu == null` test runs first, so `get(0)` is reached only after a build;
        // after each call the list holds three items, so index 0 exists.
        if (popupMenu == null || menuItemList.get(0).getContext() != context) {
            menuItemList = new ArrayList<>();
            popupMenu = new NIMPopupMenu(context, menuItemList, listener);
        }
        // The new menu is bound to `menuItemList`, so clearing and refilling this same list, then
        // calling `notifyData`, updates the items in place for the current session id and type.
        menuItemList.clear();
        menuItemList.addAll(getMoreMenuItems(context, contactId, sessionTypeEnum));
        popupMenu.notifyData();
        popupMenu.show(view);
    }

    /**
     * Registers the custom attachment parser first, so custom attachments decode into the classes
     * the view holders below are keyed on. Then it wires the listeners and filters, and installs
     * the default customizations and the location provider.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 设置会话中点击事件响应处理
        setSessionListener();
        // 注册消息转发过滤器
        registerMsgForwardFilter();
        // 注册消息撤回过滤器
        registerMsgRevokeFilter();
        // 注册消息撤回监听器
        registerMsgRevokeObserver();

        // `getTeamCustomization(null)` builds both team customizations and returns the normal one
        // as the common team default.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization(null));
        NimUIKit.setRecentCustomization(getRecentCustomization());
        // 位置消息的选点与看图
        NimUIKit.setLocationProvider(new NimSysLocationProvider());
    }

    /**
     * Maps each attachment class to the view holder that draws it in the message list. Tip
     * messages get their holder through `registerTipMsgViewHolder` instead.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
        NimUIKit.registerMsgItemViewHolder(PatientAttachment.class, MsgViewHolderPatient.class);
        NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, MsgViewHolderShare.class);
        NimUIKit.registerMsgItemViewHolder(SystemNotifyAttachment.class, MsgViewHolderSystemNotify.class);
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
        NimUIKit.registerMsgItemViewHolder(CustomTipAttachment.class, MsgViewHolderCusTip.class);
        /** 问卷*/
        NimUIKit.registerMsgItemViewHolder(QuestionNaireAttachment.class, MsgViewHolderQuestionnaire.class);
        NimUIKit.registerMsgItemViewHolder(RegisterAttachment.class, MsgViewHolderRegister.class);
        NimUIKit.registerMsgItemViewHolder(CusAVAttachment.class, MsgViewHolderCusAVChat.class);
        NimUIKit.registerMsgItemViewHolder(PatientAttachment.class, MsgViewHolderPatient.class);
        NimUIKit.registerMsgItemViewHolder(BusinessCardAttachment.class, MsgViewHolderBusinessCard.class);
        NimUIKit.registerMsgItemViewHolder(ImageAttachment.class, MsgViewHolderPicture.class);
        NimUIKit.registerMsgItemViewHolder(CommonInfoAttachment.class, MsgViewHolderCommonInfo.class);
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
    }

    /**
     * Avatar callbacks. A tap opens the sender's profile; a long press in a team chat starts an
     * @-mention.
     */
    private static void setSessionListener() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // 点击头像查看联系人信息
                if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In) {
                    // 如果是robot，则忽略。该消息是robot根据过滤规则自动发出。这里可以根据业务需求修改
                    RobotAttachment robotAttachment = (RobotAttachment) message.getAttachment();
                    if (robotAttachment.isRobotSend()) {
                        return;
                    }
                }
                // Only incoming messages open a profile. Senders whose role from `MessageDataEx`
                // is "system" are skipped, and tapping one's own avatar does nothing.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    if(!TextUtils.equals(MessageDataEx.getIMUserRole(message.getFromAccount()),"system")){
                        ContactInfoActivity.start(context, message.getFromAccount());
                    }
                }
            }

            @Override
            public void onAvatarLongClicked(Context mContext, IMMessage message) {
                //群聊@逻辑
                if(message.getSessionType()== SessionTypeEnum.Team){
                    // A long press on another member's avatar posts an `EventIMAit` event carrying
                    // that account on `RxBus`. A long press on one's own avatar posts nothing.
                    String account = message.getFromAccount();
                    if(!TextUtils.equals(account, DemoCache.getAccount())){
                        RxBus.getInstance().post(new EventAction("EventIMAit", account));
                    }
                }
            }

            // Read-receipt clicks are not handled.
            @Override
            public void onAckMsgClicked(Context mContext, IMMessage message) {
            }
        });
    }

    /**
     * The two-argument overloads pass a null anchor message to the full versions.
     */
    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    /**
     * Chooses the customization by account. The user's own account gets the self-chat one, an
     * account known to the robot provider gets the robot one, and any other goes through the kit's
     * `startP2PSession`. Because `equals` is called on `DemoCache.getAccount()`, a null account is
     * treated as someone else.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        if (!DemoCache.getAccount().equals(account)) {

            if (NimUIKit.getRobotInfoProvider().getRobotByAccount(account) != null) {
                NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getRobotCustomization(), anchor);
            } else {
                NimUIKit.startP2PSession(context, account, anchor);
            }

        } else {

            NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getMyP2pCustomization(), anchor);
        }
    }

    /**
     * The team customization is looked up from the cached team type each time a session starts.
     */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        NimUIKit.startTeamSession(context, tid, getTeamCustomization(tid), anchor);
    }

    /**
     * Same choice of customization as above; `backToClass` is passed through to the kit's
     * `startChatting`.
     */
    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass, IMMessage anchor) {
        NimUIKit.startChatting(context, tid, SessionTypeEnum.Team, getTeamCustomization(tid), backToClass, anchor);
    }

    /**
     * 消息转发过滤器
     */
    private static void registerMsgForwardFilter() {
        // Forwarding is hidden for snapchat, RTS and red-packet custom attachments, and for robot
        // messages the robot sent itself. Every other message may be forwarded.
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof SnapChatAttachment ||
                            message.getAttachment() instanceof RTSAttachment ||
                            message.getAttachment() instanceof RedPacketAttachment) {
                        return true;
                    }
                }
                if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null) {
                    RobotAttachment robotAttachment = (RobotAttachment) message.getAttachment();
                    if (robotAttachment.isRobotSend()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 消息撤回过滤器
     */
    private static void registerMsgRevokeFilter() {
        // Revoke is not offered for call records, RTS or red-packet attachments, nor for any
        // message in the self-chat, whose session id equals the user's own account.
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (message.getAttachment() != null) {
                    if (message.getAttachment() instanceof AVChatAttachment ||
                            message.getAttachment() instanceof RTSAttachment ||
                            message.getAttachment() instanceof RedPacketAttachment) {
                        return true;
                    }
                }
                if (DemoCache.getAccount().equals(message.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 注册消息撤回监听器
     */
    private static void registerMsgRevokeObserver() {
        // Registers the kit's `NimMessageRevokeObserver`; `true` tells the SDK to start observing
        // revoke events rather than stop.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }
}
