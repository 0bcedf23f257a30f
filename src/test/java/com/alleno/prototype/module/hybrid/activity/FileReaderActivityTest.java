package com.alleno.prototype.module.hybrid.activity;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;

import com.alleno.prototype.widget.PicturePreviewDialog;
import com.alleno.txutils.util.SafeCheckConfig;
import com.alleno.txutils.util.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import com.alleno.prototype.module.mdt.MDTWebActivityTest;
import server.ServerTestRunner;

/** A page previews a file through the bridge (previewFile): a picture given as base64 opens in the picture viewer. */
@RunWith(ServerTestRunner.class)
public class FileReaderActivityTest {

    @Before
    public void setUp() throws Exception {
        SafeCheckConfig.Flags.skipCheck = true;
        ServerTestRunner.server().reset();
        SpUtils.put(null, "sp1", true);
    }

    @Test
    public void base64PictureOpensInThePictureViewer() throws Exception {
        WebView web = MDTWebActivityTest.openPage("https://portal.example:29081/front/ehospital-doctor-front/#/report");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        MDTWebActivityTest.call(web, "previewFile", new JSONObject().put("base64", base64).put("name", "检查单"), "cb1");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof PicturePreviewDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
