/*
 * Opens a doctor's profile through the contacts search, then checks the masked phone, the SMS
 * check that reveals it, the dial and chat actions, and that a wrong code leaves the phone masked.
 * openProfile types the name into the tab, taps the matching row, and builds the router screen;
 * that screen's next screen is the profile. The SMS codes come from the test server, keyed by the
 * phone they were sent to.
 */
package com.alleno.prototype.module.contacts.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.contacts.fragment.ContactFragment;
import com.alleno.prototype.module.contacts.fragment.ContactFragmentTest;
import com.alleno.prototype.module.session.P2PMessageActivity;
import com.netease.nim.uikit.utils.MessageDataEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerTestRunner;

/** A doctor's profile from the contacts search; the phone is revealed after an SMS check. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContactInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        MessageDataEx.clearTabInfoBeanList(RuntimeEnvironment.getApplication());
    }

    /**
     * Two hops: the row starts RouterContactInfoActivity, and building that activity starts
     * ContactInfoActivity, so each intent's class is asserted before it is built.
     */
    static ContactInfoActivity openProfile(String name) throws Exception {
        ContactFragment tab = ContactFragmentTest.openTab();
        ContactFragmentTest.type(tab.requireView(), name);
        ContactFragmentTest.clickRow(tab.requireView().findViewById(R.id.recycler_view), name);
        Intent router = nextScreen(ContactFragmentTest.openedFrom);
        assertEquals(RouterContactInfoActivity.class.getName(), router.getComponent().getClassName());
        Intent info = nextScreen(Robolectric.buildActivity(RouterContactInfoActivity.class, router).setup().get());
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        return Robolectric.buildActivity(ContactInfoActivity.class, info).setup().get();
    }

    private static EditText editText(View root) {
        // et_verify's input may sit deeper in the layout, so the first EditText under it is used.
        return (EditText) Screens.first(root, v -> v instanceof EditText);
    }

    @Test
    public void profileRevealsThePhoneAfterTheSmsCheck() throws Exception {
        ContactInfoActivity profile = openProfile("赵磊");
        TextView phone = profile.findViewById(R.id.tv_contact_phone);
        assertEquals("赵磊", ((TextView) profile.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("心血管介入组", ((TextView) profile.findViewById(R.id.tv_contact_dept)).getText().toString());
        // Before the check only the first three and last four digits show.
        assertEquals("138****0005", phone.getText().toString());

        profile.findViewById(R.id.iv_contact_phone).performClick();
        // the code goes to the signed-in doctor's own phone
        assertTrue(waitFor(() -> ServerTestRunner.server().smsCodes.containsKey("13800000001")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Setting the recorded code is enough; no confirm tap follows, and the phone text then
        // changes to the full number.
        editText(dialog.findViewById(R.id.et_verify)).setText(ServerTestRunner.server().smsCodes.get("13800000001"));
        assertTrue(waitFor(() -> "13800000005".equals(phone.getText().toString())));
        // Once revealed, the number is also dialled through a tel: intent.
        Intent dial = nextScreen(profile);
        assertEquals("tel:13800000005", dial.getDataString());
    }

    @Test
    public void aChatFromTheProfileIsTitledWithTheColleaguesName() throws Exception {
        ContactInfoActivity profile = openProfile("赵磊");
        profile.findViewById(R.id.tv_contact_message).performClick();
        Intent chat = nextScreen(profile);
        assertEquals("赵磊", Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get().getTitle().toString());
    }

    @Test
    public void aWrongCodeRevealsNothing() throws Exception {
        ContactInfoActivity profile = openProfile("赵磊");
        profile.findViewById(R.id.iv_contact_phone).performClick();
        assertTrue(waitFor(() -> ServerTestRunner.server().smsCodes.containsKey("13800000001")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Chooses a code that must differ from the real one: 000000, unless that is the real code,
        // then 111111.
        String wrong = ServerTestRunner.server().smsCodes.get("13800000001").equals("000000") ? "111111" : "000000";
        editText(dialog.findViewById(R.id.et_verify)).setText(wrong);
        assertTrue(waitFor(() -> "验证码错误".equals(((TextView) dialog.findViewById(R.id.tv_custom_dialog_content)).getText().toString())));
        // The dialog shows the error, and the profile keeps the masked number.
        assertEquals("138****0005", ((TextView) profile.findViewById(R.id.tv_contact_phone)).getText().toString());
    }
}
