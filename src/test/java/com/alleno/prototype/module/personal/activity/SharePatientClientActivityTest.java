/*
 * Drives the Me tab's share entry from start to finish under the server-backed runner. It signs
 * in, waits for the Me tab, clicks its share row, builds the share screen from the captured intent
 * and presses its right-hand button. The result is checked only through the debug log line that
 * the share callback writes.
 */
package com.alleno.prototype.module.personal.activity;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.personal.PersonalFragmentTest;
import com.alleno.txutils.log.LogLevel;
import com.alleno.txutils.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import server.ServerTestRunner;

/** The Me tab's share row opens the patient-app share screen, whose "分享" goes to the share service. */
@RunWith(ServerTestRunner.class)
public class SharePatientClientActivityTest {

    @Test
    public void shareRowOpensTheScreenAndSharesThroughTheShareService() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // The home screen attaches its fragments after setup, so the Me tab is polled until it can
        // be found.
        waitFor(() -> PersonalFragmentTest.meTab(home.getSupportFragmentManager()) != null);
        PersonalFragmentTest.meTab(home.getSupportFragmentManager()).requireView().findViewById(R.id.ll_personal_share).performClick();
        Intent intent = nextScreen(home);
        // The share row has to start this exact screen.
        assertEquals(SharePatientClientActivity.class.getName(), intent.getComponent().getClassName());
        SharePatientClientActivity share = Robolectric.buildActivity(SharePatientClientActivity.class, intent).setup().get();
        // Must come before the click: if the level is raised later, the callback's line is not in
        // ShadowLog when the assertion below reads it.
        Logger.getInstance().setLevel(LogLevel.FULL); // the share callbacks only log (debug setting)
        share.findViewById(R.id.tv_right).performClick();
        // The check passes only on a DEBUG entry that starts with the WEIXIN error prefix and
        // carries the service's unavailable message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.DEBUG
                && l.msg.startsWith("UShare: onError:WEIXIN") && l.msg.contains("share service not available")));
    }
}
