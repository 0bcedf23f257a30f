/*
 * Checks the messages tab against the fake IM store: incoming messages become rows showing the
 * last text and the unread count, and tapping a row opens the P2P chat. Marking all as read clears
 * the counts, and a broken IM connection shows a banner that reconnects when tapped. recentList,
 * rows and collect read the screen without ids: they find the list fragment through nested
 * fragment managers and gather each row's visible texts. These helpers are package-visible so
 * AddMenuPopupTest can use them.
 */
package com.alleno.prototype.module.message;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.message.fragment.RecentContactsFragment;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.impl.UserInfoImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

import server.ServerTestRunner;

/** The messages tab: chats from the IM with their last message and unread count; a tap opens the chat. */
@RunWith(ServerTestRunner.class)
public class ConversationListTest {

    @Before
    public void setUp() throws Exception {
        // Clears stored tab info left by other tests before each test.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search returning the first RecentContactsFragment that has a view and is
     * visible. Child managers are searched only for fragments with a host, because
     * getChildFragmentManager throws on a fragment that is not attached.
     */
    static RecentContactsFragment recentList(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof RecentContactsFragment && f.getView() != null && f.isVisible()) {
                return (RecentContactsFragment) f;
            }
            RecentContactsFragment inner = f.getHost() != null ? recentList(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The texts of each row of the list. */
    static List<List<String>> rows(RecentContactsFragment list) {
        // Measuring and laying out at exactly 720 by 1280 px makes the RecyclerView bind its rows
        // as children; only rows that fit in that area are read.
        RecyclerView recycler = findRecycler(list.getView());
        List<List<String>> rows = new ArrayList<>();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(recycler.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static RecyclerView findRecycler(View view) {
        return (RecyclerView) Screens.first(view, v -> v instanceof RecyclerView);
    }

    /**
     * Collects text depth-first, in layout order. A TextView is kept only if its own visibility is
     * VISIBLE; an ancestor's visibility is not checked.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void anIncomingMessageListsItsChatWithTheUnreadCount() throws Exception {
        // The home activity is built from the Intent that Screens.signIn returns, so the IM
        // session is already logged in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> recentList(home.getSupportFragmentManager()) != null));
        RecentContactsFragment list = recentList(home.getSupportFragmentManager());

        NimStore.get().putUser(new UserInfoImpl("1245_lina", "李娜")); // the IM's profile of the sender
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "张医生，会诊几点？"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the list gathers changes for half a second
        // contains("1") tests for a whole text equal to "1", meaning a badge showing one unread
        // message; a message text that merely includes the digit does not match.
        assertTrue(rows(list).toString(), waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("1")));
        List<String> row = rows(list).get(0);
        assertTrue(row.toString(), row.contains("张医生，会诊几点？"));
        assertTrue(row.toString(), row.contains("李娜 呼吸内科")); // the contact's name and department

        findRecycler(list.getView()).getChildAt(0).performClick();
        // The tap starts the chat from the home activity, passing the sender's IM account as the
        // account extra.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1245_lina", chat.getStringExtra("account"));
    }

    /** Clicks the text in the latest dialog. */
    private static void clickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Searches the dialog's whole decor view for the text, then idles so that work posted by
        // the click runs before the next step.
        View target = Screens.findText(dialog.getWindow().getDecorView(), text);
        assertTrue(text, target != null);
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void markingAllReadClearsTheUnreadCounts() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> recentList(home.getSupportFragmentManager()) != null));
        RecentContactsFragment list = recentList(home.getSupportFragmentManager());
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "在吗？"));
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_wangfang", SessionTypeEnum.P2P, "明早查房"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Waiting until both rows exist and the second row shows its count makes sure both
        // messages were listed before they are marked read.
        assertTrue(waitFor(() -> rows(list).size() == 2 && rows(list).get(1).contains("1")));

        list.requireParentFragment().requireView().findViewById(R.id.iv_title_right).performClick();
        // The title-right button opens a menu dialog; its mark-all item then opens a confirmation
        // dialog, so the two clicks must come in this order.
        clickInDialog("将所有会话标记已读");
        clickInDialog("确认");

        assertTrue(waitFor(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 0)); // marked off the main thread
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // After the counts reach zero in the IM service, the list needs its batching interval
        // again before neither row shows "1".
        assertTrue(rows(list).toString(), waitFor(() -> rows(list).size() == 2 && !rows(list).get(0).contains("1") && !rows(list).get(1).contains("1")));
    }

    @Test
    public void aBrokenConnectionShowsTheBannerWhoseTapReconnects() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        assertTrue(waitFor(() -> recentList(home.getSupportFragmentManager()) != null));
        // The banner belongs to the parent page, not to the list fragment.
        View page = recentList(home.getSupportFragmentManager()).requireParentFragment().requireView();
        View banner = Screens.findText(page, "消息服务已断开，点击重新连接");
        // While the IM is logged in, the banner exists but is hidden.
        assertTrue(banner != null && !banner.isShown());

        // A NET_BROKEN status in the fake IM store makes the banner appear.
        NimStore.get().setStatus(StatusCode.NET_BROKEN);
        assertTrue(waitFor(banner::isShown));
        ((View) banner.getParent()).performClick();
        // Tapping the banner's parent reconnects: the banner hides, the status becomes LOGINED,
        // and a connection-success toast appears.
        assertTrue(waitFor(() -> !banner.isShown()));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("云信连接成功", Screens.latestToast());
        // the banner takes taps again after 5 s (its debounce is global: other screens' buttons wait for it too)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }
}
