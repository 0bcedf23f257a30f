/*
 * Builds message helpers on top of the NIM MsgService. It saves a local tip in place of a revoked
 * message. It filters certain team notifications out of loaded lists and deletes them from local
 * history. It loads pages of history from the local store first and falls back to the cloud. It
 * also stores string key/value pairs in the local extension maps of recent contacts and messages.
 * The page loader runs every non-empty page through the filter, and when a whole page is filtered
 * out it queries again from the moved anchor until something remains or the cloud returns nothing.
 */
package com.netease.nim.uikit.business.session.helper;


import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import com.alleno.txutils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息辅助类
 */
public class MessageHelper {

    /**
     * Lazy holder: the JVM initializes instance only when getInstance first touches this class,
     * and class initialization is thread-safe, so no locking is needed.
     */
    static class InstanceHolder {
        final static MessageHelper instance = new MessageHelper();
    }

    public static MessageHelper getInstance() {
        return MessageHelper.InstanceHolder.instance;
    }

    /**
     * Saves a local tip in the revoked message's session and does nothing for null. Using the
     * revoked message's time places the tip at that point in history, and enableUnreadCount =
     * false keeps the tip from raising the unread count.
     */
    public void onRevokeMessage(IMMessage revokeMessage, String revokeAccount) {
        if (revokeMessage == null) {
            return;
        }

        IMMessage tip = MessageBuilder.createTipMessage(revokeMessage.getSessionId(), revokeMessage.getSessionType());
        tip.setContent(MessageRevokeTip.getRevokeTipContent(revokeMessage, revokeAccount));
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tip.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, revokeMessage.getTime());
    }

    /**
     * Returns true only for messages whose session has team type "CUSTOM" (per MessageDataEx) and
     * whose attachment is a NotificationAttachment; null and all other messages are kept. Such a
     * message is dropped when it is a member mute whose tip text also has the mute wording, any
     * invite (by type or by wording), or a tip text starting with the status-update or rename
     * prefix.
     */
    public static boolean isNeedFiltered(IMMessage message) {
        if (message == null) return false;
        String teamType = MessageDataEx.getTeamType(message.getSessionId());
        if (TextUtils.equals(teamType, "CUSTOM") && message.getAttachment() instanceof NotificationAttachment) {
            NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
            String tip = TeamNotificationHelper.getTeamNotificationText(message, message.getSessionId());
            if (tip.contains("禁言") && attachment.getType() == NotificationType.MuteTeamMember) {
                return true;
            }
            if (attachment.getType() == NotificationType.InviteMember || tip.contains("邀请")) {
                return true;
            }
            if (tip.startsWith("会话状态更新")) {
                return true;
            }
            if (tip.startsWith("名称被更新为")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates and returns the same list, and null stays null. Walking from the end means a removal
     * shifts only entries already visited, so none is skipped: with five items and index 3
     * removed, index 4 was already checked. Each dropped message is also deleted from local chat
     * history, so later local queries no longer return it.
     */
    public static List<IMMessage> filter(List<IMMessage> items) {
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                IMMessage message = items.get(i);
                if (message != null && isNeedFiltered(message)) {
                    //删除消息
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    items.remove(message);
                }
            }
        }
        return items;
    }

    /**
     * Loads one page next to msg in the given direction and reports it through call, possibly
     * after several asynchronous rounds. The local store is asked first, and the cloud only when
     * the local store returns nothing. Pages that come from the local store always report
     * noMoreMessages as false.
     */
    public static void pullMessages(final IMMessage msg, final QueryDirectionEnum direction, OnPullMessage call) {
        // One-element array so the anonymous callbacks can move the anchor that is handed to the
        // caller and to the recursive call.
        final IMMessage[] anchor = {msg};
        //拉取
        final int loadMsgCount = NimUIKitImpl.getOptions().messageCountLoadOnce;
        MsgService msgService = NIMClient.getService(MsgService.class);
        Logger.log("pullMessages:当前锚点 " + TimeUtils.millis2String(anchor[0].getTime()) + "\n查询方向 "+( direction==QueryDirectionEnum.QUERY_NEW?"NEW":"OLD"));
        msgService.queryMessageListEx(anchor[0], direction, loadMsgCount, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        if (CollectionUtils.isNotEmpty(messages)) {
                            // The new anchor is the first element for QUERY_OLD and the last for
                            // QUERY_NEW, so a follow-up call continues from this page's edge. The
                            // cloud branch picks the opposite ends and then reverses its list.
                            if (direction == QueryDirectionEnum.QUERY_OLD) {
                                //如果是加载更多 锚点改变
                                anchor[0] = messages.get(0);
                            } else if (direction == QueryDirectionEnum.QUERY_NEW) {
                                anchor[0] = messages.get(messages.size() - 1);
                            }

                            Logger.log("pullMessages:本地拉取"+messages.size());
                            List<IMMessage> filter = MessageHelper.filter(messages);
                            Logger.log("pullMessages:本地拉取-过滤后"+filter.size());
                            // When the filter emptied the page, the method recurses from the moved
                            // anchor instead of returning an empty page, and the next round starts
                            // again with the local query.
                            if (CollectionUtils.isNotEmpty(filter)) {
                                call.result(anchor[0], code, filter, e, false);
                            } else {
                                pullMessages(anchor[0], direction, call);
                            }
                        } else {
                            Logger.log("pullMessages:本地没数据了");
                            // In this branch anchor[0] has not moved, so msg and anchor[0] are the
                            // same message.
                            msgService.pullMessageHistoryEx(msg, 0, loadMsgCount, direction, true)
                                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                        @Override
                                        public void onResult(int code, List<IMMessage> msgs, Throwable e) {

                                            if (CollectionUtils.isNotEmpty(msgs)) {
                                                if (direction == QueryDirectionEnum.QUERY_OLD) {
                                                    //如果是加载更多 锚点改变
                                                    anchor[0] = msgs.get(msgs.size() - 1);
                                                } else if (direction == QueryDirectionEnum.QUERY_NEW) {
                                                    anchor[0] = msgs.get(0);
                                                }
                                                // Computed from the raw cloud count before
                                                // filtering: with a page size of 20, a reply of 12
                                                // marks the end of history even if filtering then
                                                // leaves fewer.
                                                boolean noMoreMsg = msgs.size() < loadMsgCount;
                                                Logger.log("pullMessages:云端拉取请求"+loadMsgCount);
                                                Logger.log("pullMessages:云端拉取"+msgs.size());
                                                if (noMoreMsg) Logger.log("pullMessages:云端没数据了-noMoreMessages");

                                                List<IMMessage> filter = MessageHelper.filter(msgs);
                                                Logger.log("pullMessages:云端拉取-过滤后"+filter.size());
                                                if (CollectionUtils.isNotEmpty(filter)) {
                                                    // filter mutated msgs in place, so msgs.size() here
                                                    // already counts the filtered list.
                                                    LogUtils.wTag("load-msg", "noMoreMessages", "过滤前=" + noMoreMsg, "过滤后=" + (msgs.size() < loadMsgCount));
                                                    //返回正序
                                                    Collections.reverse(filter);
                                                    call.result(anchor[0], code, filter, e, noMoreMsg);
                                                } else {
                                                    // Every cloud message was filtered out and deleted
                                                    // locally, so the method recurses from the moved
                                                    // anchor.
                                                    pullMessages(anchor[0], direction, call);
                                                }
                                            } else {
                                                Logger.log("pullMessages:云端没数据了");
                                                // An empty or null cloud reply ends paging: the
                                                // caller gets an empty list with noMoreMessages
                                                // true, along with that reply's code and exception.
                                                call.result(anchor[0], code, new ArrayList<>(), e, true);//没有数据了
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Receives the new anchor, the service result code, the filtered page, any exception, and
     * whether the cloud signalled the end of history.
     */
    public interface OnPullMessage {
        void result(IMMessage message,int code, List<IMMessage> messages, Throwable exception,boolean noMoreMessages);
    }

    public interface OnFilterResult {
        void result(List<IMMessage> messages);
    }

    /*************** ext **************/
    public static void setLocalExtension(@NotNull RecentContact contact, @NotNull String key, String value) {
        // An empty key or null value changes nothing. Otherwise the map is created if absent, the
        // value is put, and the contact is persisted with updateRecent so the change is stored
        // beyond this object.
        if (TextUtils.isEmpty(key) || value == null)
            return;
        Map<String, Object> ext = contact.getExtension();
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(key, value);
        contact.setExtension(ext);
        NIMClient.getService(MsgService.class).updateRecent(contact);
    }


    /**
     * Returns null for an empty key, a missing map or a missing entry. A present value must be a
     * String, because the cast otherwise throws ClassCastException.
     */
    @Nullable
    public static String getLocalExtension(@NotNull RecentContact contact, @NotNull String key) {
        if (TextUtils.isEmpty(key))
            return null;
        Map<String, Object> ext = contact.getExtension();
        return ext == null ? null : ext.get(key) == null ? null : (String) ext.get(key);
    }

    /**
     * Removes key and persists the contact. An empty key or missing map returns without writing,
     * and any exception from the removal or the update is swallowed.
     */
    public static void clearLocalExtension(@NotNull RecentContact contact, @NotNull String key) {
        try {
            if (TextUtils.isEmpty(key))
                return;
            Map<String, Object> ext = contact.getExtension();
            if (ext == null) {
                return;
            }
            ext.remove(key);
            contact.setExtension(ext);
            NIMClient.getService(MsgService.class).updateRecent(contact);
        } catch (Exception ignored) {
        }

    }


    /**
     * Same rules as the contact version, but writes to the message's local extension and persists
     * it with updateIMMessage.
     */
    public static void setLocalExtension(@NotNull IMMessage message, @NotNull String key, String value) {
        if (TextUtils.isEmpty(key) || value == null)
            return;
        Map<String, Object> ext = message.getLocalExtension();
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(key, value);
        message.setLocalExtension(ext);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /**
     * Same lookup as the contact version: null for an empty key, a missing map or a missing entry,
     * and a non-String value makes the cast throw.
     */
    @Nullable
    public static String getLocalExtension(@NotNull IMMessage message, @NotNull String key) {
        if (TextUtils.isEmpty(key))
            return null;
        Map<String, Object> ext = message.getLocalExtension();
        return ext == null ? null : ext.get(key) == null ? null : (String) ext.get(key);
    }

    /**
     * Removes key from the message's local extension and persists the message. Nothing is written
     * when the key is empty or the map is absent, and failures are swallowed.
     */
    public static void clearLocalExtension(@NotNull IMMessage message, @NotNull String key) {
        try {
            if (TextUtils.isEmpty(key))
                return;

            Map<String, Object> ext = message.getLocalExtension();
            if (ext == null) {
                return;
            }
            ext.remove(key);
            message.setLocalExtension(ext);

            NIMClient.getService(MsgService.class).updateIMMessage(message);
        } catch (Exception ignored) {
        }

    }

}
