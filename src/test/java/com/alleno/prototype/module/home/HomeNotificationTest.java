/*
 * Drives Home through sign-in, lets its delayed IM sign-in complete, then hands the running Home a
 * new intent that carries a received text message under the IM's notification extra. The test
 * checks that Home answers by starting a one-to-one chat with that message's sender. The tab info
 * kept by MessageDataEx is cleared before each test so earlier tests cannot affect it. startedChat
 * reads the application's queue of started screens, so one call can first throw away everything
 * Home opened at launch and a later call sees only what the new intent caused.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** Home brought back with an IM message in its extras (a notification) opens that message's chat. */
@RunWith(ServerTestRunner.class)
public class HomeNotificationTest {
    /**
     * Extra key the test puts the message object under, so that the intent looks like one built
     * from an IM notification.
     */
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    @Before
    public void setUp() throws Exception {
        // Tab info in MessageDataEx outlives a single test, so it is emptied before each one.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /** The chat screen among the screens started since, or null. */
    private static Intent startedChat(String className) {
        // Posted main-looper tasks run first, so screens they start are already in the queue when
        // it is read.
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Each call removes one intent from the queue, so screens that do not match are used up;
        // the method returns null once the queue is empty.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aNotificationWhileHomeIsOpenOpensTheChat() throws Exception {
        Intent intent = Screens.signIn("zhangwei", "heart2024");
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Home signs in to the IM 30 s after it opens
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // waitFor polls until the IM account is set, which shows the delayed IM sign-in has
        // finished.
        assertTrue(waitFor(() -> DemoCache.getAccount() != null));
        // No screen has the class name "none", so this call only empties the queue of screens Home
        // started while opening.
        startedChat("none");

        Intent again = new Intent(home.get(), HomeActivity.class)
                .putExtra(NOTIFY_CONTENT, MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "在吗？"));
        // The intent goes to the running Home through onNewIntent; no second Home is created.
        home.newIntent(again);
        Intent chat = startedChat(P2PMessageActivity.class.getName());
        assertTrue(chat != null);
        // The chat screen gets the sender's account from the message as its "account" extra.
        assertEquals("1245_lina", chat.getStringExtra("account"));
    }
}
