package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.Consultations.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.common_video.activity.CommonVideoDialogActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.tools.DemoCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;
import server.VideoRoutes;

/** The consultation chat's video call button: a member chosen, the team call's parameters from the server, then the calling dialog. */
@RunWith(ServerTestRunner.class)
public class TeamAVChatActionTest {

    @After
    public void tearDown() {
        TeamMessageActivityTest.closeAll();
    }

    @Test
    public void aTeamVideoCallCallsTheChosenMemberForThisConsultation() throws Exception {
        TeamMessageActivityTest.opened.add(Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup());
        // Home signs in to the IM 30 s after it opens
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> DemoCache.getAccount() != null));
        Consultations.load();
        TeamMessageActivity chat = TeamMessageActivityTest.open("t3001");
        View root = chat.getWindow().getDecorView();
        clickText(root, "+");
        clickText(root, "Video call");

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        choice.getListView().performItemClick(choice.getListView().getChildAt(0), 0, 0);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent intent = Screens.nextScreen(chat);
        while (intent != null && !CommonVideoDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Screens.nextScreen(chat);
        }
        assertEquals(CommonVideoDialogActivity.class.getName(), intent.getComponent().getClassName());
        String posted = VideoRoutes.posted(ServerTestRunner.server());
        assertTrue(posted, posted.contains("\"usernames\":[\"1245_zhangwei\",\"1245_lina\"]"));
        assertTrue(posted, posted.contains("\"group_id\":\"t3001\"") && posted.contains("\"conversation_id\":\"c3001\""));
        CommonVideoDialogActivity dialog = Robolectric.buildActivity(CommonVideoDialogActivity.class, intent).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("正在呼叫"));
    }
}
