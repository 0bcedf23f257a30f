/*
 * Reads a team's server-side extension JSON through the NIM TeamService and exposes its
 * conversation id, section id and team type. For teams of type CUSTOM it also runs a heartbeat
 * that reports video status 1 for the team's conversation every ten seconds on a Timer thread. The
 * heartbeat runs until stopVideoStatusHeartbeat is called. The timer, its task, the last report
 * call and the isVideoing flag are static state shared by start and stop, and the class lock keeps
 * a report from being issued once stop has cleared the flag.
 */
package com.netease.nim.avchatkit.utils;

import android.text.TextUtils;

import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.VideoMessageManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.network.model.VideoStatusParams;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import com.alleno.txutils.log.Logger;

import app.network.adapter.CancelableCall;

import java.util.Timer;
import java.util.TimerTask;

public class GroupExtraUtil {
    public static final String TEAM_TYPE_CUSTOM = "CUSTOM";
    public static final String TEAM_TYPE_COMMON = "COMMON";
    private static Timer timer;
    private static TimerTask timerTask;
    private static CancelableCall mCall;
    /**
     * This flag is written by start and stop and read on the timer thread, which is why it is
     * volatile.
     */
    private static volatile boolean isVideoing;

    static boolean isVideoing() {
        return isVideoing;
    }

    static void setMCall(CancelableCall call) {
        mCall = call;
    }

    public static String getConversationId(String teamId) {
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getConversation() != null) {
                return bean.getData().getConversation().getId();
            }
        }
        // Returns null when the extension, its data or its conversation is missing.
        return null;
    }

    public static IMGroupExtraBean getIMGroupExtra(String teamId) {
        IMGroupExtraBean bean = null;
        try {
            // This query blocks. An exception here, including a null team, or in the parse is
            // printed and leaves bean null, so every caller must handle a null result.
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            String groupExt = team.getExtServer();
            bean = JsonUtils.fromJson(groupExt, IMGroupExtraBean.class);

            Logger.print(JsonUtils.toJson(team));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static String getSectionId(String teamId) {
        String section_id = "";
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        if (bean != null && bean.getData() != null) {
            // A missing section id yields the empty string, so this method never returns null.
            if(bean.getData().getSection_id() == null) {
                return section_id;
            }
            section_id = bean.getData().getSection_id();
            if(section_id == null) {
                section_id = "";
            }
        }
        return section_id;
    }

    public static String getTeamType(String teamId) {
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        // Without a parsed extension the team counts as COMMON. A parsed extension with no type
        // returns null, which isPatientTeam treats as not CUSTOM.
        if (bean != null) {
            return bean.getType();
        }
        return TEAM_TYPE_COMMON;
    }

    public static boolean isPatientTeam(String teamId) {
        return TextUtils.equals(TEAM_TYPE_CUSTOM, getTeamType(teamId));
    }

    public static void startVideoStatusHeartbeat(String teamId) {
        if (isPatientTeam(teamId)) {
            isVideoing = true;
            // 获取会话ID
            final String conversationId = GroupExtraUtil.getConversationId(teamId);
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // 每隔10秒检查，如果在通话中，则更新心跳
                    HttpCallback<HttpResultNew> httpListener = new HttpCallback<HttpResultNew>() {
                        @Override
                        public void onSuccess(HttpResultNew videoResultBean) {

                        }

                        @Override
                        public void onError(TxException he) {
                        }
                    };
                    // The flag is checked under the same lock that stop takes. A tick therefore
                    // either reports before stop runs, or sees isVideoing false and skips the
                    // report.
                    synchronized (GroupExtraUtil.class) {
                        if (GroupExtraUtil.isVideoing()) {
                            VideoStatusParams arg = new VideoStatusParams();
                            arg.setConversation_id(conversationId);
                            arg.setVideo_status(1);
                            // Only the most recent report call is kept, and that is the one stop
                            // cancels.
                            GroupExtraUtil.setMCall(VideoMessageManager.reportVideoStatus(arg, httpListener));
                        }
                    }
                }
            };
            // 立即执行，之后每10秒重复
            timer.schedule(timerTask, 0, 10 * 1000);
        }
    }


    public static void stopVideoStatusHeartbeat() {
        synchronized (GroupExtraUtil.class) {
            // A cancelled Timer accepts no new tasks, so a later start builds a fresh timer
            // instead of reusing this one.
            isVideoing = false;
            if(timer != null) {
                timer.cancel();
            }
            if(timerTask != null) {
                timerTask.cancel();
            }
            if(mCall != null) {
                mCall.cancel();
            }
        }
    }


}
