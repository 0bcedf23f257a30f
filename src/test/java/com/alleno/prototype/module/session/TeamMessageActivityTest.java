/*
 * Tests a care team's consultation chat: the patient header and reply tip, ending and restarting
 * the consultation, giving replies, a home-care work order, the mention sheet and member search.
 * It also supplies helpers that other session tests use. open waits until the IM knows the team
 * and starts the chat from a plain Activity through SessionHelper.startTeamSession. It then builds
 * TeamMessageActivity from the started intent. Both controllers go into the static opened list,
 * which closeAll empties after each test, so every screen a test opened is destroyed.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.Consultations.clickText;
import static com.alleno.prototype.module.session.Consultations.conversation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorDialog;
import com.netease.nim.uikit.business.session.activity.vm.ListBean;
import com.netease.nim.uikit.business.session.activity.vm.VMTeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The consultation chat of a care team with a patient, against the demo consultations. */
@RunWith(ServerTestRunner.class)
public class TeamMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test runs signed in, because the chat and the server calls it makes need the
        // session.
        Screens.signIn("zhangwei", "heart2024");
    }

    /** The screens a test opened: closed after it, so that their IM and bus observers go with them. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the team chat the way the conversation list does (SessionHelper.startTeamSession). */
    static TeamMessageActivity open(String teamId) throws Exception {
        // the server registers the consultations' teams with the IM on the main thread at the app's start
        assertTrue(waitFor(() -> NIMClient.getService(TeamService.class).queryTeamBlock(teamId) != null));
        // A plain Activity gives startTeamSession a context to start the chat from, so the chat's
        // intent is the one the app builds.
        ActivityController<Activity> from = Robolectric.buildActivity(Activity.class).setup();
        // Added before the chat, so closeAll destroys the starting screen first and then the chat.
        opened.add(from);
        SessionHelper.startTeamSession(from.get(), teamId);
        // The started intent carries the team id, so the chat is built exactly as startTeamSession
        // asked.
        ActivityController<TeamMessageActivity> chat = Robolectric.buildActivity(TeamMessageActivity.class, Screens.nextScreen(from.get())).setup();
        opened.add(chat);
        return chat.get();
    }

    /**
     * Pauses, stops and destroys each controller in the order they were opened, then clears the
     * static list so no controller carries over into the next test or test class.
     */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Reads the text of the view with this id; the view must be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the text is on screen; the chat's bottom changes half a second after it learns the state. */
    private static boolean shown(Activity activity, String text) {
        // Each call advances the clock only 100 ms; waitFor calls it repeatedly, so the
        // half-second delay builds up over several polls.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View view = Screens.findText(activity.getWindow().getDecorView(), text);
        // isShown also needs every ancestor visible, so text inside a hidden bottom bar counts as
        // not shown.
        return view != null && view.isShown();
    }

    /** The more menu's popup, once it shows the item. */
    private static View popup(String item) throws InterruptedException {
        // The result of waitFor is not checked here; if the item never shows, the clickText that
        // follows fails instead.
        waitFor(() -> Screens.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item) != null);
        // Reads the latest popup again after the wait, because the wait may end with a newer popup
        // than the first one read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The chat's bottom bar follows the consultation as the server ends and restarts it, without reopening. */
    @Test
    public void showsThePatientAndItsRepliesLeftAndEndsAndRestartsTheConsultation() throws Exception {
        TeamMessageActivity chat = open("t3001");
        // The header is filled once the server's answer arrives, so the first field is awaited and
        // the rest are read at once.
        assertTrue(waitFor(() -> text(chat, R.id.tv_tab_patient_info).equals("男丨58丨")));
        assertEquals("139****0001", text(chat, R.id.tv_patient_phone));
        assertEquals("患者剩余3次回复", text(chat, R.id.tv_chat_tips));

        // iv_right opens the more menu as a popup window, which popup() then reads from the
        // application.
        chat.findViewById(R.id.iv_right).performClick();
        clickText(popup("结束咨询"), "结束咨询");
        // Ending asks for confirmation in a dialog; only its confirm button sends the request.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(waitFor(() -> "结束成功".equals(latestToast())));
        // The server's record for c3001 holds status 2 once the consultation has ended.
        assertEquals(2, conversation("c3001").get("status").getAsInt());
        // The bottom bar swaps the reply tip for the bye-words button while the same chat screen
        // stays open.
        assertTrue(waitFor(() -> shown(chat, "发送再见语")));
        assertFalse(shown(chat, "患者剩余3次回复"));

        chat.findViewById(R.id.iv_right).performClick();
        clickText(popup("重新打开会话"), "重新打开会话");
        // Reopening reverses both changes in the same screen.
        assertTrue(waitFor(() -> shown(chat, "患者剩余3次回复") && !shown(chat, "发送再见语")));
    }

    @Test
    public void anEndedConsultationOffersByeWordsAndRestarts() throws Exception {
        // Consultation t3003 has already ended, so the bye-words button shows from the start.
        TeamMessageActivity chat = open("t3003");
        assertTrue(waitFor(() -> shown(chat, "发送再见语")));

        chat.findViewById(R.id.iv_right).performClick();
        clickText(popup("重新打开会话"), "重新打开会话");
        assertTrue(waitFor(() -> "会话已重新打开".equals(latestToast())));
        // Reopening clears the finish time in the server's record.
        assertEquals("", conversation("c3003").get("finish_time").getAsString());
    }

    @Test
    public void noRepliesLeftLetsTheDoctorGiveMore() throws Exception {
        // Consultation t3004 has no replies left, so the bar offers to give more.
        TeamMessageActivity chat = open("t3004");
        assertTrue(waitFor(() -> shown(chat, "赠送消息次数")));

        clickText(chat.getWindow().getDecorView(), "赠送消息次数");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The count options load into the dialog asynchronously.
        assertTrue(waitFor(() -> Screens.findText(dialog, "5 次") != null));
        clickText(dialog, "5 次");
        // Picking an option only selects it; the dialog's confirm button sends it.
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
        assertTrue(waitFor(() -> "赠送成功".equals(latestToast())));
        // After giving 5, the record's remaining replies read 5.
        assertEquals(5, conversation("c3004").get("left_message_num").getAsInt());
    }

    @Test
    public void aHomeCareTeamShowsItsWorkOrder() throws Exception {
        // Team t3002 is a home-care team, so the header shows the patient and the work order
        // instead of the consultation fields.
        TeamMessageActivity chat = open("t3002");
        assertTrue(waitFor(() -> text(chat, R.id.tv_patient_info).equals("孙丽 女 46岁")));
        assertEquals("居家护理", text(chat, R.id.tv_service_name));
        assertEquals("2026-12-20 09:30", text(chat, R.id.tv_appointment_time));
        assertTrue(chat.findViewById(R.id.tv_service_name).isShown());

        // Collapsing hides the service name but keeps the appointment time visible.
        clickText(chat.getWindow().getDecorView(), "收起");
        assertFalse(chat.findViewById(R.id.tv_service_name).isShown());
        assertTrue(chat.findViewById(R.id.tv_appointment_time).isShown());
        // Moves the clock on 1.1 s so the second click on the toggle is not swallowed as a repeat
        // of the first.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        clickText(chat.getWindow().getDecorView(), "展开");
        assertTrue(chat.findViewById(R.id.tv_service_name).isShown());
    }

    @Test
    public void typingAnAtOpensTheSheetOfMembersToMention() throws Exception {
        TeamMessageActivity chat = open("t3001");
        EditText input = (EditText) Consultations.findHint(chat.getWindow().getDecorView(), "请输入消息");
        // Appending "@" opens the selector dialog at once, so no wait comes before the check.
        input.append("@");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AitContactSelectorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberHiddenByOneSearchComesBackForTheNext() throws Exception {
        open("t3001");
        // The view model is used on its own, outside the activity; opening the chat first makes
        // sure the IM knows the team's members.
        VMTeamMessageActivity members = new VMTeamMessageActivity();
        members.actionLoadList("t3001");
        // Members load asynchronously; the test needs at least one to search for.
        assertTrue(waitFor(() -> !members.getShowMembers().getValue().isEmpty()));
        String name = members.getShowMembers().getValue().get(0).getName();
        // Adding "?" to the name makes a query that matches no member.
        members.actionSearch(name + "?");
        assertTrue(members.getShowMembers().getValue().isEmpty());
        // Searching again by the full name returns the member, so each search filters the full
        // member list and not the previous result.
        members.actionSearch(name);
        List<ListBean> found = members.getShowMembers().getValue();
        assertEquals(name, found.get(0).getName());
    }
}
