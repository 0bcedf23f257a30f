// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): SandboxTransformUtils.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies selected media into the app's own storage. */
public final class SandboxTransformUtils {
    private SandboxTransformUtils() {
    }

    /**
     * Copies url (a content/file Uri or a file path) into the app's files directory and returns the
     * copy's path, or null when it cannot be read.
     */
    public static String copyPathToSandbox(Context context, String url, String mineType) {
        String extension = mineType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mineType);
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, "Sandbox");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        Uri uri = Uri.parse(url);
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(url)
                : context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
