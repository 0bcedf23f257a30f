package com.alleno.prototype.module.message.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alleno.prototype.rxbus.RxBus;

import pending.PendingAccount;

import session.BooleanConstants;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.vm.VMHomeActivity;
import com.alleno.prototype.module.message.AddMenuPopup;
import com.alleno.prototype.module.message.model.ActionEvent;
import com.alleno.prototype.module.message.vm.VmRecentContacts;
import com.alleno.prototype.module.personal.activity.MultiSearchActivity;
import com.alleno.prototype.module.session.SessionHelper;
import com.alleno.prototype.module.session.reminder.ReminderManager;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.network.model.SetTreatStateBean;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.extension.GuessAttachment;
import com.netease.nim.uikit.business.session.extension.RTSAttachment;
import com.netease.nim.uikit.business.session.extension.RedPacketAttachment;
import com.netease.nim.uikit.business.session.extension.RedPacketOpenedAttachment;
import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.extension.StickerAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import app.common.ContactSyncTime;
import app.common.SessionNameHelper;

import com.alleno.prototype.rxbus.EventConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alleno.txutils.log.Logger;

/**
 * 网易云信 最近会话列表
 */
public class NimConversationListFragment extends BaseTitleFragment {
    private RecentContactsFragment recentContactsFragment = null;
    private SectionBean sectionBean;
    private int workStatus = 0;
    private VMHomeActivity homeViewModel;
    private TextView titleView;

    private void initRecentContacts() {
        recentContactsFragment = RecentContactsFragment.newInstance(sectionBean);
        FragmentManager manager = getChildFragmentManager();
        // replace swaps out any earlier child in R.id.container. commitAllowingStateLoss lets the
        // transaction go through even after state was saved, but then it may not survive a
        // restore.
        manager.beginTransaction()
                .replace(R.id.container, recentContactsFragment)
                .commitAllowingStateLoss();

        // The commit is scheduled rather than run at once, so the callback is set before the child
        // fragment starts.
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public String getContentTitle(RecentContact recent) {
                String fromName;
                // One-to-one sessions show the doctor display name. Every other session type uses
                // the team or user title.
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    fromName = SessionNameHelper.getDoctorDisplayName(recent.getContactId());
                } else {
                    fromName = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
                }
                return fromName;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    return "[白板]";
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                } else if (attachment instanceof RedPacketAttachment) {
                    return "[红包]";
                } else if (attachment instanceof RedPacketOpenedAttachment) {
                    return ((RedPacketOpenedAttachment) attachment).getDesc(recent.getSessionType(), recent.getContactId());
                }

                // Attachment types not listed here get no custom digest.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // This is a synchronous query on the calling thread, looked up by the recent
                // message's uuid.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        // This returns null when the key is missing. A non-String value under
                        // "content" makes the cast throw.
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
                Logger.log("最近联系人列表加载完毕");
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                switch (recent.getSessionType()) {
                    case P2P:
                        // The chat title is set before the P2P session opens. Team sessions do not
                        // set it.
                        PendingAccount.setName(SessionNameHelper.getDoctorDisplayName(recent.getContactId()));
                        SessionHelper.startP2PSession(NimConversationListFragment.this.getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(NimConversationListFragment.this.getActivity(), recent.getContactId());
                        break;
                    // Other session types ignore the click.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void initView() {
        homeViewModel = new ViewModelProvider(requireActivity()).get(VMHomeActivity.class);

        readArguments();
        // All toolbar setup, including creating the recent contacts child, happens only when
        // ivLeft exists.
        if (ivLeft != null) {
            ivLeft.setVisibility(View.GONE);
            if (HomeActivity.hasInternetSection) {
                tvLeftWorkStatue.setVisibility(View.VISIBLE);
                ivWorkStatue.setVisibility(View.VISIBLE);
                linearWorkStatue.setVisibility(View.VISIBLE);
            } else {
                tvLeftWorkStatue.setVisibility(View.GONE);
                ivWorkStatue.setVisibility(View.GONE);
                linearWorkStatue.setVisibility(View.GONE);
            }
            // This runs after the hasInternetSection branch, so when WORK_STATE is false the work
            // status views stay hidden whatever that flag says.
            if (!BooleanConstants.WORK_STATE) {
                tvLeftWorkStatue.setVisibility(View.GONE);
                ivWorkStatue.setVisibility(View.GONE);
                linearWorkStatue.setVisibility(View.GONE);
            }

            subscribeEmptyEvents();

            initWorkStatusView();

            ivRight.setVisibility(View.VISIBLE);
            ivRight.setTag(R.mipmap.ic_search_white_q);
            ivRight.setImageResource(R.mipmap.ic_search_white_q);
            // 检索
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search stays blocked until contact loading has finished.
                    if (ContactSyncTime.isContactLoading(getActivity())) {
                        ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
                    } else {
                        openActivity(MultiSearchActivity.class);
                    }
                }
            });

            ivRight2.setVisibility(View.VISIBLE);
            ivRight2.setTag(R.mipmap.ic_plus_w);
            ivRight2.setImageResource(R.mipmap.ic_plus_w);
            // 加号
            ivRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AddMenuPopup(getActivity()).showPopupWindow(ivRight);
                }
            });

            initClearButton();

            initRecentContacts();
        }
    }

    private void initClearButton() {
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.ic_clear_w);

        ivTitleRight.setOnClickListener(view -> {
            final VmRecentContacts vmRecentContacts = new ViewModelProvider(requireActivity()).get(VmRecentContacts.class);

            // The item order must match the cases in onClearOptionSelected: indices 0 to 4 map to
            // 1, 3, 7, 15 and 30 days, 5 clears all and 6 marks all read.
            final CharSequence[] msg = new CharSequence[]{"删除1天前会话", "删除3天前会话", "删除7天前会话",
                    "删除15天前会话", "删除30天前会话", "删除全部会话", "将所有会话标记已读"};

            new MaterialDialog.Builder(requireActivity())
                    .title("提示")
                    .items(msg)
                    .itemsCallback((dialog, view1, position, text) -> showClearConfirmDialog(msg, vmRecentContacts, dialog, view1, position, text)).negativeText("取消")
                    .show();
        });
    }

    private void subscribeEvents() {
        final long[] lastPress = {0};

        // The one-element array lets the lambda keep and update the last click time across clicks.
        // It is created once for each subscribeEvents call.
        titleView.setOnClickListener(view -> onTitleClick(lastPress, view));

        addSubscription(RxBus.getInstance()
                .toObservable(ActionEvent.class)
                .subscribe(new EventConsumer<ActionEvent>() {
                    @Override
                    public void call(ActionEvent t) {
                        if (TextUtils.equals("2h2y345k6k6j7h5", t.id)) {
                            try {
                                // The empty view is refreshed only while this fragment is attached
                                // and the child exists. Any exception from the refresh is
                                // discarded.
                                if (NimConversationListFragment.this.isAdded() && recentContactsFragment != null) {
                                    recentContactsFragment.updateEmptyView();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(EventAction.class)
                .subscribe(new EventConsumer<EventAction>() {
                    @Override
                    public void call(EventAction rxEvent) {
                        if (rxEvent.id == "EventIMStatus") {
                            StatusCode status = (StatusCode) rxEvent.msg;
                            updateTitleByStatus(status);
                        }
                    }
                }));

        // This is a second subscriber on the same EventAction stream, so every event reaches both
        // handlers. onHomeDoubleTab filters by id itself.
        addSubscription(RxBus.getInstance().toObservable(EventAction.class)
                .subscribe(this::onHomeDoubleTab));
    }

    /**
     * 订阅 EventAction，但不做任何处理
     */
    private void subscribeEmptyEvents() {
        addSubscription(RxBus.getInstance().toObservable(EventAction.class)
                .subscribe(new EventConsumer<EventAction>() {
                    @Override
                    public void call(EventAction rxEvent) {

                    }
                }));
    }

    private void updateWorkStatus(SetTreatStateBean value) {
        // A null state hides the whole work status row. A non-null state updates the text and dot
        // only when tvLeftWorkStatue exists.
        if (value != null) {
            workStatus = value.getStatus();
            new StringBuilder().append("mCurrentWorkStatus ==").append(workStatus);
            if (tvLeftWorkStatue != null) {
                // Only 1 counts as online. Every other value shows offline.
                if (1 == workStatus) {
                    tvLeftWorkStatue.setText("咨询在线");
                    tvLeftWorkStatue.setTextColor(Color.parseColor("#FFFFFF"));
                    ivWorkStatue.setBackgroundResource(R.drawable.shape_green);
                } else {
                    tvLeftWorkStatue.setText("咨询离线");
                    tvLeftWorkStatue.setTextColor(Color.parseColor("#FFFFFF"));
                    ivWorkStatue.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        } else {
            if (linearWorkStatue != null) {
                linearWorkStatue.setVisibility(View.GONE);
            }
        }
    }

    private void updateTitleByStatus(StatusCode status) {
        if (titleView != null) {
            String tips = IMTools.getTextByStatus(status);
            // An empty status text leaves the title unchanged. LOGINED shows plain "消息", and other
            // statuses show "消息(text)".
            if (!TextUtils.isEmpty(tips)) {
                if (StatusCode.LOGINED == status) {
                    titleView.setText("消息");
                } else {
                    titleView.setText(String.format("消息(%s)", tips));
                }
            }
        }
    }

    private void initWorkStatusView() {
        // When WORK_STATE is false, there is no click handler and the treat state is never
        // observed, so workStatus keeps its last value.
        if (!BooleanConstants.WORK_STATE) {
            return;
        }

        // 初始化状态
        tvLeftWorkStatue.setOnClickListener(view -> {
            if (HomeActivity.hasInternetSection) {
                showWorkStatusDialog();
            }
        });
        // Updates are delivered only while this fragment's lifecycle is active.
        homeViewModel.getTreatState().observe(this, this::updateWorkStatus);
    }

    // 点击标题时，若云信已断线则重新连接，最多每分钟一次
    private void onTitleClick(long[] lastPress, View view) {
        long temp = System.currentTimeMillis() - lastPress[0];
        // lastPress[0] starts at 0, so the first click always passes. After that, a manual
        // reconnect is tried at most once per 60 * 1000 = 60000 ms.
        if (temp > 60 * 1000) {
            // The timestamp is reset even when the status turns out to be fine. A click while
            // connected still starts a new one-minute window.
            lastPress[0] = System.currentTimeMillis();
            StatusCode status = NIMClient.getStatus();
            // 判断是否断线
            if (status.wontAutoLogin()) {
                ToastHelper2.showShortToast(IMTools.getTextByStatus(status));
                NimConversationListFragment activity = this;
                IMTools.connectNIM(activity.getActivity(), true);
            }
        }
    }

    /**
     * 双击首页底部导航本页面时，滚动到下一条未读会话
     */
    private void onHomeDoubleTab(EventAction t) {
        // 判断双击事件
        if (TextUtils.equals("EventHomeDoubleTabPos", t.id)) {
            // Scrolling happens only when the tapped tab is the one already shown.
            if (t.clickPos == t.currentPos) {
                recentContactsFragment.scrollToNextUnread();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * This is reached only from the positive button of the confirmation dialog.
     */
    private static void onClearOptionSelected(int position, VmRecentContacts vmRecentContacts, CharSequence[] msg, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

        switch (position) {
            case 0:
                vmRecentContacts.clearRecentListOlderThan(1);
                break;
            case 1:
                vmRecentContacts.clearRecentListOlderThan(3);
                break;
            case 2:
                vmRecentContacts.clearRecentListOlderThan(7);
                break;
            case 3:
                vmRecentContacts.clearRecentListOlderThan(15);
                break;
            case 4:
                vmRecentContacts.clearRecentListOlderThan(30);
                break;
            case 5:
                vmRecentContacts.clearRecentListAll();
                break;
            case 6:
                vmRecentContacts.clearUnreadRecentListAll();
                break;
        }

        // The toast reuses the chosen item's text, for example "已删除7天前会话". It appears after every
        // choice.
        ToastHelper2.showShortToast(String.format("已%s", msg[position]));
    }

    private void showClearConfirmDialog(CharSequence[] msg, VmRecentContacts vmRecentContacts, MaterialDialog dialog, View view, int position, CharSequence text) {
        // The item list is closed first, so only the confirmation dialog stays on screen.
        dialog.dismiss();
        new MaterialDialog.Builder(requireActivity())
                .title("提示")
                .content(String.format("确认%s", msg[position]))
                .negativeText("取消")
                .positiveText("确认")
                .onPositive((dialog2, which) -> onClearOptionSelected(position, vmRecentContacts, msg, dialog2, which)).show();
    }

    private void showWorkStatusDialog() {
        String[] strings = new String[]{"咨询离线", "咨询在线"};
        Dialog dialog = new android.app.AlertDialog.Builder(getActivity(),
                R.style.XUITheme_AlertDialog).setSingleChoiceItems(strings, workStatus, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                homeViewModel.fetchTreatStateByStatus(requireActivity(), String.valueOf(which));
                dialog.dismiss();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, sectionBean stays null and is passed on to RecentContactsFragment
            // as is.
            sectionBean = (SectionBean) bundle.getSerializable("param1");
        }
    }

    @Override
    public void initData() {
        // subscribeEvents dereferences titleView, so setTitleName must already have run when this
        // is called.
        subscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 创建消息界面
     *
     * @param sectionBean 可为null
     * @return 新的 NimConversationListFragment
     */
    public static NimConversationListFragment newInstance(SectionBean sectionBean) {
        NimConversationListFragment fragment = new NimConversationListFragment();
        Bundle args = new Bundle();
        // The key is always set, even when sectionBean is null, and it matches the one read in
        // readArguments.
        args.putSerializable("param1", sectionBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        titleView = tvTitleName;
        tvTitleName.setText("消息");
        // The title shows the current status right away. Later status events keep it up to date.
        updateTitleByStatus(NIMClient.getStatus());
    }
}
