// Stand-in for the NetEase IM UI kit (not served): the kit's entry points. Chat screens are the app's own P2P and team message activities.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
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
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NimUIKit {

    private NimUIKit() {
    }

    public static String getAccount() { return NimUIKitImpl.getAccount(); }
    public static void setAccount(String account) { NimUIKitImpl.setAccount(account); }

    public static boolean enableOnlineState() { return NimUIKitImpl.enableOnlineState(); }
    public static OnlineStateChangeObservable getOnlineStateChangeObservable() { return NimUIKitImpl.getOnlineStateChangeObservable(); }
    public static ContactChangedObservable getContactChangedObservable() { return NimUIKitImpl.getContactChangedObservable(); }
    public static TeamChangedObservable getTeamChangedObservable() { return NimUIKitImpl.getTeamChangedObservable(); }
    public static UserInfoObservable getUserInfoObservable() { return NimUIKitImpl.getUserInfoObservable(); }
    public static TeamProvider getTeamProvider() { return NimUIKitImpl.getTeamProvider(); }
    public static UserInfoProvider getUserInfoProvider() { return NimUIKitImpl.getUserInfoProvider(); }
    public static RobotInfoProvider getRobotInfoProvider() { return NimUIKitImpl.getRobotInfoProvider(); }
    public static void setLocationProvider(LocationProvider provider) { NimUIKitImpl.setLocationProvider(provider); }
    public static LocationProvider getLocationProvider() { return NimUIKitImpl.getLocationProvider(); }

    public static void setCommonP2PSessionCustomization(SessionCustomization c) { NimUIKitImpl.setCommonP2PSessionCustomization(c); }
    public static void setCommonTeamSessionCustomization(SessionCustomization c) { NimUIKitImpl.setCommonTeamSessionCustomization(c); }
    public static void setRecentCustomization(RecentCustomization c) { NimUIKitImpl.setRecentCustomization(c); }

    public static void setSessionListener(SessionEventListener l) { NimUIKitImpl.setSessionListener(l); }
    public static void setMsgForwardFilter(MsgForwardFilter f) { NimUIKitImpl.setMsgForwardFilter(f); }
    public static void setMsgRevokeFilter(MsgRevokeFilter f) { NimUIKitImpl.setMsgRevokeFilter(f); }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTipMsgViewHolder(viewHolder);
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        startChatting(context, account, SessionTypeEnum.P2P, NimUIKitImpl.getCommonP2PSessionCustomization(), anchor);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, NimUIKitImpl.getCommonTeamSessionCustomization(), null);
    }

    public static void startTeamSession(Context context, String tid, SessionCustomization customization, IMMessage anchor) {
        startChatting(context, tid, SessionTypeEnum.Team, customization, anchor);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor) {
        startChatting(context, id, sessionType, customization, null, anchor);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        NimUIKitImpl.startChatting(context, id, sessionType, customization, backToClass, anchor);
    }

    /** The kit's team info screen is not part of this stand-in: nothing opens. */
    public static void startTeamInfo(Context context, String teamId) {
    }
}
