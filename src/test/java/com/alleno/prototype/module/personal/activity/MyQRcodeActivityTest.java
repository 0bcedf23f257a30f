package com.alleno.prototype.module.personal.activity;

import com.alleno.prototype.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.util.DesUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerTestRunner;

/** My QR card: the doctor's name and department, and the QR image of the doctor's encrypted id. */
@RunWith(ServerTestRunner.class)
public class MyQRcodeActivityTest {

    /**
     * Signs in and opens the QR card. It checks the name and department labels and a 600×600
     * bitmap. It then decodes that bitmap with ZXing's QRCodeReader: the raw text must not contain
     * the id "101", and after DesUtils.decrypt it must contain "101" in quotes.
     */
    @Test
    public void theQrImageIsMade() throws Exception {
        Screens.signIn("zhangwei", "heart2024");
        MyQRcodeActivity activity = Robolectric.buildActivity(MyQRcodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQRcodeActivity.class)).setup().get();
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.tv_zxing_username)).getText().toString());
        assertEquals("心内科", ((TextView) activity.findViewById(R.id.tv_zxing_dept_name)).getText().toString());
        ImageView image = activity.findViewById(R.id.iv_zxing_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotNull(qr);
        assertEquals(600, qr.getWidth());
        assertEquals(600, qr.getHeight());

        // It reads back as the doctor's id, encrypted with the key made at run time.
        int[] pixels = new int[600 * 600];
        qr.getPixels(pixels, 0, 600, 0, 0, 600, 600);
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(600, 600, pixels)))).getText();
        // A raw text without "101" shows the id is not in plain form. The quoted "101" after
        // decryption shows it is the id field.
        assertFalse(content.contains("101"));
        assertTrue(DesUtils.decrypt(content).contains("\"101\""));
    }
}
