/*
 * Tests that the plain web page screen takes its title from the "key1" extra and closes when the
 * back icon is tapped.
 */
package com.alleno.prototype.module.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alleno.prototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** The plain web page screen: its title from the intent, and back closes it. */
@RunWith(ServerTestRunner.class)
public class ComWebviewActivityTest {

    @Test
    public void showsItsTitleAndBackCloses() {
        // "key1" carries the title and "key2" the page address. about:blank gives the web view a
        // page that needs no fetch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComWebviewActivity.class)
                .putExtra("key1", "问卷").putExtra("key2", "about:blank");
        ComWebviewActivity page = Robolectric.buildActivity(ComWebviewActivity.class, intent).setup().get();
        assertEquals("问卷", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // iv_left is the back control, and one click must leave the activity finishing.
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
    }
}
