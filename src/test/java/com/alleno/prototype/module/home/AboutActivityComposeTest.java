/*
 * Starts the Compose About screen through its companion start method, builds the activity from the
 * intent that call started, and looks for a node whose text is the app name followed by " v" and
 * the version name.
 */
package com.alleno.prototype.module.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alleno.prototype.AboutActivityCompose;
import com.alleno.prototype.ComposeScreens;
import com.alleno.prototype.R;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ServerTestRunner;

/** The Compose About screen, as the debug "Me" page starts it, shows the app's version. */
@RunWith(ServerTestRunner.class)
public class AboutActivityComposeTest {

    @Test
    public void showsTheVersion() {
        AboutActivityCompose.Companion.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AboutActivityCompose activity = Robolectric.buildActivity(AboutActivityCompose.class, started).setup().get();
        // Advances the main looper by 500 ms so the Compose content is composed before its nodes
        // are searched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The expected text is built from the same resources the screen reads, so it holds for any
        // app name or version.
        String version = activity.getString(R.string.app_name) + " v" + AppUtils.getAppVersionName();
        assertNotNull(ComposeScreens.node(activity.getWindow().getDecorView(), version));
    }
}
