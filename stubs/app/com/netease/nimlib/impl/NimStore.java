// Stand-in for the NetEase IM SDK (not served): the in-process IM. Messages, recent contacts,
// teams, team members and user profiles are kept in memory; the services answer from it and tell
// their observers of every change, on the calling thread; a new message notifies while the app is in the background. There is no server: a message sent is
// stored as delivered, what another client would send arrives through receiveMessage, and what the
// app's backend registers (accounts, teams and their changes) through NimServerApi.
package com.netease.nimlib.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamInfoResult;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds all IM data of one process in memory and serves the SDK's service interfaces from it. Each
 * call that returns a future gives one that is already settled, through DoneFuture. Unlike the
 * NetEase SDK, nothing is persisted: restart drops everything. A send succeeds or fails only on
 * the current online status, and login accepts any account and token that are not empty.
 */
public final class NimStore {

    private static volatile NimStore instance = new NimStore();

    public static NimStore get() {
        return instance;
    }

    /** A new process: the IM kept in memory starts empty (NIMClient.init). */
    public static void restart() {
        instance = new NimStore();
    }

    private final Map<Class<?>, Object> services = new HashMap<>();

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private boolean notificationOn = true;
    private MsgAttachmentParser attachmentParser;

    /** Messages of each session (key: type/id), oldest first. */
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private final Map<String, Map<String, TeamMemberImpl>> members = new HashMap<>();
    private final Map<String, UserInfoImpl> users = new HashMap<>();
    private final Set<String> mutedAccounts = new HashSet<>();

    private final Map<String, List<Observer<?>>> observers = new HashMap<>();

    private Context context;
    private StatusBarNotificationConfig notificationConfig;
    /** Whether the app is in front: an activity of it resumed last (none paused since). */
    private volatile boolean inFront;

    private NimStore() {
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserve());
        services.put(TeamService.class, new Teams());
        services.put(TeamServiceObserver.class, new TeamObserve());
        services.put(UserService.class, new Users());
        services.put(UserServiceObserve.class, new UserObserve());
        services.put(FriendService.class, new Friends());
    }

    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(service);
    }

    // ---- state

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    public synchronized boolean isNotificationOn() {
        return notificationOn;
    }

    public synchronized void setNotificationOn(boolean on) {
        notificationOn = on;
    }

    /** Changes the online status (a kick-out or a broken network) and tells the observers. */
    public void setStatus(StatusCode code) {
        synchronized (this) {
            status = code;
        }
        fire("onlineStatus", code);
    }

    /**
     * NIMClient.init: the app's context and its notification settings. The IM follows the app's
     * activities to know whether the app is in front (new messages notify only while it is not).
     */
    public void start(Context appContext, StatusBarNotificationConfig config) {
        context = appContext.getApplicationContext();
        notificationConfig = config;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { inFront = true; }
                @Override public void onActivityPaused(Activity a) { inFront = false; }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
        }
    }

    /**
     * A new message while the app is in the background: a status bar notification (unless
     * notifications are off or the sender is muted) whose tap opens the notification entrance with
     * the message in the extra "com.netease.nim.EXTRA.NOTIFY_CONTENT".
     */
    private void notifyMessage(IMMessage message) {
        StatusBarNotificationConfig config = notificationConfig;
        if (context == null || config == null || config.notificationEntrance == null || inFront
                || !isNotificationOn() || !service(FriendService.class).isNeedMessageNotify(message.getSessionId())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        ArrayList<IMMessage> content = new ArrayList<>(Collections.singletonList(message));
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, message.getSessionId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "nim_message") : new Notification.Builder(context);
        UserInfoImpl from;
        synchronized (this) {
            from = users.get(message.getFromAccount());
        }
        manager.notify(message.getSessionId().hashCode(), builder
                .setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(from != null ? from.getName() : message.getFromAccount())
                .setContentText(message.getContent())
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    // ---- data that a server would hand over

    /** Adds or replaces a team and tells the team observers. */
    public void putTeam(TeamImpl team) {
        synchronized (this) {
            teams.put(team.getId(), team);
        }
        fire("teamUpdate", Collections.<Team>singletonList(team));
    }

    /** Removes a team with its members and tells the team observers. */
    public void removeTeam(String teamId) {
        TeamImpl team;
        synchronized (this) {
            team = teams.remove(teamId);
            members.remove(teamId);
        }
        if (team != null) {
            fire("teamRemove", team);
        }
    }

    /** Adds or replaces members of a team and tells the member observers. */
    public void putTeamMembers(String teamId, List<TeamMemberImpl> list) {
        synchronized (this) {
            Map<String, TeamMemberImpl> map = members.get(teamId);
            if (map == null) {
                map = new LinkedHashMap<>();
                members.put(teamId, map);
            }
            for (TeamMemberImpl member : list) {
                map.put(member.getAccount(), member);
            }
        }
        fire("memberUpdate", new ArrayList<TeamMember>(list));
    }

    /** Takes members out of a team and tells the member observers. */
    public void removeTeamMembers(String teamId, List<String> accounts) {
        List<TeamMember> removed = new ArrayList<>();
        synchronized (this) {
            Map<String, TeamMemberImpl> map = members.get(teamId);
            if (map != null) {
                for (String a : accounts) {
                    TeamMemberImpl member = map.remove(a);
                    if (member != null) {
                        member.setInTeam(false);
                        removed.add(member);
                    }
                }
            }
        }
        if (!removed.isEmpty()) {
            fire("memberRemove", removed);
        }
    }

    /** Adds or replaces a user profile and tells the profile observers. */
    public void putUser(UserInfoImpl user) {
        synchronized (this) {
            users.put(user.getAccount(), user);
        }
        fire("userUpdate", Collections.<NimUserInfo>singletonList(user));
    }

    synchronized int memberCount(String teamId) {
        Map<String, TeamMemberImpl> map = members.get(teamId);
        return map == null ? 0 : map.size();
    }

    synchronized boolean isMember(String teamId, String account) {
        Map<String, TeamMemberImpl> map = members.get(teamId);
        return account != null && map != null && map.containsKey(account);
    }

    /** Builds an attachment from its text with the registered parser (null without one). */
    public MsgAttachment parseAttachment(String json) {
        MsgAttachmentParser parser;
        synchronized (this) {
            parser = attachmentParser;
        }
        return parser == null ? null : parser.parse(json);
    }

    /**
     * A message that another client sent to this account arrives: it is stored, counted unread
     * and tells the receive and recent contact observers.
     */
    public void receiveMessage(IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        RecentContactImpl recent;
        synchronized (this) {
            store(message);
            recent = recentFor(message);
            recent.setLastMessage(message);
            if (message.getConfig() == null || message.getConfig().enableUnreadCount) {
                recent.setUnreadCount(recent.getUnreadCount() + 1);
            }
        }
        fire("receiveMessage", Collections.singletonList(message));
        fire("recentContact", Collections.<RecentContact>singletonList(recent));
        notifyMessage(message);
    }

    /** A message is revoked by an account: it leaves the store and the revoke observers hear. */
    public void revokeMessage(IMMessage message, String revokeAccount) {
        synchronized (this) {
            remove(message);
        }
        fire("revokeMessage", new RevokeMsgNotification(message, revokeAccount));
    }

    /** A command from another client (e.g. "typing") reaches the custom notification observers. */
    public void receiveCustomNotification(CustomNotification notification) {
        fire("customNotification", notification);
    }

    // ---- internals

    private static String key(String sessionId, SessionTypeEnum type) {
        return RecentContactImpl.key(sessionId, type);
    }

    private void store(IMMessage message) {
        String k = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(message.getUuid())) {
                list.set(i, message);
                return;
            }
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        list.add(at, message);
    }

    private boolean remove(IMMessage message) {
        List<IMMessage> list = messages.get(key(message.getSessionId(), message.getSessionType()));
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(message.getUuid())) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private RecentContactImpl recentFor(IMMessage message) {
        String k = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.get(k);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(k, recent);
        }
        return recent;
    }

    private void observe(String event, Observer<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            List<Observer<?>> list = observers.get(event);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                observers.put(event, list);
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void fire(String event, T value) {
        List<Observer<?>> list;
        synchronized (observers) {
            list = observers.get(event);
        }
        if (list == null) {
            return;
        }
        for (Observer<?> observer : list) {
            ((Observer<T>) observer).onEvent(value);
        }
    }

    /** Messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) it, at most limit. */
    private synchronized List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, long toTime, int limit, boolean asc) {
        List<IMMessage> all = messages.get(key(anchor.getSessionId(), anchor.getSessionType()));
        List<IMMessage> result = new ArrayList<>();
        if (all != null) {
            for (IMMessage m : all) {
                if (m.getUuid().equals(anchor.getUuid())) {
                    continue;
                }
                boolean older = m.getTime() < anchor.getTime()
                        || (m.getTime() == anchor.getTime() && all.indexOf(m) < indexOf(all, anchor));
                if (direction == QueryDirectionEnum.QUERY_OLD && older && (toTime <= 0 || m.getTime() >= toTime)) {
                    result.add(m);
                } else if (direction == QueryDirectionEnum.QUERY_NEW && !older && (toTime <= 0 || m.getTime() <= toTime)) {
                    result.add(m);
                }
            }
        }
        if (limit > 0 && result.size() > limit) {
            result = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(result.subList(result.size() - limit, result.size()))
                    : new ArrayList<>(result.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return result;
    }

    private static int indexOf(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return list.size();
    }

    // ---- services

    private final class Msg implements MsgService {

        /**
         * The returned future is already settled, and the msgStatus observers hear only the final
         * status (success when LOGINED, fail otherwise). The SDK reports sending first and settles
         * once the server answers. The resend flag is ignored here.
         */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            boolean online;
            RecentContactImpl recent;
            synchronized (NimStore.this) {
                online = status == StatusCode.LOGINED;
                if (message.getFromAccount() == null) {
                    message.setFromAccount(account);
                }
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
                store(message);
                recent = recentFor(message);
                recent.setLastMessage(message);
            }
            fire("msgStatus", message);
            fire("recentContact", Collections.<RecentContact>singletonList(recent));
            return online ? DoneFuture.<Void>success(null) : DoneFuture.<Void>failed(ResponseCode.RES_EUNKNOWN);
        }

        /** A command goes out only while signed in; no other client runs here to take it. */
        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            synchronized (NimStore.this) {
                if (status != StatusCode.LOGINED) {
                    return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
                }
                if (notification.getFromAccount() == null) {
                    notification.setFromAccount(account);
                }
            }
            return DoneFuture.success(null);
        }

        /**
         * Only a MessageImpl takes the given time; another IMMessage implementation is stored with
         * its own time.
         */
        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
            RecentContactImpl recent = null;
            synchronized (NimStore.this) {
                if (message instanceof MessageImpl) {
                    ((MessageImpl) message).setTime(time);
                }
                store(message);
                if (notify) {
                    recent = recentFor(message);
                    recent.setLastMessage(message);
                }
            }
            if (recent != null) {
                fire("recentContact", Collections.<RecentContact>singletonList(recent));
            }
            return DoneFuture.success(null);
        }

        @Override
        public void updateIMMessage(IMMessage message) {
            synchronized (NimStore.this) {
                store(message);
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (NimStore.this) {
                remove(message);
            }
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            synchronized (NimStore.this) {
                messages.remove(key(account, sessionType));
            }
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> result = new ArrayList<>();
            synchronized (NimStore.this) {
                for (List<IMMessage> list : messages.values()) {
                    for (IMMessage m : list) {
                        if (uuids.contains(m.getUuid())) {
                            result.add(m);
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return DoneFuture.success(query(anchor, direction, 0, limit, asc));
        }

        @Override
        public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return query(anchor, direction, 0, limit, asc);
        }

        /** There is no cloud apart from this store: the history comes from it, down to toTime. */
        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
            List<IMMessage> list = query(anchor, direction, toTime, limit, true);
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                Collections.reverse(list);
            }
            return DoneFuture.success(list);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            List<RecentContact> list;
            synchronized (NimStore.this) {
                list = new ArrayList<RecentContact>(recents.values());
            }
            Collections.sort(list, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            return DoneFuture.success(list);
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            synchronized (NimStore.this) {
                return recents.get(key(contactId, sessionType));
            }
        }

        @Override
        public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
            RecentContactImpl recent = new RecentContactImpl(contactId, sessionType);
            recent.setTag(tag);
            recent.setTime(time);
            if (saveToDB) {
                synchronized (NimStore.this) {
                    recents.put(key(contactId, sessionType), recent);
                }
                fire("recentContact", Collections.<RecentContact>singletonList(recent));
            }
            return recent;
        }

        @Override
        public void updateRecent(RecentContact recent) {
            synchronized (NimStore.this) {
                if (recent instanceof RecentContactImpl) {
                    recents.put(key(recent.getContactId(), recent.getSessionType()), (RecentContactImpl) recent);
                }
            }
        }

        @Override
        public void updateRecentAndNotify(RecentContact recent) {
            updateRecent(recent);
            fire("recentContact", Collections.singletonList(recent));
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (recent != null) {
                deleteRecentContact2(recent.getContactId(), recent.getSessionType());
            }
        }

        @Override
        public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
            RecentContact removed;
            synchronized (NimStore.this) {
                removed = recents.remove(key(contactId, sessionType));
            }
            if (removed != null) {
                fire("recentContactDeleted", removed);
            }
        }

        /** The session is read: its unread count goes to 0 and the recent contact observers hear. */
        @Override
        public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
            RecentContactImpl recent;
            synchronized (NimStore.this) {
                recent = recents.get(key(contactId, sessionType));
                if (recent == null || recent.getUnreadCount() == 0) {
                    return;
                }
                recent.setUnreadCount(0);
            }
            fire("recentContact", Collections.<RecentContact>singletonList(recent));
        }

        @Override
        public void clearAllUnreadCount() {
            List<RecentContact> changed = new ArrayList<>();
            synchronized (NimStore.this) {
                for (RecentContactImpl recent : recents.values()) {
                    if (recent.getUnreadCount() > 0) {
                        recent.setUnreadCount(0);
                        changed.add(recent);
                    }
                }
            }
            if (!changed.isEmpty()) {
                fire("recentContact", changed);
            }
        }

        @Override
        public int getTotalUnreadCount() {
            int total = 0;
            synchronized (NimStore.this) {
                for (RecentContactImpl recent : recents.values()) {
                    total += recent.getUnreadCount();
                }
            }
            return total;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            synchronized (NimStore.this) {
                attachmentParser = parser;
            }
        }

        /** No keyword list is loaded (it came from the vendor's server), so every text passes. */
        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            return new LocalAntiSpamResult(0, content);
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe("receiveMessage", observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe("msgStatus", observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe("recentContact", observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            observe("recentContactDeleted", observer, register);
        }

        @Override
        public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
            observe("revokeMessage", observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            observe("customNotification", observer, register);
        }
    }

    private final class Auth implements AuthService {
        /**
         * Signs the account in: the status goes LOGINING, SYNCING, LOGINED, the sync observers hear
         * of the sync, and the callback gets the login. An empty account or token fails (code 302).
         */
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                return DoneFuture.failed(302);
            }
            // No server checks the token. An account that has no profile yet gets one whose name
            // is the account itself.
            synchronized (NimStore.this) {
                account = info.getAccount();
                if (!users.containsKey(account)) {
                    users.put(account, new UserInfoImpl(account, account));
                }
            }
            // The whole sign-in and sync runs at once on the calling thread, each observer hearing
            // its step in this order. The team member sync always reports success.
            setStatus(StatusCode.LOGINING);
            setStatus(StatusCode.SYNCING);
            fire("loginSyncStatus", LoginSyncStatus.BEGIN_SYNC);
            setStatus(StatusCode.LOGINED);
            fire("loginSyncStatus", LoginSyncStatus.SYNC_COMPLETED);
            fire("dataReady", null);
            fire("teamMembersSynced", Boolean.TRUE);
            return DoneFuture.success(info);
        }

        @Override
        public void logout() {
            // Messages, recent contacts, teams and profiles stay in memory after logout, so a
            // later login of another account sees them, unlike the SDK's local data kept for each
            // account.
            synchronized (NimStore.this) {
                account = null;
            }
            setStatus(StatusCode.UNLOGIN);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private final class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe("onlineStatus", observer, register);
        }

        @Override
        public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
            observe("loginSyncStatus", observer, register);
        }

        @Override
        public void observeDataReady(Observer<Void> observer, boolean register) {
            observe("dataReady", observer, register);
        }

        @Override
        public void observeLoginSyncTeamMembersCompleteResult(Observer<Boolean> observer, boolean register) {
            observe("teamMembersSynced", observer, register);
        }
    }

    private final class Teams implements TeamService {
        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (NimStore.this) {
                return teams.get(teamId);
            }
        }

        @Override
        public List<Team> queryTeamListBlock() {
            List<Team> list = new ArrayList<>();
            synchronized (NimStore.this) {
                for (TeamImpl team : teams.values()) {
                    if (isMember(team.getId(), account)) {
                        list.add(team);
                    }
                }
            }
            return list;
        }

        /**
         * Looks only at teams already put into this store, where the SDK asks its server. A team
         * not put here fails with RES_ENONEXIST.
         */
        @Override
        public InvocationFuture<Team> searchTeam(String teamId) {
            Team team = queryTeamBlock(teamId);
            return team == null ? DoneFuture.<Team>failed(ResponseCode.RES_ENONEXIST) : DoneFuture.success(team);
        }

        @Override
        public InvocationFuture<TeamInfoResult> searchTeam(List<Long> teamIds) {
            List<Team> found = new ArrayList<>();
            List<Long> failed = new ArrayList<>();
            for (Long id : teamIds) {
                Team team = queryTeamBlock(String.valueOf(id));
                if (team == null) {
                    failed.add(id);
                } else {
                    found.add(team);
                }
            }
            return DoneFuture.success(new TeamInfoResult(found, failed));
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            synchronized (NimStore.this) {
                if (!teams.containsKey(teamId)) {
                    return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
                }
                Map<String, TeamMemberImpl> map = members.get(teamId);
                List<TeamMember> list = map == null ? new ArrayList<TeamMember>() : new ArrayList<TeamMember>(map.values());
                return DoneFuture.success(list);
            }
        }

        @Override
        public TeamMember queryTeamMemberBlock(String teamId, String account) {
            synchronized (NimStore.this) {
                Map<String, TeamMemberImpl> map = members.get(teamId);
                return map == null ? null : map.get(account);
            }
        }
    }

    private final class TeamObserve implements TeamServiceObserver {
        @Override
        public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
            observe("teamUpdate", observer, register);
        }

        @Override
        public void observeTeamRemove(Observer<Team> observer, boolean register) {
            observe("teamRemove", observer, register);
        }

        @Override
        public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
            observe("memberUpdate", observer, register);
        }

        @Override
        public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
            observe("memberRemove", observer, register);
        }
    }

    private final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NimStore.this) {
                return users.get(account);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            synchronized (NimStore.this) {
                for (String a : accounts) {
                    UserInfoImpl user = users.get(a);
                    if (user != null) {
                        list.add(user);
                    }
                }
            }
            return list;
        }
    }

    private final class UserObserve implements UserServiceObserve {
        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            observe("userUpdate", observer, register);
        }
    }

    private final class Friends implements FriendService {
        @Override
        public boolean isNeedMessageNotify(String account) {
            synchronized (NimStore.this) {
                return !mutedAccounts.contains(account);
            }
        }

        @Override
        public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
            // The mute list lives only in memory, and the call always succeeds.
            synchronized (NimStore.this) {
                if (notify) {
                    mutedAccounts.remove(account);
                } else {
                    mutedAccounts.add(account);
                }
            }
            return DoneFuture.success(null);
        }
    }
}
