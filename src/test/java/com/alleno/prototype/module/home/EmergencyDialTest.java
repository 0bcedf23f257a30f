/*
 * Checks the two dial buttons of EmergencyCallActivity without signing in. dialled builds a fresh
 * screen, taps the given button and returns the intent that tap started. Each test expects an
 * ACTION_VIEW intent whose data is a tel URI, tel:110 for tv_call and tel:120 for tv_call_120.
 */
package com.alleno.prototype.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.EmergencyCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** The emergency call screen dials 110 and 120 through PhoneCallHelper. */
@RunWith(ServerTestRunner.class)
public class EmergencyDialTest {

    /**
     * Takes a button id so one setup serves both buttons; the result is the next intent the screen
     * started, or null if there was none.
     */
    private static Intent dialled(int button) {
        EmergencyCallActivity call = Robolectric.buildActivity(EmergencyCallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyCallActivity.class)).setup().get();
        call.findViewById(button).performClick();
        return shadowOf(call).getNextStartedActivity();
    }

    @Test
    public void tappingCallDials110() {
        // tv_call is the 110 button, while tv_call_120 below dials 120.
        Intent dial = dialled(R.id.tv_call);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void tappingCall120Dials120() {
        Intent dial = dialled(R.id.tv_call_120);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }
}
