/*
 * Opens the pathology reports for one hospital stay, taps a report, and follows its PDF link into
 * the PDF screen. setUp grants storage permissions before any screen is built, so the PDF screen
 * does not stop at a permission request. Each screen is built from the intent the previous one
 * started. The test waits for the report's text and the PDF's page count, then checks the server's
 * request log for the PDF download.
 */
package com.alleno.prototype.module.examine_check;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.case_history.RecordScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.activity.ORDAndPRDPdfActivity;
import com.alleno.prototype.module.examine_check.activity.PathologicalReportActivity;
import com.alleno.prototype.module.examine_check.activity.PathologicalReportDetailActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** Pathology reports (病理报告): the stay's list, a report, and its PDF attachment. */
@RunWith(ServerTestRunner.class)
public class PathologicalReportActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void reportOpensItsPdf() throws Exception {
        // Here key1 carries the stay number as text, whereas the check and lab lists take a
        // patient object under that key.
        PathologicalReportActivity list = Robolectric.buildActivity(PathologicalReportActivity.class,
                new Intent().putExtra("key1", "ZY000000002001")).setup().get();
        // The row is found by a name shown on it.
        row(list.findViewById(R.id.xrv), "陈静").performClick();
        PathologicalReportDetailActivity detail = Robolectric.buildActivity(PathologicalReportDetailActivity.class, nextScreen(list)).setup().get();
        TextView tips = detail.findViewById(R.id.tv_tips);
        // The detail fills its fields after its own request returns, so the wait comes first. The
        // print state is read once the tips are shown.
        assertTrue(waitFor(() -> "符合动脉粥样硬化斑块".equals(tips.getText().toString())));
        assertEquals("已打印", ((TextView) detail.findViewById(R.id.tv_print_state)).getText().toString());
        detail.findViewById(R.id.tv_pdf).performClick();
        ORDAndPRDPdfActivity pdf = Robolectric.buildActivity(ORDAndPRDPdfActivity.class, nextScreen(detail)).setup().get();
        PDFView view = pdf.findViewById(R.id.pdfView);
        // A count of one means the viewer fetched the file and parsed its single page.
        assertTrue(waitFor(() -> view.getPageCount() == 1));
        // The log holds request lines as method and path; contains matches this exact line.
        assertTrue(ServerTestRunner.server().log.contains("GET /pathology/report/PR2001-1/pdf"));
    }
}
