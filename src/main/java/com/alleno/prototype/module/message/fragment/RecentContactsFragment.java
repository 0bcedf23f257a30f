/*
 * Shows the recent sessions of one section in a list built in code, fed by the activity-scoped
 * VmRecentContacts. Each emission replaces the full list, sums the unread count across every
 * session, refilters this section's rows for the adapter and then notifies the callback:
 * onRecentContactsLoaded once per fragment instance, then onUnreadCountChange on every update. The
 * callback also supplies titles, digests and click handling; without it rows show contact ids and
 * clicks do nothing. scrollToNextUnread and updateEmptyView are public so the host can drive them.
 */
package com.alleno.prototype.module.message.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.module.message.vm.VmRecentContacts;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 最近会话列表（消息页）：会话名、最后一条消息的摘要、时间和未读数；点击交给宿主打开会话。
 * 列表来自 VmRecentContacts（与宿主的清理、全部已读共用）。一个分区（section）的页只列出单聊、
 * 不属于分区的群和本分区的群；分区 "1"（全部）或没有分区时列出全部。
 */
public class RecentContactsFragment extends Fragment {

    /** Section id of "all sections" (see ListUtils.defaultSection). */
    private static final String SECTION_ALL = "1";

    /**
     * Read from the arguments each time the view is created; null means the page lists every
     * session.
     */
    private SectionBean sectionBean;
    private RecentContactsCallback callback;
    /**
     * all holds the full list from the ViewModel, while items is the filtered subset the adapter
     * shows.
     */
    private final List<RecentContact> all = new ArrayList<>();
    private final List<RecentContact> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecentAdapter adapter;
    /**
     * Makes onRecentContactsLoaded fire only for the first emission that arrives with a callback
     * set.
     */
    private boolean loaded;

    public static RecentContactsFragment newInstance(SectionBean sectionBean) {
        RecentContactsFragment fragment = new RecentContactsFragment();
        Bundle args = new Bundle();
        args.putSerializable("section", sectionBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            sectionBean = (SectionBean) getArguments().getSerializable("section");
        }
        FrameLayout root = new FrameLayout(requireContext());
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecentAdapter();
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(requireContext());
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every section page shares one list; observing with the view
        // lifecycle stops updates once the view is destroyed.
        VmRecentContacts vm = new ViewModelProvider(requireActivity()).get(VmRecentContacts.class);
        vm.getRecentContactsLiveData().observe(getViewLifecycleOwner(), this::onRecentContacts);
    }

    private void onRecentContacts(List<RecentContact> list) {
        all.clear();
        if (list != null) {
            all.addAll(list);
        }
        // The total covers all sessions, not only this section's, so each page reports the same
        // overall unread count.
        int unread = 0;
        for (RecentContact recent : all) {
            unread += recent.getUnreadCount();
        }
        updateEmptyView();
        if (callback != null) {
            if (!loaded) {
                loaded = true;
                callback.onRecentContactsLoaded();
            }
            callback.onUnreadCountChange(unread);
        }
    }

    /** Lists this page's sessions again and shows the empty text when there are none. */
    public void updateEmptyView() {
        // Before the view exists nothing is listed, but all is still kept, so a later call can
        // list it.
        if (emptyView == null) {
            return;
        }
        items.clear();
        for (RecentContact recent : all) {
            if (inSection(recent)) {
                items.add(recent);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean inSection(RecentContact recent) {
        // Single chats, and every session when there is no section, an empty id or the
        // all-sections id, are always shown.
        if (sectionBean == null || TextUtils.isEmpty(sectionBean.getId()) || SECTION_ALL.equals(sectionBean.getId())
                || recent.getSessionType() != SessionTypeEnum.Team) {
            return true;
        }
        String sectionId = MessageDataEx.getSectionId(recent.getContactId());
        // For section "3", a team tagged "3" is shown, a team tagged "5" is hidden, and an
        // untagged team is shown in every section.
        return TextUtils.isEmpty(sectionId) || TextUtils.equals(sectionId, sectionBean.getId());
    }

    /** Scrolls to the next session with unread messages below the first one shown (from the top again at the end). */
    public void scrollToNextUnread() {
        if (recyclerView == null || items.isEmpty()) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The search starts after the first visible row and wraps around; with 5 rows and row 1
        // first, positions 2, 3, 4, 0 and 1 are checked in that order.
        int first = manager == null ? -1 : manager.findFirstVisibleItemPosition();
        for (int i = 1; i <= items.size(); i++) {
            int position = (first + i) % items.size();
            // Nothing scrolls when no row has unread messages; a first position of -1 simply
            // starts the search at row 0.
            if (position >= 0 && items.get(position).getUnreadCount() > 0) {
                if (manager != null) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
                return;
            }
        }
    }

    private String digestOf(RecentContact recent) {
        String digest = null;
        if (callback != null) {
            // Digest order: the callback for custom attachments or tip messages, then the UIKit
            // default digest, then the raw content, each used only when the one before gave null.
            if (recent.getMsgType() == MsgTypeEnum.custom && recent.getAttachment() != null) {
                digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
            } else if (recent.getMsgType() == MsgTypeEnum.tip) {
                digest = callback.getDigestOfTipMsg(recent);
            }
        }
        if (digest == null && NimUIKitImpl.getRecentCustomization() != null) {
            digest = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
        }
        if (digest == null) {
            digest = recent.getContent();
        }
        Map<String, Object> ext = recent.getExtension();
        // Boolean.TRUE.equals handles a missing key or a non-boolean value, and the mention marker
        // is added only while the session still has unread messages.
        if (recent.getUnreadCount() > 0 && ext != null && Boolean.TRUE.equals(ext.get(TeamMemberAitHelper.KEY_AIT))) {
            digest = "[有人@我] " + digest;
        }
        return digest;
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView digest;
            final TextView time;
            final TextView unread;

            Holder(LinearLayout row, TextView title, TextView digest, TextView time, TextView unread) {
                super(row);
                this.title = title;
                this.digest = digest;
                this.time = time;
                this.unread = unread;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code with 12dp padding; the unread badge uses a third of that as
            // its side padding.
            int pad = ScreenUtil.dip2px(12);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(parent.getContext());
            title.setTextSize(16);
            title.setSingleLine(true);
            TextView digest = new TextView(parent.getContext());
            digest.setTextColor(Color.GRAY);
            digest.setSingleLine(true);
            texts.addView(title);
            texts.addView(digest);
            // Zero width with weight 1 lets the text column take the space left after the time and
            // badge column.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(parent.getContext());
            time.setTextColor(Color.GRAY);
            time.setTextSize(12);
            TextView unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 3, 0, pad / 3, 0);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
            return new Holder(row, title, digest, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final RecentContact recent = items.get(position);
            holder.title.setText(callback == null ? recent.getContactId() : callback.getContentTitle(recent));
            holder.digest.setText(digestOf(recent));
            // A time of 0 or below shows nothing; otherwise it is shown as month-day hour:minute.
            holder.time.setText(recent.getTime() > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(recent.getTime())) : "");
            int unread = recent.getUnreadCount();
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show as "99+", so 100 becomes "99+", and a count of 0 hides the
            // badge.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            // The listener captures the contact bound at this moment, so a click reports the row's
            // contact even after later list changes until it is bound again.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
