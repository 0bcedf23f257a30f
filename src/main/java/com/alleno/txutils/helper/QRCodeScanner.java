/*
 * Reads a QR code or barcode from a still picture rather than a live preview. It opens the camera
 * app on first start and whenever the scan area is tapped, or lets the user pick an image. The
 * chosen picture is decoded with ZXing off the main thread. The static callback from startScan
 * gets the text once and the page closes; a failed decode leaves the page open for another try.
 * Captures go to one fixed cache file, so each photo overwrites the last.
 */
package com.alleno.txutils.helper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.alleno.txutils.databinding.ActivityCustomCaptureBinding;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.ToastHelper2;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页：拍照或从相册选图，用 zxing 识别其中的二维码/条码，把文本交给 startScan 的回调
 */
public class QRCodeScanner extends AppCompatActivity {

    public interface ScanCallback {
        void onResult(String result);
    }

    /**
     * The two request codes tell the camera result apart from the gallery result in
     * onActivityResult.
     */
    private static final int REQUEST_TAKE_PICTURE = 7101;
    private static final int REQUEST_PICK_IMAGE = 7102;
    /**
     * 识别前把图片缩到长边不超过该值
     */
    private static final int MAX_SIDE = 1600;

    /**
     * 只保存最近一次扫码的回调，识别成功后交付并清空
     */
    private static ScanCallback scanCallback;

    private ActivityCustomCaptureBinding binding;
    private File pictureFile;

    /**
     * Only one callback is kept: a second startScan before a result replaces the first, and the
     * earlier caller is never called.
     */
    public static void startScan(ScanCallback callback) {
        scanCallback = callback;
        ActivityUtils.startActivity(QRCodeScanner.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pictureFile = new File(getCacheDir(), "qr_capture.jpg");

        binding.tvTitle.setText("扫一扫");
        // 没有实时预览，闪光灯无从开启
        binding.ivFlashLight.setVisibility(View.GONE);
        binding.ivFlashLight1.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivSelectImage.setOnClickListener(v -> pickImage());
        binding.flZxingContainer.setOnClickListener(v -> takePicture());

        // Only on a fresh start; after the activity is recreated (for example on rotation), the
        // camera isn't opened again.
        if (savedInstanceState == null) {
            takePicture();
        }
    }

    private void takePicture() {
        // The capture intent is built only once CAMERA permission is granted. The camera app
        // writes into pictureFile through the uri from UriUtils.file2Uri, and the grant flags
        // allow that write.
        PermissionRequester.with(Manifest.permission.CAMERA).setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(pictureFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A null result means no app handles image capture, so the user is told to pick
                // from the album instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_TAKE_PICTURE);
                } else {
                    ToastHelper2.showShortToast("未找到相机，请从相册选择");
                }
            }

            @Override
            public void onDenied() {
                ToastHelper2.showShortToast("需要相机权限才能扫码");
            }
        }).request();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick returns here and leaves the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_TAKE_PICTURE) {
            // The capture result carries no data uri; the photo is read back from pictureFile.
            uri = Uri.fromFile(pictureFile);
        } else if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            uri = data.getData();
        }
        if (uri != null) {
            decodeAsync(uri);
        }
    }

    private void decodeAsync(final Uri uri) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // Loading and decoding run on ThreadUtils' cached pool; onSuccess and onFail come
                // back on the main thread.
                Bitmap bitmap = loadBitmap(uri);
                return bitmap == null ? null : decode(bitmap);
            }

            @Override
            public void onSuccess(String result) {
                onDecoded(result);
            }

            @Override
            public void onFail(Throwable t) {
                // Any exception while loading or decoding is handled the same as finding no code.
                onDecoded(null);
            }
        });
    }

    /**
     * 识别失败留在本页，可重拍或换图
     */
    private void onDecoded(String result) {
        if (result == null || result.isEmpty()) {
            ToastHelper2.showShortToast("未发现二维码/条码");
            return;
        }
        // The callback is taken and cleared before finish and delivery, so it fires at most once.
        ScanCallback callback = scanCallback;
        scanCallback = null;
        finish();
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private Bitmap loadBitmap(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For a 4000×3000 image: 4000/1 = 4000,
        // 4000/2 = 2000, then 4000/4 = 1000 ≤ 1600, so sampleSize is 4 and the image loads at
        // about 1000×750. If the size can't be read, outWidth is -1 and the loop doesn't run.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The stream is opened again because the bounds pass has already read the first one;
        // decodeStream returns null for data it can't decode.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * @return 识别出的文本，没有码时为 null
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int per pixel, so 1000×750 needs 750,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // HybridBinarizer is tried first. On a ReaderException the reader is reset and the
            // same pixels are tried again with GlobalHistogramBinarizer.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            reader.reset();
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
        } catch (ReaderException e) {
            // When neither binarizer finds a code the result is null; finally resets the reader in
            // every case.
            return null;
        } finally {
            reader.reset();
        }
    }
}
