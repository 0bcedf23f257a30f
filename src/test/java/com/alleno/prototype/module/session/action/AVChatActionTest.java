/*
 * Tests the video-call action in a one-to-one chat without going through the input panel. The test
 * signs in through Home, lets the delayed IM sign-in run and opens P2PMessageActivity with the
 * peer's account. It then attaches a new AVChatAction to a Container for that chat and clicks it.
 * It passes over the started intents until it reaches the calling dialog and checks the accounts
 * the server received. Finally it checks that the dialog finishes when v_answer_0 is clicked.
 */
package com.alleno.prototype.module.session.action;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.common_video.activity.CommonVideoDialogActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;
import server.VideoRoutes;

/** The chat's video call button: the call's parameters from the server, then the calling dialog. */
@RunWith(ServerTestRunner.class)
public class AVChatActionTest {

    @Before
    public void setUp() throws Exception {
        // Clears the tab info list stored for the application before each test, so entries left by
        // earlier tests do not reach this chat.
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    @Test
    public void videoCallFromAChatCallsAndWaitsForTheAnswer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // Home signs in to the IM 30 s after it opens
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> DemoCache.getAccount() != null));
        // The "account" extra names the peer this chat is with.
        ActivityController<P2PMessageActivity> chatScreen = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent(home, P2PMessageActivity.class).putExtra("account", "1245_lina")).setup();
        P2PMessageActivity chat = chatScreen.get();
        AVChatAction action = new AVChatAction(AVChatType.VIDEO);
        // The container ties the action to this chat screen, the peer's account and the one-to-one
        // session type; the action reads them when clicked.
        action.setContainer(new Container(chat, "1245_lina", SessionTypeEnum.P2P, null));
        action.onClick();

        // Other screens may start before the calling dialog; the loop takes queued intents until
        // it reaches the dialog's class.
        Intent intent = nextScreen(chat);
        while (intent != null && !CommonVideoDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextScreen(chat);
        }
        assertEquals(CommonVideoDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The body lists the caller first and the peer second.
        assertTrue(VideoRoutes.posted(ServerTestRunner.server()).contains("\"usernames\":[\"1245_zhangwei\",\"1245_lina\"]"));
        CommonVideoDialogActivity dialog = Robolectric.buildActivity(CommonVideoDialogActivity.class, intent).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("正在呼叫"));
        // Clicking v_answer_0 must finish the dialog, as checked next.
        dialog.findViewById(R.id.v_answer_0).performClick();
        assertTrue(dialog.isFinishing());
        // Only the chat is destroyed here, because this class does not use the shared opened list.
        chatScreen.pause().stop().destroy();
    }
}
