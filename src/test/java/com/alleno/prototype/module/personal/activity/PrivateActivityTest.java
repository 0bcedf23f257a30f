/*
 * Tests that each tap on the privacy row flips the phone-hiding switch only after the server
 * answers. The test checks the stored is_hide field on the server, a string, and in the session
 * user, an int.
 */
package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.alleno.prototype.R;
import com.alleno.prototype.module.personal.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AccountRoutes;
import server.HospitalServer;
import server.ServerTestRunner;
import session.UserSession;

/** Privacy settings: hiding the phone number is set on the server, and shown once it answers. */
@RunWith(ServerTestRunner.class)
public class PrivateActivityTest {

    @Test
    public void hideThenShowThePhoneNumber() throws Exception {
        HospitalServer server = ServerTestRunner.server();
        Screens.signIn("zhangwei", "heart2024");
        PrivateActivity activity = Robolectric.buildActivity(PrivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class)).setup().get();
        CompoundButton phone = activity.findViewById(R.id.sc_phone);
        // The switch starts off for the test doctor.
        assertFalse(phone.isChecked());

        // The first tap must end with the switch checked, "1" on the server and 1 in the session
        // user.
        activity.findViewById(R.id.ll_private).performClick();
        assertTrue(waitFor(phone::isChecked));
        assertEquals("1", AccountRoutes.doctorField(server, "zhangwei", "is_hide"));
        assertEquals(1, UserSession.getUserAs(User.class).getIs_hide());

        // The second tap sets all three back: unchecked, "0" and 0.
        activity.findViewById(R.id.ll_private).performClick();
        assertTrue(waitFor(() -> !phone.isChecked()));
        assertEquals("0", AccountRoutes.doctorField(server, "zhangwei", "is_hide"));
        assertEquals(0, UserSession.getUserAs(User.class).getIs_hide());
    }
}
