/*
 * Tests that a message arriving while HomeActivity is stopped produces one notification. The
 * notification's tap intent opens RouterActivity, which starts P2PMessageActivity for the sender's
 * account and finishes itself. setUp clears MessageDataEx's tab info before each test.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.impl.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.ServerTestRunner;

/** A message that comes while the app is in the background notifies; its tap opens that chat. */
@RunWith(ServerTestRunner.class)
public class RouterActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theNotificationOfAMessageOpensItsChat() throws Exception {
        // Pausing and stopping the home screen puts the app in the background before the message
        // arrives.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup();
        home.pause().stop();

        // The message is fed straight into NimStore as a P2P text from the sender's account.
        // Exactly one notification must follow.
        NimStore.get().receiveMessage(MessageBuilder.createTextMessage("1245_lina", SessionTypeEnum.P2P, "术后复查结果出来了"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The PendingIntent's saved intent must target RouterActivity.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(RouterActivity.class.getName(), tap.getComponent().getClassName());

        // Built from the tap intent, the router must start the chat with the sender's account in
        // the "account" extra and be finishing.
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, tap).setup().get();
        Intent chat = shadowOf(router).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1245_lina", chat.getStringExtra("account"));
        assertTrue(router.isFinishing());
    }
}
