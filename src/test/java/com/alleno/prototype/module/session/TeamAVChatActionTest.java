/*
 * Tests the two video-call actions on a consultation chat's "+" row, from the click through the
 * server's video route to the calling dialog. openSignedIn signs in through HomeActivity, waits
 * for the IM account and opens team chat t3001 with its action row showing. Each test clicks one
 * call action and walks the chat's started screens to the calling dialog with callingDialog. It
 * then checks the request body the server recorded. Every controller goes into
 * TeamMessageActivityTest's shared opened list, and tearDown destroys them.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.Consultations.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;
import server.VideoRoutes;

/** A consultation chat's call buttons: the team call (a member chosen) and the video consultation with the patient, through the server to the calling dialog. */
@RunWith(ServerTestRunner.class)
public class TeamAVChatActionTest {

    @After
    public void tearDown() {
        // Destroys Home, the plain starting Activity and the chat that this class added to the
        // shared list, so their observers do not reach into the next test.
        TeamMessageActivityTest.closeAll();
    }

    /** The consultation chat t3001 with its "+" row open, once Home has signed in to the IM (30 s after it opens). */
    private static TeamMessageActivity openSignedIn() throws Exception {
        // Home's controller is put on the shared list so that closeAll destroys it along with the
        // chat screens.
        TeamMessageActivityTest.opened.add(Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup());
        // Moves the main looper's clock on 30 s so Home's delayed IM sign-in runs; the account
        // then arrives asynchronously, which is why waitFor polls for it.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(waitFor(() -> DemoCache.getAccount() != null));
        TeamMessageActivity chat = TeamMessageActivityTest.open("t3001");
        // Both tests click buttons on this row, so it must be open before the chat is returned.
        clickText(chat.getWindow().getDecorView(), "+");
        return chat;
    }

    /** The calling dialog that the chat opened, past the screens it opened before it. */
    private static CommonVideoDialogActivity callingDialog(TeamMessageActivity chat) throws Exception {
        // The chat may start other screens before the calling dialog; each nextScreen call takes
        // the next queued intent, and the loop passes over any intent for another class.
        Intent intent = Screens.nextScreen(chat);
        while (intent != null && !CommonVideoDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = Screens.nextScreen(chat);
        }
        assertEquals(CommonVideoDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The dialog is built from the very intent the chat sent, so the text it shows comes from
        // that intent's extras.
        return Robolectric.buildActivity(CommonVideoDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aTeamVideoCallCallsTheChosenMemberForThisConsultation() throws Exception {
        TeamMessageActivity chat = openSignedIn();
        View root = chat.getWindow().getDecorView();
        clickText(root, "视频通话");

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The choice dialog lists two entries; item 0 is selected, and the call starts only once
        // the positive button confirms the choice.
        assertEquals(2, choice.getListView().getCount());
        choice.getListView().performItemClick(choice.getListView().getChildAt(0), 0, 0);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        CommonVideoDialogActivity dialog = callingDialog(chat);
        // The server records the call request's body; the message argument of each assertTrue
        // prints the whole body if a fragment is missing.
        String posted = VideoRoutes.posted(ServerTestRunner.server());
        // Caller first, then the chosen member: picking entry 0 yields the second account in this
        // list.
        assertTrue(posted, posted.contains("\"usernames\":[\"1245_zhangwei\",\"1245_lina\"]"));
        // The team id and its consultation's conversation id go together in one request.
        assertTrue(posted, posted.contains("\"group_id\":\"t3001\"") && posted.contains("\"conversation_id\":\"c3001\""));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("正在呼叫"));
    }

    @Test
    public void aVideoConsultationCallsThePatientOfThisConsultation() throws Exception {
        TeamMessageActivity chat = openSignedIn();
        // the panel's second "视频通话": the consultation (XK) action, after the team call
        List<TextView> found = new ArrayList<>();
        // Collects every TextView whose text is exactly "视频通话" anywhere in the window, not only on
        // the action row.
        collect(chat.getWindow().getDecorView(), "视频通话", found);
        View button = found.get(found.size() - 1);
        // The matched label may sit inside a clickable container, so the loop climbs parents until
        // it reaches the view that takes the click.
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();

        CommonVideoDialogActivity dialog = callingDialog(chat);
        String posted = VideoRoutes.posted(ServerTestRunner.server());
        // The second account here is the patient's IM account rather than a team member, and this
        // test asserts no group_id.
        assertTrue(posted, posted.contains("\"usernames\":[\"1245_zhangwei\",\"im_p2001\"]"));
        assertTrue(posted, posted.contains("\"conversation_id\":\"c3001\""));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("正在呼叫"));
    }

    /**
     * Depth-first, parent before children, so the list follows the order of the view tree; that
     * order is why the last match is the second button on the panel.
     */
    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
