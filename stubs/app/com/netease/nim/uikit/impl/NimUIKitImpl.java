// Stand-in for the NetEase IM UI kit (not served): the kit's state: account, customizations, view holder registry, observables and providers.
package com.netease.nim.uikit.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderNotification;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The online-state content provider here is fixed and gives an empty string for every account,
 * unlike the kit, where the app sets this provider itself. startChatting starts screens named by
 * class string, whereas the kit's startChatting opens its own P2P and team message activities.
 */
public final class NimUIKitImpl {

    /** The app's chat screens, which take the kit's session extras (account, customization, anchor, backToClass). */
    static final String P2P_SESSION_ACTIVITY = "com.alleno.prototype.module.session.P2PMessageActivity";
    static final String TEAM_SESSION_ACTIVITY = "com.alleno.prototype.module.session.activity.TeamMessageActivity";

    private static String account;
    private static final UIKitOptions options = new UIKitOptions();
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    static {
        viewHolders.put(NotificationAttachment.class, MsgViewHolderNotification.class);
    }

    private static ContactChangedObservable contactChangedObservable;
    private static TeamChangedObservable teamChangedObservable;
    private static UserInfoObservable userInfoObservable;
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final RobotInfoProvider robotInfoProvider = new RobotInfoProvider();
    private static final OnlineStateContentProvider onlineStateContentProvider = new OnlineStateContentProvider() {
        @Override
        public String getSimpleDisplay(String account) {
            return "";
        }

        @Override
        public String getDetailDisplay(String account) {
            return "";
        }
    };

    private NimUIKitImpl() {
    }

    public static String getAccount() { return account; }
    public static void setAccount(String account) { NimUIKitImpl.account = account; }
    public static UIKitOptions getOptions() { return options; }

    /** Others' online state needs the vendor's event subscription service: off here. */
    public static boolean enableOnlineState() { return false; }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() { return onlineStateChangeObservable; }
    public static OnlineStateContentProvider getOnlineStateContentProvider() { return onlineStateContentProvider; }

    public static synchronized ContactChangedObservable getContactChangedObservable() {
        if (contactChangedObservable == null) contactChangedObservable = new ContactChangedObservable();
        return contactChangedObservable;
    }

    public static synchronized TeamChangedObservable getTeamChangedObservable() {
        if (teamChangedObservable == null) teamChangedObservable = new TeamChangedObservable();
        return teamChangedObservable;
    }

    public static synchronized UserInfoObservable getUserInfoObservable() {
        if (userInfoObservable == null) userInfoObservable = new UserInfoObservable();
        return userInfoObservable;
    }

    public static TeamProvider getTeamProvider() { return teamProvider; }
    public static UserInfoProvider getUserInfoProvider() { return userInfoProvider; }
    public static RobotInfoProvider getRobotInfoProvider() { return robotInfoProvider; }

    private static LocationProvider locationProvider;

    public static void setLocationProvider(LocationProvider provider) { locationProvider = provider; }

    public static LocationProvider getLocationProvider() { return locationProvider; }

    public static SessionCustomization getCommonP2PSessionCustomization() { return commonP2PSessionCustomization; }
    public static void setCommonP2PSessionCustomization(SessionCustomization c) { commonP2PSessionCustomization = c; }
    public static SessionCustomization getCommonTeamSessionCustomization() { return commonTeamSessionCustomization; }
    public static void setCommonTeamSessionCustomization(SessionCustomization c) { commonTeamSessionCustomization = c; }
    public static RecentCustomization getRecentCustomization() { return recentCustomization; }
    public static void setRecentCustomization(RecentCustomization c) { recentCustomization = c; }
    public static SessionEventListener getSessionListener() { return sessionListener; }
    public static void setSessionListener(SessionEventListener l) { sessionListener = l; }
    public static MsgForwardFilter getMsgForwardFilter() { return msgForwardFilter; }
    public static void setMsgForwardFilter(MsgForwardFilter f) { msgForwardFilter = f; }
    public static MsgRevokeFilter getMsgRevokeFilter() { return msgRevokeFilter; }
    public static void setMsgRevokeFilter(MsgRevokeFilter f) { msgRevokeFilter = f; }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    /**
     * The view holder class for a message: the tip holder for tip messages, else the one
     * registered for the attachment's class or its nearest registered superclass (null if none).
     */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolder(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return tipMsgViewHolder;
        }
        MsgAttachment attachment = message.getAttachment();
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    /** Opens the chat screen of a P2P or team session. */
    public static void startChatting(Context context, String contactId, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        Intent intent = new Intent();
        intent.setClassName(context, sessionType == SessionTypeEnum.Team ? TEAM_SESSION_ACTIVITY : P2P_SESSION_ACTIVITY);
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (backToClass != null) {
            intent.putExtra("backToClass", backToClass);
        }
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
