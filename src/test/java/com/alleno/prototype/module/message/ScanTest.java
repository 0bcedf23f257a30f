/*
 * Drives the home screen's scan entry end to end under Robolectric. It opens the "+" popup from
 * the recent list's parent fragment and registers an activity that answers image capture. It then
 * follows the started intents to the QR scanner and answers its capture request with a picture of
 * a generated QR code. Last, it checks that the home screen starts the web screen carrying the
 * encoded link.
 */
package com.alleno.prototype.module.message;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.alleno.prototype.R;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.helper.QRCodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.ServerTestRunner;

/** "+" → scan: the camera's picture of a QR code is read and its link opens. */
@RunWith(ServerTestRunner.class)
public class ScanTest {

    /**
     * Matches the image-capture intent the scanner starts; the default category is included
     * because implicit activity starts carry CATEGORY_DEFAULT, so without it the package manager
     * would not resolve the registered camera.
     */
    private static IntentFilter cameraFilter() {
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    @Test
    public void aScannedLinkOpensInTheWebScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // The assertion fails if the recent list never appears in the home activity's fragment
        // manager within waitFor.
        assertTrue(waitFor(() -> ConversationListTest.recentList(home.getSupportFragmentManager()) != null));
        // The right-hand icon lives in the list's parent fragment's view, not in the list itself;
        // clicking it shows the popup read next.
        ConversationListTest.recentList(home.getSupportFragmentManager()).requireParentFragment()
                .requireView().findViewById(R.id.iv_right2).performClick();
        // Robolectric records the most recent popup window shown in the application, which here is
        // the menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.re_scan).performClick();

        // the device: a camera app, allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers a camera activity in the shadow package manager and gives it the capture
        // filter, so an app for image capture can be found.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, cameraFilter());
        // The scan click may start other activities first, so started intents are drained in order
        // until the one for QRCodeScanner; if the queue runs out, getNextStartedActivity returns
        // null and the loop throws NullPointerException.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!QRCodeScanner.class.getName().equals(scan.getComponent().getClassName())) {
            scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The capture request is read from the scanner activity's own shadow, not from the
        // application's.
        QRCodeScanner scanner = Robolectric.buildActivity(QRCodeScanner.class, scan).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(scanner).getNextStartedActivityForResult();
        // Skips other for-result starts; capture stays null if the scanner never asked for a
        // picture, and the assertion then shows the latest toast as its message.
        while (capture != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(scanner).getNextStartedActivityForResult();
        }
        assertTrue(Screens.latestToast(), capture != null);
        // the camera takes a picture of a QR code
        String link = "https://h5.example/checkin?dept=11";
        // Encodes the link into a 300 by 300 matrix; the loops copy it pixel for pixel, black
        // where a bit is set and white elsewhere.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Writes PNG bytes into qr_capture.jpg in the scanner's cache directory before the result
        // is delivered, so the file is present when the scanner handles the capture.
        ImageIO.write(picture, "png", new File(scanner.getCacheDir(), "qr_capture.jpg"));
        // Delivers RESULT_OK for the capture request with no data intent; the picture travels only
        // through the cache file.
        shadowOf(scanner).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // Once the scanner finishes, the web screen's intent is read from the home activity's
        // shadow, since that is where the start is recorded.
        assertTrue(waitFor(scanner::isFinishing));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(MDTWebActivity.class.getName(), web.getComponent().getClassName());
        // The activity_params extra is a serialized HybridActivityParams whose URL must equal the
        // encoded link exactly.
        assertEquals(link, ((HybridActivityParams) web.getSerializableExtra("activity_params")).getUrl());
    }
}
