/*
 * Opens a web page in the H5 container through MDTWebActivityTest's helpers and calls the bridge's
 * previewFile method with a request id. Base64 picture data goes straight to a
 * PicturePreviewDialog. A url makes the container start FileReaderActivity, which shows the given
 * name as its title and downloads the file into the "file_reader" cache subdirectory. The download
 * is checked by waiting until that directory holds one file with the content that the test server
 * sends for that path.
 */
package com.alleno.prototype.module.hybrid.activity;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.util.MediaFileUtils;
import com.blankj.utilcode.util.FileIOUtils;

import com.alleno.prototype.widget.PicturePreviewDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

import com.alleno.prototype.module.mdt.MDTWebActivityTest;
import server.ServerTestRunner;

/** A page previews a file through the bridge (previewFile): a picture given as base64 opens in the picture viewer, a file on the server is downloaded first. */
@RunWith(ServerTestRunner.class)
public class FileReaderActivityTest {

    @Test
    public void base64PictureOpensInThePictureViewer() throws Exception {
        WebView web = MDTWebActivityTest.openPage("https://portal.example:29081/front/ehospital-doctor-front/#/report");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 × 4 bitmap encoded as PNG gives real image bytes; they are wrapped as a data URI,
        // the form this base64 field is given in.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        MDTWebActivityTest.call(web, "previewFile", new JSONObject().put("base64", base64).put("name", "检查单"), "cb1");
        // The dialog is shown asynchronously after the bridge call, so it is polled for until it
        // is of the preview type and showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PicturePreviewDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void fileOnTheServerIsDownloadedToBePreviewed() throws Exception {
        WebView web = MDTWebActivityTest.openPage("https://portal.example:29081/front/ehospital-doctor-front/#/report");
        // The test server's base address comes from the server.url system property, so the
        // download goes to the local test server.
        String url = System.getProperty("server.url") + "front/docs/report.pdf";
        MDTWebActivityTest.call(web, "previewFile", new JSONObject().put("url", url).put("name", "检查报告.pdf"), "cb1");
        // The container starts the reader from posted work, so the looper is idled before the
        // started-screen queue is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FileReaderActivity reader = Robolectric.buildActivity(FileReaderActivity.class, started).setup().get();
        assertEquals("检查报告.pdf", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        File dir = MediaFileUtils.getCacheSubDir("file_reader");
        // Waits for exactly one downloaded file whose text contains the heading with the requested
        // path, which shows that the right file was fetched and fully written.
        assertTrue(waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1
                && FileIOUtils.readFile2String(dir.listFiles()[0]).contains("<h1>docs/report.pdf</h1>")));
    }
}
