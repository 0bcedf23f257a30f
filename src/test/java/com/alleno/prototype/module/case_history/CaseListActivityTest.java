/*
 * Signs in, allows storage, then opens the progress-note list of stay ZY000000002001. Two notes
 * are tapped by title, and each must open a CommonPdfActivity whose PDFView loads a single page.
 * openPdf builds that screen and waits up to 4 s for the page.
 */
package com.alleno.prototype.module.case_history;

import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static com.alleno.prototype.module.case_history.RecordScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;


import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.activity.CaseListActivity;
import com.alleno.prototype.module.patient.activity.CommonPdfActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** Progress notes of a stay (病程记录), opened from the patient's detail; a note opens as a PDF. */
@RunWith(ServerTestRunner.class)
public class CaseListActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        // Granted before any screen is built, so the PDF screens find storage already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static PDFView openPdf(Intent intent) throws Exception {
        CommonPdfActivity pdf = Robolectric.buildActivity(CommonPdfActivity.class, intent).setup().get();
        PDFView view = pdf.findViewById(R.id.pdfView);
        // Both test documents have one page; waitFor polls until it is loaded or 4 s pass.
        assertTrue(waitFor(() -> view.getPageCount() == 1));
        return view;
    }

    @Test
    public void notesOpenAsPdf() throws Exception {
        // The stay number travels in the key1 extra.
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class,
                new Intent().putExtra("key1", "ZY000000002001")).setup().get();
        // the first-course note comes with its PDF, the daily note's PDF is fetched when opened
        row(list.findViewById(R.id.xrv), "首次病程记录").performClick();
        Intent first = nextScreen(list);
        assertEquals(CommonPdfActivity.class.getName(), first.getComponent().getClassName());
        openPdf(first);
        row(list.findViewById(R.id.xrv), "日常病程记录").performClick();
        openPdf(nextScreen(list));
        // The server log proves that the daily note's PDF, P2001-2, was fetched on opening.
        assertTrue(ServerTestRunner.server().log.contains("GET /progress/P2001-2"));
    }
}
