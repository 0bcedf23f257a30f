/*
 * Walks from the operation list of stay ZY000000002001 to the first record's detail and taps its
 * PDF button; pdfOfFirstRecord returns the intent that the tap starts. In one test the PDF screen
 * requests storage, the test grants it, and a one-page PDF is fetched from the server. In the
 * other, storage is granted first and the server answers 500 for that PDF, so an error text must
 * show and the PDF view be gone.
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
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;


import com.alleno.prototype.R;
import com.alleno.prototype.Screens;
import com.alleno.prototype.module.case_history.activity.ORDAndPRDPdfActivity;
import com.alleno.prototype.module.case_history.activity.OperationRecordDetailActivity;
import com.alleno.prototype.module.case_history.activity.OperationRecordsActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** Operation records (手术记录): list, detail, and the record's PDF once storage may be used. */
@RunWith(ServerTestRunner.class)
public class OperationRecordsActivityTest {
    /**
     * The same order is used for the grant results below, so index 0 is the read permission.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
    }

    /** The PDF screen for the record's PDF, as the detail screen's PDF button opens it. */
    private static Intent pdfOfFirstRecord() throws Exception {
        OperationRecordsActivity list = Robolectric.buildActivity(OperationRecordsActivity.class,
                new Intent().putExtra("key1", "ZY000000002001")).setup().get();
        row(list.findViewById(R.id.xrv), "冠状动脉支架植入术").performClick();
        OperationRecordDetailActivity detail = Robolectric.buildActivity(OperationRecordDetailActivity.class, nextScreen(list)).setup().get();
        assertEquals("局部麻醉", ((TextView) detail.findViewById(R.id.tv_narcosis_way)).getText().toString());
        detail.findViewById(R.id.tv_pdf).performClick();
        return nextScreen(detail);
    }

    @Test
    public void recordPdfOpensOnceStorageIsAllowed() throws Exception {
        ORDAndPRDPdfActivity pdf = Robolectric.buildActivity(ORDAndPRDPdfActivity.class, pdfOfFirstRecord()).setup().get();
        // the system asks for storage first; the user allows it
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(pdf).getLastRequestedPermission().requestedPermissions[0]);
        // Granted in the shadow first, so any later permission check by the screen passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric shows no permission dialog, so the result is handed over by hand, with one
        // grant per entry of STORAGE.
        pdf.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        PDFView view = pdf.findViewById(R.id.pdfView);
        assertTrue(waitFor(() -> view.getPageCount() == 1));
        // The PDF came from the record's endpoint on the server.
        assertTrue(ServerTestRunner.server().log.contains("GET /operation/record/OR2001-1/pdf"));
    }

    @Test
    public void failedDownloadShowsTheError() throws Exception {
        // With storage allowed in advance, the PDF screen goes straight to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Intent intent = pdfOfFirstRecord();
        // Outages map a method and path to a status; it is set after the list and detail have
        // loaded, so the download is what fails.
        ServerTestRunner.server().outages.put("GET /operation/record/OR2001-1/pdf", 500);
        ORDAndPRDPdfActivity pdf = Robolectric.buildActivity(ORDAndPRDPdfActivity.class, intent).setup().get();
        TextView error = pdf.findViewById(R.id.tv_error);
        // Polls up to 4 s for the error view to become visible with some text in it.
        assertTrue(waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0));
        // The PDF view is hidden when the download has failed.
        assertEquals(View.GONE, pdf.findViewById(R.id.pdfView).getVisibility());
    }
}
