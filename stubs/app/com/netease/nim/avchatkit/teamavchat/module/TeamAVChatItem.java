// Stand-in for the NetEase AV chat kit (not served): one tile of a team call: a member (type 1) or an empty place (type 2), with call state
// (0 waiting, 1 in the call, 2 no answer, 3 hung up), volume and whether video is on.
package com.netease.nim.avchatkit.teamavchat.module;

public class TeamAVChatItem {
    public interface TYPE {
        int TYPE_DATA = 1;
        int TYPE_HOLDER = 2;
    }

    public int type;
    public String teamId;
    public String account;
    public int state;
    public int volume;
    public boolean videoLive;

    public TeamAVChatItem(int type, String teamId, String account) {
        this.type = type;
        this.teamId = teamId;
        this.account = account;
    }

    public TeamAVChatItem(String teamId) {
        this(TYPE.TYPE_HOLDER, teamId, null);
    }
}
