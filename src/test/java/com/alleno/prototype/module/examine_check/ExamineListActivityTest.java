/*
 * Opens a patient's lab result list, taps one result, and checks that the result's rows reach the
 * detail page's WebView. The detail first loads a local asset page. Robolectric's WebView does not
 * run pages, so the test calls the client's onPageFinished itself. It then idles the main looper
 * so the data is pushed in. The last loaded URL changes from the asset to a javascript call
 * carrying the rows.
 */
package com.alleno.prototype.module.examine_check;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.module.case_history.RecordScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.RecordScreens;
import com.alleno.prototype.module.examine_check.activity.ExamineDetailActivity;
import com.alleno.prototype.module.examine_check.activity.ExamineListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.ServerTestRunner;

/** Lab results (检验报告): the patient's list, and a result's rows handed to the page that shows them. */
@RunWith(ServerTestRunner.class)
public class ExamineListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Signs in before the list is built, so its request is made for a signed-in user.
        Screens.signIn("zhangwei", "heart2024");
    }

    @Test
    public void resultRowsReachTheDetailPage() throws Exception {
        ExamineListActivity list = Robolectric.buildActivity(ExamineListActivity.class, new Intent()
                .putExtra("key1", RecordScreens.patient("2001")).putExtra("key2", true)).setup().get();
        row(list.findViewById(R.id.xrv), "血常规").performClick();
        // Built from the intent the row click started, so the detail receives the tapped result.
        ExamineDetailActivity detail = Robolectric.buildActivity(ExamineDetailActivity.class, nextScreen(list)).setup().get();
        WebView web = detail.findViewById(R.id.web_exam);
        assertEquals("file:///android_asset/exam_detail_new.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/exam_detail_new.html");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(web).getLastLoadedUrl();
        // On failure the message is the URL itself. The check requires a call to onDataReceived
        // with an array that holds a row's item name and its reference range.
        assertTrue(js, js.startsWith("javascript:onDataReceived([") && js.contains("血红蛋白") && js.contains("130-175"));
    }
}
