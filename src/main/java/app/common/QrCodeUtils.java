/*
 * Renders a string as a QR code bitmap with ZXing and can draw a logo scaled into its centre.
 * createQrCode encodes the text as UTF-8 at the highest error correction level and turns the
 * module matrix into ARGB pixels. It then hands the bitmap to overlayLogo, which composites the
 * logo onto a new bitmap and falls back to the plain code if drawing throws.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成
 *
 */
public class QrCodeUtils {

    /**
     * 生成带有‘图片’的二维码
     *
     * @param qrBitmap 二维码黑白的bitmap
     * @param logoBitmap logo图片
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }

        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        // logo大小为二维码整体大小的1/5
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
        // The logo is scaled by width only, and the same factor is used for both axes, so the logo
        // keeps its aspect ratio.
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The scale pivots on the bitmap centre, and the logo is drawn centred in unscaled
            // coordinates, so it ends up centred at a fifth of the code width. Example: a 500 px
            // code and a 200 px logo give factor 0.5; the logo drawn at 150,150 maps to 200..300,
            // a centred 100 px square.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = qrBitmap;
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 生成二维码bitmap，允许带logo
     *
     * @param content      二维码的内联信息
     * @param widthSize    二维码的宽度（单位像素）
     * @param heightSize   二维码的高度（单位像素）
     * @param logoBitmap   在二维码中间的logo图片
     * @param codeColor    二维码的颜色，如果是0默认为黑色
     * @return Bitmap      二维码图片
     */
    public static Bitmap createQrCode(String content, int widthSize, int heightSize, Bitmap logoBitmap, int codeColor) {
        try {
            if (null == content || "".equals(content)) {
                return null;
            }
            // 配置参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别设置
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            // Throws WriterException when the content cannot be encoded, which the catch below
            // turns into a null return.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthSize, heightSize, hst);

            // 生成图片像素，空白处为透明
            int[] pixels = new int[widthSize * heightSize];
            for (int y = 0; y < heightSize; y++) {
                for (int x = 0; x < widthSize; x++) {
                    if (matrix.get(x, y)) {
                        // A codeColor of 0 means opaque black; any other value is used as given,
                        // so a colour without an alpha byte draws transparent modules.
                        pixels[(y * widthSize + x)] = 0 == codeColor ? 0xff000000 : codeColor;
                    } else {
                        pixels[y * widthSize + x] = 0xffffff;
                    }
                }
            }

            // 生成二维码图片
            Bitmap qrBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, widthSize, 0, 0, widthSize, heightSize);

            // 生成带logo的二维码bitmap
            if (logoBitmap != null) {
                // overlayLogo may return the same bitmap or a new one; either way the result
                // replaces qrBitmap.
                qrBitmap = overlayLogo(qrBitmap, logoBitmap);
            }

            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
