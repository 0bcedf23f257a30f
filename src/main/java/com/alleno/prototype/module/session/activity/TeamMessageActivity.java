/*
 * Runs one team chat session. A TeamMessageFragment shows the messages and the input. Around it
 * sits a custom title bar whose icons, text buttons and popup menu depend on the team type and
 * section id that MessageDataEx reads from sessionId; some sections also get tabs that swap the
 * chat for embedded web pages. Each resume reloads the team, then fetches the group extra data
 * twice in the background: one result decides whether the bottom shows bye words, a give-messages
 * button or the normal input, and the other drives the reply-count tip and a one-second countdown.
 * Observers and the EventBus subscription are registered in onCreate and removed in onDestroy
 * through boolean-flag methods. Check mode, started by an EventBus string, collects ticked
 * messages into a note stored in Room.
 */
package com.alleno.prototype.module.session.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.HistoryMessageListPanelEx;
import com.alleno.prototype.module.message.activity.HistoryTeamMessageActivity;
import com.alleno.prototype.module.session.BaseMessageActivity;
import com.alleno.prototype.module.session.MessageFragment;
import com.alleno.prototype.module.session.TeamMessageFragment;
import com.alleno.prototype.module.session.model.CreateImaTextNote;
import com.alleno.prototype.module.session.view.PatientInfoBoardView;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.room.RoomDbApp;
import com.alleno.prototype.room.model.LocalData;
import com.alleno.prototype.widget.BottomActionPopup;
import com.alleno.prototype.widget.GiveCountDialog;
import com.alleno.prototype.widget.OrderApi;
import com.alleno.prototype.widget.PatientInfoTitleView;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.PhraseManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.DateTimeUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.ActionPopup;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nim.uikit.utils.SimpleTeamCallBack;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import app.contacts.section.SectionManager;

import com.alleno.txutils.log.Logger;

import rx.Subscription;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alleno.prototype.rxbus.RxBus;

import app.common.KeyboardHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * sessionId, findView and the hooks getContentViewId, initToolBar and fragment() come from
 * BaseMessageActivity; this class fills those hooks and adds the patient-session behaviour on top.
 */
public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Latest Team given to updateTeamInfo. It stays null until the first load succeeds, and
     * teamDataChangedObserver ignores updates while it is null.
     */
    private Team team;

    /**
     * Built in fragment(). Most methods below call it without a null check, so they rely on
     * fragment() having run before they are reached.
     */
    private TeamMessageFragment fragment;

    /**
     * Countdown timer started by updateLeftMsgNum(bean) only while this is null. The tick cancels
     * and clears it once the conversation reads as closed, which lets a later call start a new
     * one. onDestroy cancels it.
     */
    private Timer timerLeftTime;

    /**
     * Read from the "backToClass" extra that start() puts. When it is set, back on the chat tab
     * relaunches that activity instead of only finishing.
     */
    private Class<? extends Activity> backToClass;

    /**
     * Written by showBottomMore(bean) through getConversationIsEnd and by updateLeftMsgNum(bean)
     * through isConversationClosed. Both run from async callbacks, so the value set by the
     * callback that returns last is the one the menu and hideBarRightCloseBtn see.
     */
    private boolean isBusinessClosed;

    /**
     * Set by the "IM_CHECK_TRUE" bus event. Cleared by createNote or by back, and both of those
     * also remove the check boxes.
     */
    private boolean isCheckMode;

    /**
     * Handle of the RxBus subscription, so registerCustomObserver(false) can unsubscribe exactly
     * what registerCustomObserver(true) created.
     */
    private Subscription subscriptionCustom;

    /**
     * True when the launch intent carried key_tag_im_recode equal to "tag_im_recode". It is also
     * handed to the fragment as EXTRA_IS_RECORD, and it limits the more menu to the record and
     * note items.
     */
    private boolean isFromH5Record;

    /**
     * Section id string from MessageDataEx.getSectionId(sessionId). Literal comparisons against it
     * pick the menus, tabs, tip texts and dialog wording throughout this class.
     */
    private String patientSectionId;

    /**
     * patientId, conversationId and patientName are filled in initCusTitleBar. The URLs and API
     * calls below read them when a click happens, not when a listener is built.
     */
    private String patientId;

    private String conversationId;

    private String patientName;

    /**
     * Title bar views, bound in initCusTitleBar. Their visibility and text are changed again later
     * by the menu setup, the tab switches and hideBarRightCloseBtn.
     */
    protected ImageView ivLeft;

    protected TextView tvLeft;

    protected TextView tvRight;

    protected ImageView ivRight;

    protected TextView tvTitle;

    protected LinearLayout rlTitle;

    protected TextView tvRight2;

    protected ImageView ivRight2;

    /**
     * Tab strip, shown only by showPatientTab.
     */
    private LinearLayout llPatientTab;

    /**
     * Patient detail web page. It is created the first time its tab is picked and then reused, and
     * back and activity results are forwarded to it once it exists.
     */
    private HybridWebFragment fragDetail;

    /**
     * Service management web page, created eagerly by initWebView when the tabs are shown.
     */
    private HybridWebFragment fragManage;

    private LinearLayout llTeamSession;

    private TextView tvTabPatientIM;

    private TextView tvTabPatientDetail;

    private TextView tvTabServiceManage;

    private FrameLayout llWVPatientDetail;

    private FrameLayout llWVServiceManage;

    /**
     * Info board that is shown only for sections "9", "19" and "10", and refreshed instead of the
     * tip bar for those sections.
     */
    private PatientInfoBoardView layoutPatientInfoBoard;

    private FrameLayout flTopTipBar;

    /**
     * Container for the reply-count tip and the countdown row. The close, cancel and closed-state
     * paths hide it, and so do the two web tabs.
     */
    private View llChatInfoBoard;

    private TextView tvChatTips;

    private TextView tvChatLeftTime;

    private View llChatLeftTime;

    /**
     * Selected tab: 0 is chat, 1 is patient detail, 2 is service management. It defaults to 0, so
     * sessions without tabs take the chat path in onBackPressed.
     */
    private int currentTab;

    /**
     * Binds the tip bar views. findViews calls it before initCusTitleBar, so the tip views exist
     * before any refresh reaches them.
     */
    private void initChatInfoBoard() {
        flTopTipBar = (FrameLayout) findView(R.id.fl_top_tip_bar);
        llChatInfoBoard = findView(R.id.ll_chat_info_board);
        tvChatTips = (TextView) findView(R.id.tv_chat_tips);
        tvChatLeftTime = (TextView) findView(R.id.tv_chat_left_time);
        llChatLeftTime = findView(R.id.ll_chat_left_time);
    }

    @Override
    protected int getContentViewId() {
        // Layout that supplies every view id bound in this class, including
        // message_fragment_container used by fragment().
        return R.layout.im_team_session_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群聊";
        options.logoId = R.mipmap.read;
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected MessageFragment fragment() {
        String sign = getIntent().getStringExtra("key_tag_im_recode");
        if (sign != null && sign.equals("tag_im_recode")) {
            isFromH5Record = true;
        }
        String customTitle = getIntent().getStringExtra("sign");
        if (!TextUtils.isEmpty(customTitle)) {
            // The title is stored in a static field of HistoryMessageListPanelEx, so it stays set
            // for later panels until something overwrites it. An empty or missing "sign" extra
            // leaves the previous value in place.
            HistoryMessageListPanelEx.sign = customTitle;
        }
        patientSectionId = MessageDataEx.getSectionId(sessionId);
        // Reuses the intent extras so that account, anchor and customization reach the fragment. A
        // new Bundle is used only when the intent has no extras at all.
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable("type", SessionTypeEnum.Team);
        // Tells the fragment whether it was opened as a record view, which matches the
        // isFromH5Record flag just computed.
        arguments.putBoolean("EXTRA_IS_RECORD", isFromH5Record);
        fragment = new TeamMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);

        return fragment;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * Binds the tip bar first, then the title bar. The title bar setup may show tabs whose click
     * handler touches the tip bar views.
     */
    protected void findViews() {
        initChatInfoBoard();
        initCusTitleBar();
    }

    /**
     * When the stored role type "targetUserRoleType" is "分诊" or "全科", records "分诊" in preferences
     * under this session's id. Any other value, including the default "", leaves the per-session
     * entry untouched. It runs on create and again on every new intent.
     */
    private void initCustomServerInfo() {
        String targetUserRoleType = SpUtils.get(TeamMessageActivity.this, "targetUserRoleType", "");
        if (TextUtils.equals("分诊", targetUserRoleType) || TextUtils.equals("全科", targetUserRoleType)) {
            SpUtils.put(this, sessionId, "分诊");
        }
    }

    /**
     * Binds the title bar and tab views and sets their listeners, then picks which right-side
     * controls show. The choice goes by patient team, by team type ("COMMON" or "CUSTOM") and by
     * section id; later steps override the visibility chosen by earlier ones.
     */
    private void initCusTitleBar() {
        ivLeft = findViewById(R.id.iv_left);
        tvLeft = findViewById(R.id.tv_left);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        rlTitle = findViewById(R.id.rl_title);
        ivRight2 = findViewById(R.id.iv_right2);
        tvRight2 = findViewById(R.id.tv_right2);
        llPatientTab = findViewById(R.id.ll_patient_tab);
        llTeamSession = findViewById(R.id.ll_team_session);
        tvTabPatientIM = findViewById(R.id.tv_tab_im);
        tvTabPatientDetail = findViewById(R.id.tv_tab_patient_detail);
        tvTabServiceManage = findViewById(R.id.tv_tab_service_manage);
        llWVPatientDetail = findViewById(R.id.ll_patient_detail);
        llWVServiceManage = findViewById(R.id.ll_patient_service_manage);
        layoutPatientInfoBoard = findViewById(R.id.layout_patient_info_board);
        //顶部左边返回按钮点击事件
        tvTitle.setText(UserInfoHelper.getTeamTitle(sessionId));
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //顶部右边更多信息点击事件
        ivRight.setImageResource(R.drawable.ic_group_icon);
        ivRight.setTag(R.drawable.ic_group_icon);
        boolean isMyTeam = MessageDataEx.isMyTeam(sessionId);
        ivRight.setVisibility(isMyTeam ? View.VISIBLE : View.GONE);
        // Patient teams hide the group icon and show the info board only for sections "9", "19"
        // and "10". Non-patient teams show the icon whatever isMyTeam returned.
        if (MessageDataEx.isPatientTeam(sessionId)) {
            ivRight.setVisibility(View.GONE);
            String sectionId = MessageDataEx.getSectionId(sessionId);
            if (TextUtils.equals("9", sectionId) || TextUtils.equals("19", sectionId) || TextUtils.equals("10", sectionId)) {
                layoutPatientInfoBoard.show(sessionId);
            } else {
                layoutPatientInfoBoard.hide();
            }
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        // Acts only while the tag is the group icon. It opens team info when the cached team
        // exists and the user is a member, and otherwise shows the invalid-team toast.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) view.getTag()) == R.drawable.ic_group_icon) {
                    Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
                    if (team != null && team.isMyTeam()) {
                        NimUIKit.startTeamInfo(TeamMessageActivity.this, sessionId);
                    } else {
                        ToastHelper.showToast(TeamMessageActivity.this, R.string.team_invalid_tip);
                    }
                }
            }
        });

        patientId = MessageDataEx.getPatientId(sessionId);
        conversationId = MessageDataEx.getConversationId(sessionId);
        String teamType = MessageDataEx.getTeamType(sessionId);

        // "COMMON" teams always get the group icon back. "CUSTOM" teams branch on section: "8" and
        // "12" get only the more menu, "5", "11" and "6" get the tabs plus the menu, and other
        // sections ask SectionManager. Any other team type keeps the visibility set above.
        if (TextUtils.equals("COMMON", teamType)) {
            ivRight.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("CUSTOM", teamType)) {
            if (TextUtils.equals(patientSectionId, "8") || TextUtils.equals(patientSectionId, "12")) {
                ivRight.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                tvRight2.setVisibility(View.GONE);
                initRightMenu();
            } else if (TextUtils.equals(patientSectionId, "5") || TextUtils.equals(patientSectionId, "11") || TextUtils.equals(patientSectionId, "6")) {
                ivRight.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                showPatientTab();
                initRightMenu();
            } else {
                // Asynchronous business-type lookup. Only "chronic" shows the icon, which still
                // carries the group tag, so tapping it opens team info. For other keys the icon
                // stays hidden because this is a patient team.
                SectionManager.getInstance().findCurrentBizType(TeamMessageActivity.this, sessionId, false, (currentBizKey) -> {
                    if (TextUtils.equals(currentBizKey, "chronic")) {
                        ivRight.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Dispatches on the button's current label, because the same view is relabelled elsewhere;
        // the service tab, for example, sets it to "备注". "既往" hands the click to the detail web
        // fragment when that exists. Unknown labels do nothing.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvRight.getText().toString().equals("备注")) {
                    MDTWebActivity.start(TeamMessageActivity.this,
                            new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s", patientId, patientName)));
                } else if (tvRight.getText().toString().equals("既往")) {
                    if (fragDetail != null) {
                        fragDetail.confirmOptionMenuClick();
                    }
                } else if (tvRight.getText().toString().equals("结束")) {
                    showCloseDialog();
                } else if (tvRight.getText().toString().equals("漫游记录")) {
                    HistoryTeamMessageActivity.start(TeamMessageActivity.this, sessionId, null, TeamMessageActivity.class, null);
                }
            }
        });

        // Same label dispatch as tvRight, limited to the remark and close actions.
        tvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvRight2.getText().toString().equals("备注")) {
                    MDTWebActivity.start(TeamMessageActivity.this,
                            new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s", patientId, patientName)));
                } else if (tvRight2.getText().toString().equals("结束")) {
                    showCloseDialog();
                }
            }
        });
        //设置自定义标题
        patientName = MessageDataEx.getPatientName(sessionId);
        // Custom teams replace the plain title with PatientInfoTitleView bound to this session.
        if (TextUtils.equals("CUSTOM", teamType)) {
            tvTitle.setVisibility(View.GONE);
            PatientInfoTitleView patientInfoTitleView = findViewById(R.id.v_patient_title);
            patientInfoTitleView.bindSession(sessionId);
        }
    }

    /**
     * Turns ivRight into a more button. Its listener builds the popup again on every tap from the
     * current isFromH5Record and isBusinessClosed, so results of the async loads that arrive later
     * are reflected. The close label is "结束复诊" for section "5" and "结束咨询" for every other section.
     */
    private void initRightMenu() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_bar_more);
        ivRight.setOnClickListener((v) -> {
            List<ActionPopup.ActionItem> actionItems;
            ActionPopup actionPopup;
            String str = TextUtils.equals(patientSectionId, "5") ? "结束复诊" : "结束咨询";
            // Record mode offers the history record always and the remark unless the section is
            // "8". For section "8" that leaves a single item.
            if (isFromH5Record) {
                actionItems = new ArrayList<>();
                actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_small_record, "漫游记录", "record"));
                if (!TextUtils.equals(patientSectionId, "8")) {
                    actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_small_note, "备注", "note"));
                }
                // The popup reports a position that indexes actionItems, so items must be added in
                // display order. Each item's key then chooses the action.
                actionPopup = new ActionPopup(TeamMessageActivity.this, actionItems, ((view1, position) -> {
                    ActionPopup.ActionItem actionItem = actionItems.get(position);
                    String key = actionItem.key;
                    switch (key) {
                        case "record":
                            HistoryTeamMessageActivity.start(TeamMessageActivity.this, sessionId, null, TeamMessageActivity.class, null);
                            break;
                        case "note": {
                            MDTWebActivity.start(TeamMessageActivity.this,
                                    new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s", patientId, patientName)));
                        }
                        break;
                    }
                }));
                actionPopup.showPopupWindow(ivRight);
            } else {
                // Closed conversations offer the remark (except in section "8") and a restart when
                // isConversationRestart allows one. For section "8" without a restart the list is
                // empty.
                if (isBusinessClosed) {
                    actionItems = new ArrayList<>();
                    //备注
                    if (!TextUtils.equals(patientSectionId, "8")) {
                        actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_small_note, "备注", "note"));
                    }
                    //重新打开会话
                    boolean show = MessageDataEx.isConversationRestart(sessionId);
                    if (show) {
                        actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_restart, "重新打开会话", "restart"));

                    }
                    actionPopup = new ActionPopup(TeamMessageActivity.this, actionItems, ((view1, position) -> {
                        ActionPopup.ActionItem actionItem = actionItems.get(position);
                        String key = actionItem.key;
                        switch (key) {
                            case "note": {
                                MDTWebActivity.start(TeamMessageActivity.this,
                                        new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s", patientId, patientName)));
                            }
                            break;
                            case "restart": {
                                restartConversation();
                            }
                            break;
                        }
                    }));
                    actionPopup.showPopupWindow(ivRight);
                } else {
                    // Open conversations always offer close. Cancel is added for sections "6",
                    // "5", "8" and "11", and the remark for every section but "8". Section "5"
                    // gives close ("结束复诊"), cancel and remark; section "12" gives close and
                    // remark.
                    actionItems = new ArrayList<>();
                    //结束咨询
                    actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_close_conversation, str, "close"));
                    //取消接诊
                    if (TextUtils.equals(patientSectionId, "6") || TextUtils.equals(patientSectionId, "5") || TextUtils.equals(patientSectionId, "8") || TextUtils.equals(patientSectionId, "11")) {
                        actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_cancle, "取消接诊", "cancel"));
                    }
                    //备注
                    if (!TextUtils.equals(patientSectionId, "8")) {
                        actionItems.add(new ActionPopup.ActionItem(R.mipmap.ic_small_note, "备注", "note"));
                    }
                    actionPopup = new ActionPopup(TeamMessageActivity.this, actionItems, ((view1, position) -> {
                        ActionPopup.ActionItem actionItem = actionItems.get(position);
                        String key = actionItem.key;
                        switch (key) {
                            case "close": {
                                showCloseDialog();
                            }
                            break;
                            case "cancel": {
                                cancelAccepts();
                            }
                            break;
                            case "note": {
                                MDTWebActivity.start(TeamMessageActivity.this,
                                        new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s", patientId, patientName)));
                            }
                            break;
                        }
                    }));
                    actionPopup.showPopupWindow(ivRight);
                }
            }
        });
    }

    /**
     * Creates the service management page with the patient and section ids and puts it into its
     * container at once. The detail page, by contrast, is created lazily on its first tab click.
     */
    private void initWebView() {
        fragManage = HybridWebFragment.newInstance(new HybridActivityParams()
                .setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/serviceManage?patient_id=%s&section_id=%s", patientId, patientSectionId)).setHasTitleBar(false));
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_patient_service_manage, fragManage).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the views and values it prepares exist before the steps
        // below use them.
        super.onCreate(savedInstanceState);
        // Started with a null callback, so nothing in this method waits for its result.
        MessageDataEx.getGroupExtraByNimRemote(sessionId, null);
        findViews();
        initCustomServerInfo();
        // Unchecked cast of the extra put by start(). It is null when the activity was opened
        // without that extra.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        // These registrations are undone one for one in onDestroy with the same flag methods, so
        // any observer added here needs a matching removal there.
        registerTeamUpdateObserver(true);
        registerCustomObserver(true);
        EventBus.getDefault().register(this);
        registerObservers(true);
        // Marks the current session type as Team in DemoCache. showMedicalRecordDialog later reads
        // the session id from the same cache.
        DemoCache.setSessionTypeEnum(SessionTypeEnum.Team);
    }

    @Override
    protected void onDestroy() {
        // Removes every observer added in onCreate. The timer is cancelled so its task stops
        // posting to a finished activity.
        super.onDestroy();
        registerTeamUpdateObserver(false);
        registerCustomObserver(false);
        registerObservers(false);
        EventBus.getDefault().unregister(this);
        if (timerLeftTime != null) {
            timerLeftTime.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // With the CLEAR_TOP and SINGLE_TOP flags used by start(), a relaunch that finds this
        // activity on top arrives here. Only the role preference is re-applied.
        super.onNewIntent(intent);
        initCustomServerInfo();
    }

    @Override
    protected void onResume() {
        // Each resume reloads the team, records this session as the current IM target in
        // preferences, then starts two independent async fetches of the group extra. Their
        // callbacks can finish in either order.
        super.onResume();
        requestTeamInfo();
        SpUtils.put(this, "current_im_target_id", sessionId);
        showBottomMore();
        updateLeftMsgNum();
    }

    /**
     * Fetches the group extra asynchronously and hands it to showBottomMore(bean). It is called on
     * resume, on an UpdateTeam notification and when the countdown sees the conversation closed.
     */
    private void showBottomMore() {
        MessageDataEx.getIMGroupExtraAsync(sessionId, new SimpleTeamCallBack() {
            @Override
            public void callBack(@Nullable IMGroupExtraBean data, int teamSize, String ownerId) {
                showBottomMore(data);
            }
        });
    }

    /**
     * Does nothing for non-patient teams. A closed conversation gets the bye-words button. An open
     * one gets the give-messages button only when the count is shown, the count is exactly 0 and
     * the section is "11", "6", "12" or "5"; every other case gets the normal input panel.
     */
    private void showBottomMore(IMGroupExtraBean bean) {
        if (MessageDataEx.isPatientTeam(sessionId)) {
            isBusinessClosed = MessageDataEx.getConversationIsEnd(bean);
            if (isBusinessClosed) {
                //显示再见语
                showEndByeWordsDialog();
            } else {
                // These two checks read by sessionId rather than from the bean passed in. Example:
                // section "6", count shown and 0 left gives the give button; the same case with 2
                // left gives the input panel.
                boolean show = MessageDataEx.getLeftMsgCountShow(sessionId);
                boolean used = MessageDataEx.getLeftMsgCount(sessionId) == 0;
                if (show && used && (TextUtils.equals(patientSectionId, "11") || TextUtils.equals(patientSectionId, "6") || TextUtils.equals(patientSectionId, "12") || TextUtils.equals(patientSectionId, "5"))) {
                    //显示赠送消息
                    showGiveTimesDialog();
                } else {
                    //默认输入框
                    fragment.showInputPanel();
                }
            }
            if (isFromH5Record) {
                tvRight2.setVisibility(View.GONE);
            }

            // Repeats the info-board choice from initCusTitleBar with fresh data, so sections "9",
            // "19" and "10" keep the board after each refresh.
            String sectionId = MessageDataEx.getSectionId(sessionId);
            if (TextUtils.equals("9", sectionId) || TextUtils.equals("19", sectionId) || TextUtils.equals("10", sectionId)) {
                layoutPatientInfoBoard.show(sessionId);
            } else {
                layoutPatientInfoBoard.hide();
            }

            fragment.onInputPanelExpand();
        }
    }

    /**
     * Hides whichever text button is currently labelled "结束". For section "8", once the
     * conversation is closed and this is not record mode, it also hides the more icon.
     */
    private void hideBarRightCloseBtn() {
        if (tvRight.getText().toString().equals("结束")) {
            tvRight.setVisibility(View.GONE);
        }
        if (tvRight2.getText().toString().equals("结束")) {
            tvRight2.setVisibility(View.GONE);
        }
        if (TextUtils.equals(patientSectionId, "8") && this.isBusinessClosed && !isFromH5Record) {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the group extra asynchronously and hands it to updateLeftMsgNum(bean). It is also
     * called after a successful gift and whenever the chat tab is picked.
     */
    private void updateLeftMsgNum() {
        MessageDataEx.getIMGroupExtraAsync(sessionId, new SimpleTeamCallBack() {
            @Override
            public void callBack(@Nullable IMGroupExtraBean data, int teamSize, String ownerId) {
                updateLeftMsgNum(data);
            }
        });
    }


    /**
     * Sections "9", "19" and "10" only refresh the info board. Other patient teams update the tip
     * bar from the bean, and non-patient teams hide it.
     */
    private void updateLeftMsgNum(IMGroupExtraBean bean) {
        if (TextUtils.equals(patientSectionId, "9") || TextUtils.equals(patientSectionId, "19") || TextUtils.equals(patientSectionId, "10")) {
            layoutPatientInfoBoard.refreshPage();
        } else if (MessageDataEx.isPatientTeam(sessionId)) {
            // A closed conversation hides the tip bar and skips the countdown entirely, so a
            // running timer keeps its last text until it sees the closed state itself.
            isBusinessClosed = MessageDataEx.isConversationClosed(bean);
            if (isBusinessClosed) {
                llChatInfoBoard.setVisibility(View.GONE);
            } else {
                boolean showLeftCount = MessageDataEx.getLeftMsgCountShow(bean);
                if (showLeftCount) {
                    // The count text appears only for sections "11", "6", "5" and "12", and only
                    // for the num types "custom" or "patient". Example: 3 left with type "patient"
                    // shows "患者剩余3次回复". Any other type leaves the bar's visibility as it was.
                    if (TextUtils.equals(patientSectionId, "11") || TextUtils.equals(patientSectionId, "6") ||
                            TextUtils.equals(patientSectionId, "5") || TextUtils.equals(patientSectionId, "12")) {
                        int leftCount = MessageDataEx.getLeftMsgCount(bean);
                        String customNumType = MessageDataEx.getCustomLeftNumType(bean);
                        if (TextUtils.equals("custom", customNumType)) {
                            llChatInfoBoard.setVisibility(View.VISIBLE);
                            tvChatTips.setVisibility(View.VISIBLE);
                            tvChatTips.setText(String.format("医生剩余%d次回复", leftCount));
                        } else if (TextUtils.equals("patient", customNumType)) {
                            llChatInfoBoard.setVisibility(View.VISIBLE);
                            tvChatTips.setVisibility(View.VISIBLE);
                            tvChatTips.setText(String.format("患者剩余%d次回复", leftCount));
                        }
                    }
                } else {
                    llChatInfoBoard.setVisibility(View.GONE);
                }

                // An empty maxTime hides the countdown row, and for section "8" the whole bar. A
                // non-empty maxTime starts the countdown.
                String maxTime = MessageDataEx.getMaxTime(bean);
                if (TextUtils.isEmpty(maxTime)) {
                    llChatLeftTime.setVisibility(View.GONE);
                    if (TextUtils.equals(patientSectionId, "8")) {
                        llChatInfoBoard.setVisibility(View.GONE);
                    }
                } else {
                    // The timer captures the maxTime of the call that created it. Later calls made
                    // while it runs do not replace that value.
                    if (timerLeftTime == null) {
                        timerLeftTime = new Timer();
                        // First tick at once, then every 1000 ms. The countdown text is computed
                        // on the timer thread and every view change is posted to the UI thread.
                        timerLeftTime.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                String leftTimeStr = DateTimeUtils.getCountdownText(maxTime);
                                runOnUiThread(() -> {
                                    if (llChatLeftTime != null) {
                                        llChatInfoBoard.setVisibility(View.VISIBLE);
                                        llChatLeftTime.setVisibility(View.VISIBLE);
                                        tvChatLeftTime.setText(leftTimeStr);

                                        // 会话已结束时隐藏信息栏、停止倒计时并刷新底部
                                        if (llChatInfoBoard.isShown() && MessageDataEx.isConversationClosed(sessionId)) {
                                            llChatInfoBoard.setVisibility(View.GONE);
                                            if (timerLeftTime != null) {
                                                timerLeftTime.cancel();
                                                timerLeftTime = null;
                                            }
                                            showBottomMore();
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }
                }
            }
        } else {
            llChatInfoBoard.setVisibility(View.GONE);
        }
    }

    /**
     * After confirmation, the tip bars are hidden before the server answers and are not shown
     * again on error. The call goes through PhraseManager.cancelAccept with conversationId. Code
     * 0 shows the server message; any other code goes to onError with that message.
     */
    private void cancelAccepts() {
        new CustomDialog(this)
                .setTitleText("提示")
                .setContent("确定取消接诊吗？")
                .setCancelButton("取消", null)
                .setConfirmButton("确定", (dialog, view) -> {
                    dialog.dismiss();
                    llChatInfoBoard.setVisibility(View.GONE);
                    flTopTipBar.setVisibility(View.GONE);
                    PhraseManager.cancelAccept(conversationId, new LoadingCallback<HttpResultNew>() {
                        @Override
                        public void onError(TxException e) {
                            ToastHelper2.showShortToast(e.getDetailMessage());
                        }

                        @Override
                        public void onSuccess(HttpResultNew result) {
                            if (result.getCode() == 0) {
                                ToastHelper2.showShortToast(result.getMessage());
                            } else {
                                this.onError(new TxException(result.getMessage()));
                            }
                        }
                    });
                })
                .presentDefault();
        // Runs as soon as the dialog is presented, not after the user picks a button.
        fragment.onInputPanelExpand();
    }

    /**
     * Asks for confirmation, hides the tip bar, then calls closeConversation with conversationId.
     * Code 0 shows a success toast, code 30200 opens the medical record prompt, and any other code
     * goes to onError with the server message. The title wording differs for section "5".
     */
    private void showCloseDialog() {
        String str = TextUtils.equals(patientSectionId, "5") ? "确定结束本次复诊吗" : "确定结束本次咨询吗";
        new CustomDialog(this)
                .setTitleText(str)
                .setContent(TextUtils.equals(patientSectionId, "5") ? "结束后患者将无法向您提问" : "结束后患者将无法向您提问")
                .setCancelButton("取消", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View customView) {
                        dialog.dismiss();
                    }
                })
                .setConfirmButton("确认", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View customView) {
                        dialog.dismiss();
                        llChatInfoBoard.setVisibility(View.GONE);
                        PhraseManager.closeConversation(conversationId, new LoadingCallback<HttpResultNew>() {
                            @Override
                            public void onError(TxException e) {
                                ToastHelper2.showShortToast(e.getDetailMessage());
                            }

                            @Override
                            public void onSuccess(HttpResultNew result) {
                                if (result.getCode() == 0) {
                                    ToastHelper2.showShortToast("结束成功");
                                } else if (30200 == result.getCode()) {
                                    showMedicalRecordDialog();
                                } else {
                                    this.onError(new TxException(result.getMessage()));
                                }
                            }
                        });
                    }
                })
                .presentDefault();
        // Like cancelAccepts, this runs right after the dialog is presented, independent of the
        // user's choice.
        fragment.onInputPanelExpand();
    }


    /**
     * Hides the "结束" buttons at once, then asks the fragment for the bye-words button 500 ms later
     * on the handler of the calling thread.
     */
    private void showEndByeWordsDialog() {
        hideBarRightCloseBtn();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.showByeWordsBtn();
            }
        }, 500);
    }

    /**
     * Offers to open the medical record editor. On confirm it reads the order number, patient id
     * and agent id from the group extra of DemoCache's session; any exception along that chain
     * leaves the empty defaults in place.
     */
    private void showMedicalRecordDialog() {
        new CustomDialog(this)
                .setTitleText("患者病历未书写完成")
                .setContent("患者病历未书写完成,请完成患者病历书写并签名后再结束复诊")
                .setCancelButton("取消", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View customView) {
                        dialog.dismiss();
                    }
                })
                .setConfirmButton("前往病历", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View customView) {
                        dialog.dismiss();
                        String orderNo = "";
                        // This local patientId shadows the field, so the value used here comes
                        // only from the group extra.
                        String patientId = "";
                        String agentId = "";
                        try {
                            IMGroupExtraBean groupExtra = MessageDataEx.getIMGroupExtra(DemoCache.getSessionId());
                            orderNo = groupExtra.getData().getConversation().getOrder_no();
                            patientId = groupExtra.getData().getConversation().getPatient_id();
                            agentId = groupExtra.getData().getAgent_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Order number and patient id are both required, and a missing one stops
                        // with the "参数缺失" toast. agentId may stay empty and is still appended.
                        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(patientId)) {
                            ToastHelper2.showShortToast("参数缺失");
                            return;
                        }
                        String url = "exampledoctor://torrilio?appid=__UNI__APP_ID&url=pages/index/medical-edit" +
                                "?user_id=" + patientId + "&order_no=" + orderNo + "&agent_id=" + agentId;
                        MDTWebActivity.start(TeamMessageActivity.this, new HybridActivityParams().setUrl(url));
                    }
                })
                .presentDefault();
    }

    /**
     * Sends the chosen count as a string to OrderApi.updateConversationConfig. On code 0 it
     * reloads the counts through updateLeftMsgNum, so the tip bar shows the new number; every
     * failure shows the same "赠送失败" toast.
     */
    private void giveMsgToPatient(String conversationId, String times) {
        OrderApi.updateConversationConfig(conversationId, times, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast("赠送失败");
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                if (result.getCode() == 0) {
                    ToastHelper2.showShortToast("赠送成功");
                    updateLeftMsgNum();
                } else {
                    // Unlike the other callbacks, this wraps the whole result rather than only its
                    // message, though onError here ignores the exception anyway.
                    this.onError(new TxException(result));
                }
            }
        });
    }

    /**
     * Restarts the conversation through PhraseManager.restartConversation. Code 0 shows the server
     * message; any other code goes through onError.
     */
    private void restartConversation() {
        PhraseManager.restartConversation(conversationId, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                if (result.getCode() == 0) {
                    ToastHelper2.showShortToast(result.getMessage());
                } else {
                    this.onError(new TxException(result.getMessage()));
                }
            }
        });
    }

    private void showGiveTimesDialog() {
        // After 500 ms the fragment shows its give-messages button with this conversation's id,
        // and the gift flow continues from there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.showGiveMsgBtn(conversationId);
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragDetail != null) {
            fragDetail.onActivityResult(requestCode, resultCode, data);
        }
        if (fragManage != null) {
            fragManage.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Collects every ticked message from the adapter. Text becomes "nick：content" and an image
     * contributes its attachment URL; other message types are skipped. The JSON is stored in Room
     * under key "output", then the remark page opens with pictext=true, and check mode ends.
     */
    private void createNote() {
        if (fragment.getMessageListPanel().getMsgAdapter() != null) {
            List<IMMessage> messageData = fragment.getMessageListPanel().getMsgAdapter().getData();
            List<String> texts = new ArrayList<>();
            List<String> imageUrls = new ArrayList<>();
            for (IMMessage msg : messageData) {
                if (msg.getMsgType() == MsgTypeEnum.text) {
                    // The flag lives in each message's local extension, where the check boxes in
                    // the list write it.
                    Boolean isCheckBoxChecked = (Boolean) msg.getLocalExtension().get("isCheckBoxChecked");
                    if (isCheckBoxChecked) {
                        texts.add(msg.getFromNick() + "：" + msg.getContent());
                    }
                } else if (msg.getMsgType() == MsgTypeEnum.image) {
                    Boolean isCheckBoxChecked = (Boolean) msg.getLocalExtension().get("isCheckBoxChecked");
                    if (isCheckBoxChecked) {
                        MsgAttachment imgMsg = msg.getAttachment();
                        if (imgMsg instanceof ImageAttachment) {
                            imageUrls.add(((ImageAttachment) imgMsg).getUrl());
                        }
                    }
                }
            }
            CreateImaTextNote textNote = new CreateImaTextNote();
            textNote.setContents(texts);
            textNote.setImages(imageUrls);
            String json = JsonUtils.toJson(textNote);
            Logger.log(json);
            LocalData localData = new LocalData("output", json);
            // The record is written on the calling thread, which is the main thread when this
            // comes from onBusEvent.
            RoomDbApp.Companion.getDatabase().getLocalDataDao().insert(localData);
            MDTWebActivity.start(TeamMessageActivity.this,
                    new HybridActivityParams().setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/remark?patient_id=%s&patient_name=%s&pictext=true", patientId, patientName)));
            isCheckMode = false;
            hideIMCheckBox();
        }
    }

    /**
     * Replaces the local extension of every text and image message with a new map in which both
     * check flags are false, so any other keys those messages held are dropped. It then redraws
     * the list and restores the input.
     */
    private void hideIMCheckBox() {
        if (fragment.getMessageListPanel().getMsgAdapter() != null) {
            List<IMMessage> messageData = fragment.getMessageListPanel().getMsgAdapter().getData();
            for (IMMessage msg : messageData) {
                if (msg.getMsgType() == MsgTypeEnum.text || msg.getMsgType() == MsgTypeEnum.image) {
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("isShowCheckBox", false);
                    ext.put("isCheckBoxChecked", false);
                    msg.setLocalExtension(ext);
                }
            }
            fragment.getMessageListPanel().getMsgAdapter().notifyDataSetChanged();
            fragment.toggleInputAndMark(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragDetail != null && fragDetail.goBackInWebView()) {
            return;
        }

        super.onBackPressed();
        KeyboardHelper.hideKeyboard(this);
        // On the chat tab, a backToClass is relaunched with CLEAR_TOP and SINGLE_TOP and this
        // activity finishes. Without it, check mode is left first and the activity finishes only
        // on a back press outside check mode.
        if (currentTab == 0) {
            if (backToClass != null) {
                Intent intent = new Intent();
                intent.setClass(this, backToClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                if (isCheckMode) {
                    isCheckMode = false;
                    hideIMCheckBox();
                } else {
                    finish();
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(String event) {
        if (event == null) {
            return;
        }
        if (event.equals("IM_CHECK_TRUE")) {
            isCheckMode = true;
            fragment.toggleInputAndMark(false);
        } else if (event.equals("IM_CHECK_DONE")) {
            createNote();
        }
    }

    private void onRequestTeamInfoFailed() {
        // Failing to load the team ends the screen, since the chat cannot run without it.
        ToastHelper.showToast(this, "获取群组信息失败!");
        finish();
    }

    /**
     * A null team is ignored. Otherwise the team is stored, passed to the fragment and shown as
     * "name(count人)"; a team named A with 5 members becomes "A(5人)".
     */
    private void updateTeamInfo(Team team) {
        if (team == null) {
            return;
        }

        this.team = team;
        fragment.setTeam(this.team);
        setTitle(this.team == null ? sessionId : this.team.getName() + "(" + this.team.getMemberCount() + "人)");
    }

    /**
     * Uses the cached team when there is one, otherwise fetches it. The fetch must both succeed
     * and return a team, or the activity finishes through onRequestTeamInfoFailed.
     */
    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    /**
     * Shows the tab strip and builds the service page. Section "5" hides the service tab, but
     * initWebView still creates that page.
     */
    private void showPatientTab() {
        llTeamSession.setFitsSystemWindows(false);
        llPatientTab.setVisibility(View.VISIBLE);
        tvTabPatientIM.setOnClickListener(patientTabClickListener);
        tvTabPatientDetail.setOnClickListener(patientTabClickListener);
        tvTabServiceManage.setOnClickListener(patientTabClickListener);
        if (TextUtils.equals(patientSectionId, "5")) {
            tvTabServiceManage.setVisibility(View.GONE);
        }
        initWebView();
    }

    /**
     * The picked tab gets 20sp at full alpha and the others 16sp at 0.6, and the matching
     * container is shown. The chat tab brings back the tip bar and refreshes counts. The detail
     * tab creates its page once. The service tab labels tvRight "备注" but leaves it hidden.
     */
    View.OnClickListener patientTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardHelper.hideKeyboard(TeamMessageActivity.this);
            switch (v.getId()) {
                case R.id.tv_tab_im:
                    currentTab = 0;
                    tvTabPatientIM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvTabPatientIM.setAlpha(1);
                    tvTabPatientDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabPatientDetail.setAlpha(0.6f);
                    tvTabServiceManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabServiceManage.setAlpha(0.6f);
                    findViewById(R.id.message_fragment_container).setVisibility(View.VISIBLE);
                    llWVPatientDetail.setVisibility(View.GONE);
                    llWVServiceManage.setVisibility(View.GONE);
                    flTopTipBar.setVisibility(View.VISIBLE);
                    updateLeftMsgNum();
                    break;
                case R.id.tv_tab_patient_detail:
                    currentTab = 1;
                    tvTabPatientDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvTabPatientDetail.setAlpha(1);
                    tvTabPatientIM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabPatientIM.setAlpha(0.6f);
                    tvTabServiceManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabServiceManage.setAlpha(0.6f);
                    findViewById(R.id.message_fragment_container).setVisibility(View.GONE);
                    llWVPatientDetail.setVisibility(View.VISIBLE);
                    llWVServiceManage.setVisibility(View.GONE);
                    llChatInfoBoard.setVisibility(View.GONE);
                    flTopTipBar.setVisibility(View.GONE);
                    if (fragDetail == null) {
                        fragDetail = HybridWebFragment.newInstance(new HybridActivityParams()
                                .setUrl(String.format("https://doctor.example:29081/front/ehospital-doctor-front/#/patientInfo?patient_id=%s&section_id=%s", patientId, patientSectionId)).setHasTitleBar(false));
                        getSupportFragmentManager().beginTransaction().replace(R.id.ll_patient_detail, fragDetail).commit();
                    }
                    break;
                case R.id.tv_tab_service_manage:
                    currentTab = 2;
                    tvTabServiceManage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvTabServiceManage.setAlpha(1);
                    tvTabPatientDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabPatientDetail.setAlpha(0.6f);
                    tvTabPatientIM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvTabPatientIM.setAlpha(0.6f);
                    findViewById(R.id.message_fragment_container).setVisibility(View.GONE);
                    llWVPatientDetail.setVisibility(View.GONE);
                    llWVServiceManage.setVisibility(View.VISIBLE);
                    tvRight2.setVisibility(View.GONE);
                    llChatInfoBoard.setVisibility(View.GONE);
                    flTopTipBar.setVisibility(View.GONE);
                    tvRight.setText("备注");
                    tvRight.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * Reacts to a received batch by looking only at its first message. That message must belong to
     * this session, and only an UpdateTeam notification triggers both group-extra refreshes; later
     * messages in the batch are not examined.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            IMMessage msg = messages.get(0);
            if (!msg.getSessionId().equals(sessionId)) {
                return;
            }
            if (msg.getMsgType() == MsgTypeEnum.notification) {
                // Notification messages carry a NotificationAttachment, which this cast relies on.
                NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
                if (attachment.getType().equals(NotificationType.UpdateTeam)) {
                    showBottomMore();
                    updateLeftMsgNum();
                }
            }
        }
    };

    /**
     * Ignores every update until a team has been loaded, then applies the first changed team whose
     * id matches the current one.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }

            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }

            if (team.getId().equals(TeamMessageActivity.this.team.getId())) {
                updateTeamInfo(team);
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Member changes can alter the names and avatars shown, so the message list is
            // redrawn.
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {

        }
    };

    /**
     * Each friend or blacklist change redraws the message list.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            fragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            fragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            fragment.refreshMessageList();
        }
    };

    /**
     * Passing true adds and false removes the same three observer instances, which is why they are
     * held in fields.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }


    /**
     * Subscribes to IMMessage events on RxBus when registering and unsubscribes on removal, but
     * only if the subscription exists and is still active.
     */
    private void registerCustomObserver(boolean register) {
        if (register) {
            subscriptionCustom = RxBus.getInstance().toObservable(IMMessage.class)
                    .subscribe(new Action1<IMMessage>() {
                        @Override
                        public void call(IMMessage entity) {

                        }
                    });
        } else {
            if (subscriptionCustom != null && !subscriptionCustom.isUnsubscribed()) {
                subscriptionCustom.unsubscribe();
            }
        }
    }

    /**
     * 注册消息观察者
     */
    private void registerObservers(boolean register) {
        // Receive-message observing is the only registration this method toggles; the same
        // observer instance is added or removed according to the flag.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Opens a team session for contactId. The anchor is added only when non-null. With CLEAR_TOP
     * and SINGLE_TOP an instance already on top gets onNewIntent instead of a new launch.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, Class<? extends Activity> className, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", className);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    //留言
                    BottomActionPopup leaveWordsPopup = new BottomActionPopup(TeamMessageActivity.this, 1);
                    leaveWordsPopup.setOnLeaveWordsClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The leave-words page is given the conversation id and the patient
                            // name as query values.
                            String url = "https://doctor.example:29081/front/ehospital-doctor-front/#/leaveWord" +
                                    "?conversation_id=%s&patient_name=%s";
                            MDTWebActivity.start(TeamMessageActivity.this,
                                    new HybridActivityParams().setUrl(String.format(url, conversationId, patientName)));
                        }
                    });
                    leaveWordsPopup.toggle();
                }
                break;
                case 1: {
                    //赠送
                    BottomActionPopup closePopup = new BottomActionPopup(TeamMessageActivity.this, 2);
                    closePopup.setOnGiveTimesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GiveCountDialog giveCountDialog = new GiveCountDialog(TeamMessageActivity.this);
                            // Cancelling does nothing. Confirming closes the popup and sends the
                            // chosen count through giveMsgToPatient.
                            giveCountDialog.setListener(new GiveCountDialog.OnGiveCountListener() {
                                @Override
                                public void onClickCancel(GiveCountDialog baseDialog, View v) {

                                }

                                @Override
                                public void onClickConfirm(GiveCountDialog baseDialog, View v, int count) {
                                    closePopup.dismiss();
                                    giveMsgToPatient(conversationId, String.valueOf(count));
                                }
                            });
                            giveCountDialog.showDefault();
                        }
                    });
                    closePopup.toggle();
                }
                break;

            }
        }
    };
}
