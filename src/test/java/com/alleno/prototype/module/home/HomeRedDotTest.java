/*
 * Opens Home for the test account and checks the badges on the custom views of its tab bar. Tab 0
 * is the messages tab, whose number badge counts incoming IM messages. Tab 4 is "Me", whose dot
 * depends on the version check Home runs about a second after it opens. The three helpers read
 * these views from the layout each time they run, so waitFor can poll them while asynchronous
 * updates arrive. MessageDataEx's tab info is cleared before each test so every count starts from
 * zero.
 */
package com.alleno.prototype.module.home;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.home.HomeActivityTest.mainFragment;
import static com.alleno.prototype.module.home.HomeActivityTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.fragment.MainFragment;
import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.contacts.section.ImStatusHolder;
import server.HomeRoutes;
import server.ServerTestRunner;

/** Home's red dots: the unread count on the messages tab, the dot on "Me" when a newer version is published. */
@RunWith(ServerTestRunner.class)
public class HomeRedDotTest {

    @Before
    public void setUp() throws Exception {
        // Cleared before each test; otherwise unread counts from an earlier test would carry over
        // into the expected "1" and "2".
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * The index is a tab's position in the TabLayout; getCustomView returns the badge layout that
     * these tests read.
     */
    private static View tabView(MainFragment page, int index) {
        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        return tabs.getTabAt(index).getCustomView();
    }

    private static boolean numberShown(MainFragment page, String number) {
        TextView num = tabView(page, 0).findViewById(R.id.tv_red_dot_num);
        // The badge must be visible and its text must equal the number exactly, so a visible badge
        // still showing an old count fails the check.
        return num.getVisibility() == View.VISIBLE && number.equals(num.getText().toString());
    }

    private static boolean dotShown(MainFragment page, int index) {
        return tabView(page, index).findViewById(R.id.v_red_dot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void incomingMessagesCountOnTheMessagesTab() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        MainFragment page = mainFragment(home, 0);
        assertEquals(home.getString(R.string.notification_title),
                ((TextView) tabView(page, 0).findViewById(R.id.tv_text)).getText().toString());
        // With no messages yet the badge is GONE, not just INVISIBLE.
        assertEquals(View.GONE, tabView(page, 0).findViewById(R.id.tv_red_dot_num).getVisibility());

        // NimStore.receiveMessage delivers the message as if it had come from the IM server.
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "张医生，会诊几点？"));
        assertTrue(waitFor(() -> numberShown(page, "1")));
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "在吗？"));
        // A second message from the same sender raises the badge to 2, so it counts messages, not
        // conversations.
        assertTrue(waitFor(() -> numberShown(page, "2")));
    }

    @Test
    public void newerVersionPutsADotOnMe() throws Exception {
        HomeActivity home = openHome("zhangwei", "heart2024");
        MainFragment page = mainFragment(home, 0);
        // Position of the "Me" tab in the tab bar; the title check below confirms it.
        int me = 4;
        assertEquals(home.getString(R.string.personal_title),
                ((TextView) tabView(page, me).findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.GONE, tabView(page, me).findViewById(R.id.v_red_dot).getVisibility());
        // Home checks for an update a second after it opens from sign-in
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The update answer comes back asynchronously from the test server, so the dot is polled
        // for rather than read once.
        assertTrue(waitFor(() -> dotShown(page, me)));
    }

    @Test
    public void noDotOnMeWhenTheNewestIsInstalled() throws Exception {
        // Publishes the installed version code as the newest version, so the check finds nothing
        // newer to report.
        HomeRoutes.publishVersion(ServerTestRunner.server(), AppUtils.getAppVersionCode(), false);
        HomeActivity home = openHome("zhangwei", "heart2024");
        MainFragment page = mainFragment(home, 0);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Absence cannot be polled for, so the loop gives asynchronous work time to finish: 50
        // rounds of looper idling with a 20 ms sleep, about one second, before the dot is checked.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, ImStatusHolder.getViewModel().getConnected().getValue());
        assertEquals(View.GONE, tabView(page, 4).findViewById(R.id.v_red_dot).getVisibility());
    }
}
