/*
 * Tests the quick phrase page of a signed-in doctor, opened with the role customer_service_doctor.
 * setUp waits until a phrase that the server already holds is on screen, so each test starts from
 * a loaded list. add() drives the edit dialog, and phrases() reads what the server stored.
 * tearDown destroys the activity so that the next test builds a fresh one.
 */
package com.alleno.prototype.module.session;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;

/** Quick phrases, as the Me tab opens their page: listed from the server, added through the edit dialog. */
@RunWith(ServerTestRunner.class)
public class CommonExpressionActivityTest {
    private ActivityController<CommonExpressionActivity> controller;
    private CommonExpressionActivity page;

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonExpressionActivity.class).putExtra("mCurrentRole", "customer_service_doctor");
        controller = Robolectric.buildActivity(CommonExpressionActivity.class, intent).setup();
        page = controller.get();
        View root = page.getWindow().getDecorView();
        // A phrase the server starts with; seeing it means the list has loaded.
        assertTrue(waitFor(() -> Screens.findText(root, "请上传最近的检查报告。") != null));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static JsonArray phrases() throws Exception {
        // The server's stored phrases under key "101". There are two at the start, so a successful
        // add makes three.
        return Consultations.serverData().getAsJsonObject("team").getAsJsonObject("phrases").getAsJsonArray("101");
    }

    /**
     * Opens the dialog from the page's tv view, types into its text field and confirms.
     */
    private void add(String text) {
        page.findViewById(R.id.tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_back_reason)).setText(text);
        dialog.findViewById(R.id.tv_custom_dialog_confirm).performClick();
    }

    @Test
    public void addsAPhrase() throws Exception {
        add("记得每天量血压。");
        assertTrue(waitFor(() -> "添加成功".equals(latestToast())));
        assertTrue(waitFor(() -> Screens.findText(page.getWindow().getDecorView(), "记得每天量血压。") != null));
        assertEquals(3, phrases().size());
    }

    @Test
    public void aPhraseOverFiveHundredCharactersIsRefused() throws Exception {
        // 501 copies of 字, one over the limit. A new char array holds '\0' in each slot, and each
        // is replaced.
        add(new String(new char[501]).replace('\0', '字'));
        assertEquals("常用语字数限制为500字", latestToast());
        // Gives any request time to reach the server before the log is checked for the POST and
        // the count is checked to still be two.
        Thread.sleep(300);
        assertFalse(ServerTestRunner.server().log.contains("POST /custom/phrase/quick"));
        assertEquals(2, phrases().size());
    }
}
