/*
 * Starts the download notification's trampoline screen with the path of a file in the cache
 * directory and checks two things: that it started the system installer with a view intent for the
 * APK MIME type, and that it closed itself.
 */
package com.alleno.prototype.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alleno.txutils.activity.NotificationInstallApkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.ServerTestRunner;

/** The download notification's trampoline installs the downloaded APK and closes. */
@RunWith(ServerTestRunner.class)
public class NotificationInstallApkActivityTest {

    @Test
    public void installsTheApkAndFinishes() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        // The file only has to exist at the given path; the installer is never run, and only the
        // intent that starts it is inspected.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NotificationInstallApkActivity.class)
                .putExtra("apk_path", apk.getPath());
        NotificationInstallApkActivity activity =
                Robolectric.buildActivity(NotificationInstallApkActivity.class, open).setup().get();

        // The first screen started after setup is expected to be the installer, so the trampoline
        // must start it during its own start-up.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(activity.isFinishing());
    }
}
