/*
 * Signs in, opens HomeActivity and then EmergencyCallActivity from it, taps the 120 call button
 * and polls the test server's request log until a PUT /user/location has been served.
 */
package com.alleno.prototype.module.home;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.EmergencyCallActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** The emergency call: the doctor calls and the app reports where the doctor is. */
@RunWith(ServerTestRunner.class)
public class EmergencyCallActivityTest {

    private static boolean served(String request) {
        // Holds the log's monitor during the contains check, so the read cannot overlap any writer
        // that locks the same object.
        synchronized (ServerTestRunner.server().log) {
            return ServerTestRunner.server().log.contains(request);
        }
    }

    @Test
    public void callingReportsTheLocation() throws Exception {
        // The call screen's intent below uses this signed-in home as its context.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        EmergencyCallActivity call = Robolectric.buildActivity(EmergencyCallActivity.class,
                new Intent(home, EmergencyCallActivity.class)).setup().get();
        call.findViewById(R.id.tv_call_120).performClick();
        // The location request is awaited by polling, since the test does not wait for it any
        // other way.
        assertTrue(waitFor(() -> served("PUT /user/location")));
    }
}
