/*
 * Follows a check report from the patient's list through its detail to the image viewer. Each
 * screen is built by Robolectric from the intent the previous one started. The list receives a
 * patient from RecordScreens.patient, a start and end day, and a boolean under key2. The test
 * checks a row click, the detail's right-hand action and the viewer's WebView load, in that order.
 * Only the end of the viewer's URL, its path and query, is compared.
 */
package com.alleno.prototype.module.examine_check;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.case_history.RecordScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.RecordScreens;
import com.alleno.prototype.module.examine_check.activity.CheckDetailActivity;
import com.alleno.prototype.module.examine_check.activity.CheckImageWebviewActivity;
import com.alleno.prototype.module.examine_check.activity.CheckListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ServerTestRunner;

/** Check reports (检查报告): the patient's list, a report, and its images in the viewer. */
@RunWith(ServerTestRunner.class)
public class CheckListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Signs in before any screen is built, so the screens' requests run for a signed-in user.
        Screens.signIn("zhangwei", "heart2024");
    }

    @Test
    public void reportOpensItsImages() throws Exception {
        CheckListActivity list = Robolectric.buildActivity(CheckListActivity.class, new Intent()
                .putExtra("key1", RecordScreens.patient("2001")).putExtra("start_time", "2026-12-01")
                .putExtra("end_time", "2026-12-15").putExtra("key2", true)).setup().get();
        row(list.findViewById(R.id.xrv), "胸部CT平扫").performClick();
        // nextScreen gives the intent the list started. The detail is built from it, so it carries
        // whatever extras the row click put there.
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, nextScreen(list)).setup().get();
        // Read without waiting: the diagnosis is already in place once setup returns.
        assertEquals("双肺未见明显异常", ((TextView) detail.findViewById(R.id.tv_check_diagnosis)).getText().toString());
        detail.findViewById(R.id.tv_right).performClick();
        CheckImageWebviewActivity images = Robolectric.buildActivity(CheckImageWebviewActivity.class, nextScreen(detail)).setup().get();
        WebView web = images.findViewById(R.id.webview_common);
        // String.valueOf turns a missing URL into the text null, so the wait keeps polling rather
        // than throwing until the viewer loads. The check_sn value names the report whose images
        // are requested.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/pacs/view?check_sn=C2001-1")));
    }
}
