// Stand-in for the NetEase IM's server API (not served), which an app's own backend calls: accounts
// registered (user/create), teams created (team/create) and changed (team/update). It is the one way
// in for the hospital server stand-in, which runs in the same JVM; the work is done on the app's main
// thread, where the in-process IM (NimStore) calls its observers as the IM does.
package com.netease.nimlib.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class NimServerApi {
    private NimServerApi() {
    }

    /**
     * One request, its parameters as JSON: user/create {accid, name, icon}; team/create {tid, tname,
     * owner, members, custom}; team/update {tid, custom}, which tells the team with an UpdateTeam
     * notification from its owner.
     */
    public static void call(String action, String json) {
        JsonObject p = JsonParser.parseString(json).getAsJsonObject();
        Runnable work = () -> handle(action, p);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    private static void handle(String action, JsonObject p) {
        NimStore im = NimStore.get();
        String tid = text(p, "tid");
        if (action.equals("user/create")) {
            UserInfoImpl user = new UserInfoImpl(text(p, "accid"), text(p, "name"));
            user.setAvatar(text(p, "icon"));
            im.putUser(user);
        } else if (action.equals("team/create")) {
            TeamImpl team = new TeamImpl(tid, text(p, "tname"));
            team.setCreator(text(p, "owner"));
            team.setExtServer(text(p, "custom"));
            List<TeamMemberImpl> members = new ArrayList<>();
            for (JsonElement account : p.getAsJsonArray("members")) {
                members.add(new TeamMemberImpl(tid, account.getAsString(), null));
            }
            im.putTeamMembers(tid, members);
            im.putTeam(team);
        } else if (action.equals("team/update")) {
            TeamImpl team = (TeamImpl) im.service(TeamService.class).queryTeamBlock(tid);
            if (team == null) {
                return;
            }
            team.setExtServer(text(p, "custom"));
            im.putTeam(team);
            MessageImpl notice = new MessageImpl(UUID.randomUUID().toString().replace("-", ""), tid, SessionTypeEnum.Team, MsgTypeEnum.notification);
            notice.setFromAccount(team.getCreator());
            notice.setAttachment(new NotificationAttachment(NotificationType.UpdateTeam));
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            notice.setConfig(config);
            im.receiveMessage(notice);
        } else {
            throw new IllegalArgumentException("no such action: " + action);
        }
    }

    private static String text(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }
}
