/*
 * Tests the terms screen shown before login with INTENT_KEY "login" and sp1 reset to false.
 * Tapping start before ticking the agreement only shows a toast, and nothing is saved or started.
 * Ticking and then tapping stores sp1 as true, starts LoginActivity and finishes the screen.
 */
package com.alleno.prototype.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.txutils.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

import static com.alleno.prototype.Screens.latestToast;

@RunWith(ServerTestRunner.class)
public class StatementActivityTest {

    @Test
    public void agreeingIsRequiredThenSavedBeforeLogin() {
        SpUtils.put(null, "sp1", false); // a first start: the terms not yet accepted
        Intent intent = new Intent().putExtra("INTENT_KEY", "login");
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_start).performClick();
        // The toast and the next activity come from work posted to the main looper, so it is run
        // to idle first.
        ShadowLooper.idleMainLooper();
        assertEquals("请先勾选【我同意】", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused tap leaves the consent flag false.
        assertFalse(SpUtils.get(activity, "sp1", false));

        // Ticking the check box comes before the second tap, and that order is what makes the tap
        // succeed.
        activity.findViewById(R.id.iv_statement_check).performClick();
        activity.findViewById(R.id.tv_start).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtils.get(activity, "sp1", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
