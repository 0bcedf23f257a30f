/*
 * Tests the actions on a consultation chat's "+" row. setUp signs in, loads the contacts, opens
 * team chat t3001 and shows the row. Each test clicks one action and then checks one of two
 * things: the chat's message list through messages(), or the next screen the chat started. The
 * chat and its root view are set again before every test, and tearDown destroys them through the
 * shared list in TeamMessageActivityTest.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.findText;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.session.Consultations.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptChooseActivityTest;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.patient.activity.DeptListActivity;
import com.alleno.prototype.module.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

/** The input panel's actions of a consultation chat, run from the "+" row. */
@RunWith(ServerTestRunner.class)
public class TeamInputActionsTest {
    private TeamMessageActivity chat;
    private View root;

    @Before
    public void setUp() throws Exception {
        ContactFragmentTest.openTab(); // signed in, the home screen has loaded the contacts (the card picker lists them)
        chat = TeamMessageActivityTest.open("t3001");
        root = chat.getWindow().getDecorView();
        clickText(root, "+");
    }

    @After
    public void tearDown() {
        TeamMessageActivityTest.closeAll();
    }

    /**
     * Looks up the MessageFragment among the chat's fragments and returns its adapter's data, the
     * messages the list shows; with no such fragment the test fails with "no chat".
     */
    private List<IMMessage> messages() {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return ((MessageFragment) f).getMessageListPanel().getMsgAdapter().getData();
            }
        }
        throw new AssertionError("no chat");
    }

    @Test
    public void aQuickPhrasePickedFromTheSheetIsSent() throws Exception {
        clickText(root, "常用语");
        // The sheet is the latest dialog the quick-phrase action opened; its entries arrive
        // asynchronously, hence the wait for the phrase to appear.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> findText(sheet, "请上传最近的检查报告。") != null));
        clickText(sheet, "请上传最近的检查报告。");
        // Picking a phrase does not send it by itself; only the send button does, after which it
        // must be the adapter's last message.
        clickText(root, "发送");
        List<IMMessage> sent = messages();
        assertEquals("请上传最近的检查报告。", sent.get(sent.size() - 1).getContent());
    }

    @Test
    public void aCardPickedFromTheChatShowsInItOnReturn() throws Exception {
        clickText(root, "名片");
        // The helper picks a department in the card picker, and the result returns to the chat,
        // which appends the card message.
        ContactMultiDeptChooseActivityTest.pickDepartment(chat, "儿科");
        assertTrue(waitFor(() -> "名片已发送".equals(Screens.latestToast())));
        List<IMMessage> shown = messages();
        assertEquals("[名片]", shown.get(shown.size() - 1).getContent());
    }

    @Test
    public void aLinkActionOpensItsPageForThisConsultation() throws Exception {
        clickText(root, "更多");
        // The action opens MDTWebActivity, and the page address travels as a serialized
        // HybridActivityParams under "activity_params".
        Intent page = Screens.nextScreen(chat);
        assertEquals(MDTWebActivity.class.getName(), page.getComponent().getClassName());
        String url = ((HybridActivityParams) page.getSerializableExtra("activity_params")).getUrl();
        // The query carries consultation c3001's conversation id and its patient's user id, so the
        // page opens for this chat.
        assertTrue(url, url.endsWith("?conversation_id=c3001&patient_user_id=2001"));
    }

    @Test
    public void prescriptionAndCertificateOpenTheirPagesForThisConsultation() throws Exception {
        // Both actions run in one test; each nextScreen call takes one started intent, so the
        // second pass reads the second page's intent.
        for (int action : new int[]{R.string.input_panel_cf, R.string.input_panel_zdzm}) {
            clickText(root, chat.getString(action));
            Intent page = Screens.nextScreen(chat);
            assertEquals(MDTWebActivity.class.getName(), page.getComponent().getClassName());
            String url = ((HybridActivityParams) page.getSerializableExtra("activity_params")).getUrl();
            assertTrue(url, url.endsWith("?user_id=2001&order_no=WO3001&agent_id=10001"));
        }
    }

    @Test
    public void backingOutOfThePatientPickerLeavesTheChatAsItWas() throws Exception {
        clickText(root, chat.getString(R.string.input_panel_patient));
        // The picker is started for a result, so its intent is read from the for-result queue
        // rather than with nextScreen.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(DeptListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The message count is taken before the result arrives so the later count can be compared
        // with it.
        int shown = messages().size();
        // Hands back RESULT_CANCELED with no data; idling the looper lets the chat's result
        // handling run before the count is compared.
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, messages().size());
    }
}
