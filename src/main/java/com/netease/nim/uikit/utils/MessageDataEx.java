package com.netease.nim.uikit.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import android.util.Pair;

import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.DateTimeUtils;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.SpUtils;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.utils.GroupExtraUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contacts.section.ListUtils;

/**
 * What the app keeps about IM data: a team's group extra (the server extension of a team, see
 * IMGroupExtraBean; read through GroupExtraUtil), the conversation a patient team belongs to, a
 * user's role, and the section tabs with the one now selected.
 */
public class MessageDataEx {

    /** Preference key of the cached section tabs (JSON list of SectionBean). */
    private static final String KEY_TAB_INFO = "key_tab_info_bean_list";

    private static List<SectionBean> tabInfoBeanList;
    private static SectionBean currentTabPos;

    /** Answer of a group extra read: the bean (null on failure), the result code and its message. */
    public interface GroupExtraCallback {
        void onResult(@Nullable IMGroupExtraBean data, int code, String msg);
    }

    // ---------------- group extra ----------------

    public static IMGroupExtraBean getIMGroupExtra(String teamId) {
        return GroupExtraUtil.getIMGroupExtra(teamId);
    }

    public static IMGroupExtraBean getIMExtra(String teamId) {
        return getIMGroupExtra(teamId);
    }

    public static String getConversationId(String teamId) {
        return GroupExtraUtil.getConversationId(teamId);
    }

    public static String getSectionId(String teamId) {
        return GroupExtraUtil.getSectionId(teamId);
    }

    public static String getTeamType(String teamId) {
        return GroupExtraUtil.getTeamType(teamId);
    }

    public static boolean isPatientTeam(String teamId) {
        return GroupExtraUtil.isPatientTeam(teamId);
    }

    public static boolean isMyTeam(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        return team != null && team.isMyTeam();
    }

    @Nullable
    public static IMGroupExtraBean.DataBean.ConversationBean getConversation(String teamId) {
        return getConversation(getIMGroupExtra(teamId));
    }

    @Nullable
    private static IMGroupExtraBean.DataBean.ConversationBean getConversation(IMGroupExtraBean bean) {
        return bean == null || bean.getData() == null ? null : bean.getData().getConversation();
    }

    /** The patient of a patient team ("" when unknown): the group's, else the conversation's. */
    public static String getPatientId(String teamId) {
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        String patientId = bean == null || bean.getData() == null ? null : bean.getData().getPatient_id();
        if (TextUtils.isEmpty(patientId) && getConversation(bean) != null) {
            patientId = getConversation(bean).getPatient_id();
        }
        return patientId == null ? "" : patientId;
    }

    public static String getPatientName(String teamId) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(teamId);
        return conversation == null || conversation.getPatient_name() == null ? "" : conversation.getPatient_name();
    }

    /**
     * The team as the IM holds it now: its extra, member count and owner. A team not held yet is
     * fetched first; a team that cannot be had answers null, 0 and null.
     */
    public static void getIMGroupExtraAsync(final String teamId, final SimpleTeamCallBack callBack) {
        NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
            @Override
            public void onResult(boolean success, Team team, int code) {
                if (callBack == null) {
                    return;
                }
                if (success && team != null) {
                    callBack.callBack(parse(team), team.getMemberCount(), team.getCreator());
                } else {
                    callBack.callBack(null, 0, null);
                }
            }
        });
    }

    /** The group extra, read again from the IM's server when fromRemote, else from what is held. */
    public static void getIMGroupExtraAsync(String teamId, boolean fromRemote, GroupExtraCallback callback) {
        if (fromRemote) {
            getGroupExtraByNimRemote(teamId, callback);
        } else if (callback != null) {
            IMGroupExtraBean bean = getIMGroupExtra(teamId);
            callback.onResult(bean, bean == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_SUCCESS, null);
        }
    }

    /** Fetches the team from the IM's server (which refreshes what is held); callback may be null. */
    public static void getGroupExtraByNimRemote(String teamId, final GroupExtraCallback callback) {
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (callback != null) {
                    callback.onResult(team == null ? null : parse(team), code, exception == null ? null : exception.getMessage());
                }
            }
        });
    }

    private static IMGroupExtraBean parse(Team team) {
        try {
            return JsonUtils.fromJson(team.getExtServer(), IMGroupExtraBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- conversation state ----------------

    /**
     * A conversation is over once its finish time or its maximum time has passed (both
     * "yyyy-MM-dd HH:mm:ss"). No conversation: not closed.
     */
    public static boolean isConversationClosed(IMGroupExtraBean bean) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        if (conversation == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return isPassed(conversation.getFinish_time(), now) || isPassed(conversation.getMax_time(), now);
    }

    private static boolean isPassed(String time, long now) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        long millis = DateTimeUtils.parseToMillis(time);
        return millis > 0 && millis <= now;
    }

    public static boolean isConversationClosed(String teamId) {
        return isConversationClosed(getIMGroupExtra(teamId));
    }

    public static boolean getConversationIsEnd(IMGroupExtraBean bean) {
        return isConversationClosed(bean);
    }

    /** A closed conversation can be opened again unless it was refunded. */
    public static boolean isConversationRestart(String teamId) {
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        return conversation != null && isConversationClosed(bean) && conversation.getIs_refund() == 0;
    }

    /** The replies are counted ("is_control" "1"), else the conversation runs on time. */
    public static boolean getLeftMsgCountShow(IMGroupExtraBean bean) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        return conversation != null && TextUtils.equals("1", conversation.getIs_control());
    }

    public static boolean getLeftMsgCountShow(String teamId) {
        return getLeftMsgCountShow(getIMGroupExtra(teamId));
    }

    /** Whose replies are counted: "custom" (the doctor's) or "patient" (message_limit). */
    public static String getCustomLeftNumType(IMGroupExtraBean bean) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        return conversation == null ? null : conversation.getMessage_limit();
    }

    /** Replies left for the side that is counted; -1 without a conversation. */
    public static int getLeftMsgCount(IMGroupExtraBean bean) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        if (conversation == null) {
            return -1;
        }
        return TextUtils.equals("custom", conversation.getMessage_limit())
                ? conversation.getCustom_left_message_num() : conversation.getLeft_message_num();
    }

    public static int getLeftMsgCount(String teamId) {
        return getLeftMsgCount(getIMGroupExtra(teamId));
    }

    /** Replies left and whose they are ("custom" or "patient"). */
    public static Pair<Integer, String> getLeftMsgCountHl(String teamId) {
        IMGroupExtraBean bean = getIMGroupExtra(teamId);
        return new Pair<>(Math.max(getLeftMsgCount(bean), 0), getCustomLeftNumType(bean));
    }

    public static String getMaxTime(IMGroupExtraBean bean) {
        IMGroupExtraBean.DataBean.ConversationBean conversation = getConversation(bean);
        return conversation == null ? null : conversation.getMax_time();
    }

    // ---------------- users and messages ----------------

    /** A user's role, from the "role" of the IM profile's extension JSON ("" when unknown). */
    public static String getIMUserRole(String account) {
        NimUserInfo user = TextUtils.isEmpty(account) ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        if (user == null || TextUtils.isEmpty(user.getExtension())) {
            return "";
        }
        try {
            return new JSONObject(user.getExtension()).optString("role", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** Marks an outgoing message with the section (tab) it was sent from, keeping other entries. */
    public static IMMessage addExData(IMMessage message) {
        Map<String, Object> ext = message.getRemoteExtension();
        Map<String, Object> data = ext == null ? new HashMap<String, Object>() : new HashMap<>(ext);
        data.put("section_id", getCurrentTabPos().getId());
        message.setRemoteExtension(data);
        return message;
    }

    // ---------------- section tabs ----------------

    public static void setTabInfoBeanList(Context context, List<SectionBean> list) {
        tabInfoBeanList = list == null ? null : new ArrayList<>(list);
        SpUtils.put(context, KEY_TAB_INFO, list == null ? null : JsonUtils.toJson(list));
    }

    /** The cached tabs (memory, else the preference), or null. */
    public static List<SectionBean> getTabInfoBeanList() {
        if (tabInfoBeanList == null) {
            String json = SpUtils.get(TxSdkManager.getInstance().getContext(), KEY_TAB_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                tabInfoBeanList = JsonUtils.fromJson(json, new TypeToken<List<SectionBean>>() {
                });
            }
        }
        return tabInfoBeanList;
    }

    public static void clearTabInfoBeanList(Context context) {
        tabInfoBeanList = null;
        currentTabPos = null;
        SpUtils.put(context, KEY_TAB_INFO, null);
    }

    @Nullable
    public static SectionBean findBySectionId(String sectionId) {
        List<SectionBean> list = getTabInfoBeanList();
        if (list != null) {
            for (SectionBean bean : list) {
                if (TextUtils.equals(sectionId, bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static void setCurrentTabPos(SectionBean bean) {
        currentTabPos = bean;
    }

    /** The selected tab: the one set, else the first cached one, else the default section. */
    public static SectionBean getCurrentTabPos() {
        if (currentTabPos != null) {
            return currentTabPos;
        }
        List<SectionBean> list = getTabInfoBeanList();
        return ListUtils.getInstance().hasItems(list) ? list.get(0) : ListUtils.getInstance().defaultSection();
    }
}
