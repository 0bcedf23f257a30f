// Stand-in for the NetEase AV chat kit (not served): watches for team call invitations, which arrive as custom notifications; the latest one is
// kept until taken (there is no call engine here to ring).
package com.netease.nim.avchatkit;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class TeamAVChatProfile {
    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();
    private boolean teamAVChatting;
    private CustomNotification pendingInvitation;

    private final Observer<CustomNotification> invitationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            String content = notification.getContent();
            if (content != null && content.contains("teamavchat") && !teamAVChatting) {
                pendingInvitation = notification;
            }
        }
    };

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public void registerObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(invitationObserver, register);
    }

    public boolean isTeamAVChatting() {
        return teamAVChatting;
    }

    public void setTeamAVChatting(boolean teamAVChatting) {
        this.teamAVChatting = teamAVChatting;
    }

    /** The latest invitation not yet taken, or null; taking it clears it. */
    public CustomNotification takePendingInvitation() {
        CustomNotification invitation = pendingInvitation;
        pendingInvitation = null;
        return invitation;
    }
}
