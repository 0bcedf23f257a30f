package com.alleno.prototype.module.session.action;

import android.app.AlertDialog;

import com.alleno.prototype.R;
import com.alleno.prototype.module.common_video.helper.CommonVideoCallType;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import app.commonvideo.CommonVideoHelper;

/**
 * 群音频 / 视频通话：选择群成员，经应用的统一视频一起呼叫。
 */
public class TeamAVChatAction extends BaseAction {
    private final AVChatType avChatType;
    /** Set while this action's member choice is open, so a result meant for the other call button is left alone. */
    private transient boolean selecting;

    public TeamAVChatAction(AVChatType avChatType) {
        super(avChatType == AVChatType.AUDIO ? R.drawable.icon_audio : R.drawable.icon_video,
                avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }
        if (TeamAVChatProfile.sharedInstance().isTeamAVChatting()) {
            ToastHelper2.showShortToast("正在进行多人通话");
            return;
        }
        final String teamId = getAccount();
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> members, int code) {
                if (!success || members == null) {
                    ToastHelper2.showShortToast("获取群成员失败");
                    return;
                }
                chooseMembers(teamId, members);
            }
        });
    }

    /** The members other than me to call, checked in a list. */
    private void chooseMembers(String teamId, List<TeamMember> members) {
        final List<String> accounts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (TeamMember member : members) {
            if (!member.getAccount().equals(NimUIKit.getAccount())) {
                accounts.add(member.getAccount());
                names.add(TeamHelper.getTeamMemberDisplayName(teamId, member.getAccount()));
            }
        }
        if (accounts.isEmpty()) {
            ToastHelper2.showShortToast("群里没有可以呼叫的成员");
            return;
        }
        final boolean[] checked = new boolean[accounts.size()];
        selecting = true;
        new AlertDialog.Builder(getActivity())
                .setTitle("选择通话成员")
                .setMultiChoiceItems(names.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", (dialog, which) -> onSelectedAccountFail())
                .setPositiveButton("呼叫", (dialog, which) -> {
                    ArrayList<String> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            chosen.add(accounts.get(i));
                        }
                    }
                    if (chosen.isEmpty()) {
                        onSelectedAccountFail();
                    } else {
                        onSelectedAccountsResult(chosen);
                    }
                })
                .show();
    }

    /** Calls the chosen members (and me) as one team call of this chat. */
    public void onSelectedAccountsResult(ArrayList<String> accounts) {
        if (!selecting) {
            return;
        }
        selecting = false;
        ArrayList<String> usernames = new ArrayList<>();
        usernames.add(DemoCache.getAccount());
        usernames.addAll(accounts);
        CommonVideoHelper.callType = CommonVideoCallType.TYPE_APP;
        CommonVideoHelper.teamCall = true;
        CommonVideoHelper.sessionId = getAccount();
        CommonVideoHelper.avType = avChatType == AVChatType.VIDEO ? "video" : "audio";
        CommonVideoHelper.requestCall(getActivity(), usernames, "");
    }

    public void onSelectedAccountFail() {
        if (selecting) {
            selecting = false;
            ToastHelper2.showShortToast("未选择通话成员");
        }
    }
}
