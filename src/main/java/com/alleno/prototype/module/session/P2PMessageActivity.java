/*
 * Hosts a one-to-one chat: it starts MessageFragment with the launch extras plus a P2P type,
 * titles the toolbar and shows the peer's online state as a subtitle. Four observers are
 * registered in onCreate and removed in onDestroy through one registerObservers flag, and each
 * ignores events for other accounts or sessions. The title prefers a one-shot name from
 * PendingAccount, then falls back to the UIKit display name whenever user or friend data changes.
 * isResume limits command-notification toasts to when the screen is active.
 */
package com.alleno.prototype.module.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alleno.prototype.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Set;

import pending.PendingAccount;

public class P2PMessageActivity extends BaseMessageActivity {
    private MessageFragment fragment;

    /**
     * anchor is added only when non-null; customization is always put, even when null.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP an existing instance of this screen in the task is reused
        // and the screens above it are closed, instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("customization", customization);
        context.startActivity(intent);
    }

    private boolean isResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title and subtitle are set once up front; the observers registered next keep them
        // current.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the same observer instances registered in onCreate.
        registerObservers(false);
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected void initToolBar() {
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        // The fragment receives every launch extra (account, anchor, customization) plus the P2P
        // session type.
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (fragment != null) {
            // The list is refreshed on every resume; fragment stays null until fragment() has
            // built it.
            fragment.refreshMessageList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared in onStop, not onPause, so command toasts still appear while the
        // screen is paused but visible.
        isResume = false;
    }

    /**
     * 命令消息接收观察者
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only notifications for this P2P session pass; group or other-peer commands are
            // dropped.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // For example content {"id":1} shows the typing toast, while a missing id reads as 0
            // and shows the raw content; unparseable content throws and is swallowed, so nothing
            // is shown.
            int id = json.getIntValue("id");
            if (id == 1) {
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 用户信息更新
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Updates to other accounts are ignored; only this session's account refreshes the
            // title.
            if (!accounts.contains(sessionId)) {
                return;
            }

            requestBuddyInfo();
        }
    };

    private void requestBuddyInfo() {
        // The pending name is used once and then cleared, so later refreshes from user-info
        // changes use the UIKit display name.
        String name = PendingAccount.getName();
        if (TextUtils.isEmpty(name)) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        } else {
            setTitle(name);
            PendingAccount.setName("");
        }
    }

    // 好友资料变更
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Each friend or blacklist event recomputes the title regardless of which accounts
            // changed.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    // 注册/注销同步监听
    private void registerObservers(boolean register) {

        // 命令消息
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);

        // The online-state listener is added or removed only when online state is enabled,
        // matching the check in displayOnlineState.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (!accounts.contains(sessionId)) {
                return;
            }

            displayOnlineState();
        }
    };

    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        // The provider's detail text for this session's account becomes the toolbar subtitle.
        setSubTitle(detailContent);
    }
}
