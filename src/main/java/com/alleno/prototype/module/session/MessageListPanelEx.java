/*
 * Owns the shown messages and every change to them. reload and clear reset the list; older pages
 * are prepended when the user scrolls up past the top; new or status-changed messages are appended
 * or replaced by uuid. A generation counter makes results of loads started before the latest
 * reload or clear do nothing, and the loading flag allows one page request at a time. The nested
 * adapter assigns a view type per view-holder class and adds the check box used in mark mode.
 */
package com.alleno.prototype.module.session;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.module.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：一个会话的消息（旧的在上），每条消息用其附件注册的 ViewHolder 显示（文本及未注册的用 MsgViewHolderText）。
 * 打开时载入最近一页，滑到顶部时再往前载入一页（本地没有时从云端拉取，见 MessageHelper.pullMessages）。
 */
public class MessageListPanelEx {
    protected final RecyclerView recyclerView;
    protected final String sessionId;
    protected final SessionTypeEnum sessionType;
    private final MsgAdapter adapter;
    /**
     * Every change to this list is followed by a notify call on the adapter.
     */
    private final List<IMMessage> items = new ArrayList<>();
    /**
     * True while a page request is out; load returns early while it is set.
     */
    private boolean loading;
    /**
     * Set from the last page result; once true, reaching the top loads nothing more until reload.
     */
    private boolean noMoreMessages;
    /**
     * Raised by reload and clear; a page result whose captured value differs is dropped.
     */
    private int generation;

    public MessageListPanelEx(RecyclerView recyclerView, String sessionId, SessionTypeEnum sessionType) {
        this.recyclerView = recyclerView;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        adapter = new MsgAdapter(recyclerView, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // A negative dy with no room left above means the user has scrolled up to the very
                // top.
                if (dy < 0 && !view.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
    }

    public MsgAdapter getMsgAdapter() {
        return adapter;
    }

    /** Drops what is shown and loads the latest page again. */
    public void reload() {
        items.clear();
        noMoreMessages = false;
        // Raising the generation turns an earlier load's result stale, and loading is reset so
        // this load is not blocked by that request.
        generation++;
        loading = false;
        adapter.notifyDataSetChanged();
        // A message made now and never sent marks "now" as the point to load back from.
        load(MessageBuilder.createTipMessage(sessionId, sessionType), true);
    }

    private void loadOlder() {
        if (!items.isEmpty() && !noMoreMessages) {
            // The oldest shown message is the anchor for the next older page.
            load(items.get(0), false);
        }
    }

    private void load(IMMessage anchor, final boolean toBottom) {
        if (loading) {
            return;
        }
        loading = true;
        final int gen = generation;
        MessageHelper.pullMessages(anchor, QueryDirectionEnum.QUERY_OLD, new MessageHelper.OnPullMessage() {
            @Override
            public void result(IMMessage message, int code, List<IMMessage> messages, Throwable exception, boolean noMore) {
                // A stale result returns before touching loading, which now belongs to the newer
                // request.
                if (gen != generation) {
                    return;
                }
                loading = false;
                noMoreMessages = noMore;
                // A null or empty page only updates the two flags.
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                // Pages come oldest first and go in front of what is shown; for example, 20 shown
                // plus a page of 20 gives 40, with the new page at positions 0 to 19.
                items.addAll(0, onMessagesLoaded(messages));
                adapter.notifyDataSetChanged();
                // Only the first page scrolls to the latest message.
                if (toBottom) {
                    scrollToBottom();
                }
            }
        });
    }

    /** A loaded page before it is shown (oldest first); the history list changes it. */
    protected List<IMMessage> onMessagesLoaded(List<IMMessage> messages) {
        return messages;
    }

    /** New messages of this session (sent or received) go to the end, unless filtered out. */
    public void onMessagesArrived(List<IMMessage> messages) {
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : messages) {
            // A message is added only if it belongs to this session and type, no shown message has
            // its uuid, and MessageHelper does not filter it.
            if (isMine(message) && indexOf(message.getUuid()) < 0 && !MessageHelper.isNeedFiltered(message)) {
                added.add(message);
            }
        }
        if (!added.isEmpty()) {
            items.addAll(added);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /** A message's status changed (sent, failed): its row is drawn again; one sent from another screen is added. */
    public void onMessageStatus(IMMessage message) {
        // A message of another session gets -1 here and then fails the same session check in
        // onMessagesArrived.
        int index = isMine(message) ? indexOf(message.getUuid()) : -1;
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        } else {
            onMessagesArrived(Collections.singletonList(message));
        }
    }

    public void clear() {
        items.clear();
        generation++;
        loading = false;
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    private boolean isMine(IMMessage message) {
        return sessionId != null && sessionId.equals(message.getSessionId()) && message.getSessionType() == sessionType;
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rows of the registered view holders. In mark mode (local extension "isShowCheckBox") text
     * and image rows carry a check box that keeps its state in "isCheckBoxChecked".
     */
    public static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final Map<Class<? extends MsgViewHolderBase>, Integer> viewTypes = new HashMap<>();

        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        @Override
        protected int getViewType(IMMessage item) {
            Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.getMsgViewHolder(item);
            if (holder == null) {
                holder = MsgViewHolderText.class;
            }
            Integer viewType = viewTypes.get(holder);
            if (viewType == null) {
                // View types are handed out 1, 2, 3 and so on in first-seen order, and each new
                // holder class is registered with the base adapter at that moment. For example,
                // the first text row gets 1 and the first row with a different holder gets 2.
                viewType = viewTypes.size() + 1;
                viewTypes.put(holder, viewType);
                addItemType(viewType, 0, holder);
            }
            return viewType;
        }

        @Override
        protected String getItemKey(IMMessage item) {
            return item.getUuid();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final IMMessage message = getItem(position);
            // Only FrameLayout rows can host the check box; other rows stay as bound.
            if (!(holder.itemView instanceof FrameLayout)) {
                return;
            }
            FrameLayout row = (FrameLayout) holder.itemView;
            // The tag lookup lets a recycled row reuse the check box added to it earlier.
            CheckBox checkBox = row.findViewWithTag("mark");
            Map<String, Object> ext = message.getLocalExtension();
            boolean show = (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.image)
                    && ext != null && Boolean.TRUE.equals(ext.get("isShowCheckBox"));
            if (!show) {
                if (checkBox != null) {
                    checkBox.setVisibility(android.view.View.GONE);
                }
                return;
            }
            if (checkBox == null) {
                checkBox = new CheckBox(row.getContext());
                checkBox.setTag("mark");
                row.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            }
            // The old listener holds the previously bound message, so it is removed before
            // setChecked to keep this state from being written into that message.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(android.view.View.VISIBLE);
            checkBox.setChecked(Boolean.TRUE.equals(ext.get("isCheckBoxChecked")));
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                // The extension is copied, changed and stored back through setLocalExtension.
                Map<String, Object> map = message.getLocalExtension() == null
                        ? new HashMap<String, Object>() : new HashMap<>(message.getLocalExtension());
                map.put("isCheckBoxChecked", checked);
                message.setLocalExtension(map);
            });
        }
    }
}
