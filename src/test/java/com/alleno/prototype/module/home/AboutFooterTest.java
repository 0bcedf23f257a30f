/*
 * Two checks on the About screens. The first only confirms that the companion start method sends
 * an intent naming AboutActivityCompose. The second builds a BeiAnView inside AboutActivity and
 * checks its label, that a click starts an ACTION_VIEW intent for the MIIT site, and that a long
 * click copies the ICP number, shows a toast and starts nothing.
 */
package com.alleno.prototype.module.home;

import static com.alleno.prototype.Screens.latestToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alleno.prototype.AboutActivity;
import com.alleno.prototype.AboutActivityCompose;
import com.alleno.prototype.R;
import com.alleno.prototype.widget.BeiAnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

/** The About screens: the debug entry starts the Compose one; the ICP footer opens the MIIT site or copies the number. */
@RunWith(ServerTestRunner.class)
public class AboutFooterTest {

    private static final String MIIT = "https://beian.miit.gov.cn/";

    @Test
    public void personsAboutEntryStartsAboutCompose() {
        AboutActivityCompose.Companion.start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivityCompose.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Reads the text of the first item of the system clipboard's primary clip; it needs a clip to
     * have been set first, as the long click below does.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void footerViewOpensTheMiitSiteAndCopiesTheNumber() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // A null AttributeSet builds the footer with no XML attributes, as code would create it.
        BeiAnView footer = new BeiAnView(about, null);
        String number = about.getString(R.string.BEI_AN_NO);
        // The label is the fixed prefix, the number from BEI_AN_NO and a trailing " >".
        assertEquals("ICP备案号：" + number + " >", footer.getText().toString());

        footer.performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MIIT, browser.getDataString());

        footer.performLongClick();
        // Idles the main looper so anything the long click posted has run before the clipboard and
        // toast are read.
        ShadowLooper.idleMainLooper();
        assertEquals(number, clipboard());
        assertEquals("ICP备案号已复制", latestToast());
        // The click's intent was taken above, so null here means the long click started nothing
        // new.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }
}
