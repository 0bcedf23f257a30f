/*
 * Manages app cache folders and moves media data between content URIs, base64 strings, cache files
 * and the public Downloads folder. Incoming data is first written to a cache file, and
 * getFileNameInDir keeps any supplied name as a last path segment inside the target folder.
 * copyToDownloads then copies that file into Downloads on an IO thread. On Android 10 and later it
 * goes through MediaStore, and before that it is a direct file copy. The final path or an error
 * message goes to a ResultCallback. Name helpers split file names, make them unique, and classify
 * them by extension.
 */
package com.alleno.txutils.util;


import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;


import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.alleno.txutils.widget.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

import callback.ResultCallback;
import kotlin.Triple;

public class MediaFileUtils {
    /**
     * Lower-case extensions that isDocumentFile matches case-insensitively; archives and apk count
     * as documents here.
     */
    private static final List<String> documentExtensions = Arrays.asList("doc", "docx", "xls", "xlsx", "pdf", "ppt", "pptx", "zip", "rar", "apk");

    /**
     * Deletes the whole internal cache directory, including media_cache and any other folder made
     * by getCacheSubDir. Those folders are made again the next time getCacheSubDir runs.
     */
    public static void clearCache() {
        deleteFile(getCacheDir());
    }

    public static void deleteFile(File file) {
        FileUtils.delete(file);
    }

    /**
     * 获取base64编码的文件的文件后缀
     */
    public static String getBase64Extension(String base64) {
        try {
            // Everything after the first comma is the payload, which skips a data URI header such
            // as "data:image/png;base64,". With no comma, indexOf gives -1 and the whole string is
            // decoded.
            int index  = base64.indexOf(",");
            String base64Str = base64.substring(index + 1);
            byte[] fileData = Base64.decode(base64Str, Base64.DEFAULT);
            // The type is first sniffed from the leading bytes of the decoded data. If that yields
            // no extension or throws, the type declared in the header is tried next.
            String contentType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(fileData));
            MimeTypeMap mtm = MimeTypeMap.getSingleton();
            String ext = mtm.getExtensionFromMimeType(contentType);
            if (!TextUtils.isEmpty(ext)) {
                return ext.toLowerCase();
            }
        } catch (Exception ignore) {
        }

        try {
            // The fallback reads the header text between the first '/' and the first ';', so
            // "data:image/png;base64,..." gives "png". If ';' is missing or comes before '/',
            // substring throws and the method returns an empty string.
            int end = base64.indexOf(";");
            int start = base64.indexOf("/");

            String ext = base64.substring(start + 1, end);
            if (!TextUtils.isEmpty(ext)) {
                return ext.toLowerCase();
            }
        } catch (Exception ignore) {
        }

        return "";
    }

    /**
     * Splits at the last dot into a base name and an extension without the dot, so "a.b.pdf" gives
     * ("a.b", "pdf"). A leading dot, as in ".env", is not a separator. Empty input gets the
     * current millis as its name and no extension.
     */
    public static Pair<String, String> splitFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return Pair.create(TimeUtils.getNowMills() + "", "");
        }
        String name = fileName;
        String format = "";//文件类型
        int indexOf = fileName.lastIndexOf(".");
        if (indexOf > 0) {
            name = fileName.substring(0, indexOf);
            try {
                format = fileName.substring(indexOf + 1);
            } catch (Exception ignore) {
            }
        }
        return Pair.create(name, format);
    }

    @Nullable
    public static String getDisplayName(Uri uri) {
        String displayName = null;
        try {
            if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (columnIndex != -1) {
                            displayName = cursor.getString(columnIndex);
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return displayName;
    }

    /**
     * 媒体文件缓存文件夹
     */
    public synchronized static File getMediaCacheDir() {
        return getCacheSubDir("media_cache");
    }

    /**
     * Whether the url's path ends in a file name with an extension, e.g. "https://h/a/b.pdf?x=1";
     * query and fragment are ignored.
     */
    public static boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.split("[?#]", 2)[0];
        // With no '/', lastIndexOf is -1 and the whole path is used. The dot must be neither first
        // nor last, so ".pdf" and "b." are rejected.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 && dot < name.length() - 1;
    }

    /**
     * 获取缓存目录
     */
    public static File getCacheDir() {
        return FileUtils.getFileByPath(PathUtils.getInternalAppCachePath());
    }

    public synchronized static File getCacheSubDir(String dirName) {
        // Makes the folder if it is absent before returning it. Synchronized so that concurrent
        // callers do not race to create the same folder.
        File file = new File(getCacheDir().getAbsolutePath() + "/" + dirName);
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * 获取外部缓存目录
     */
    public static File getExternalCacheDir() {
        return FileUtils.getFileByPath(PathUtils.getExternalAppCachePath());
    }

    public static synchronized File getExternalCacheSubDir(String dirName) {
        // Same create-if-absent pattern as getCacheSubDir, but under the external app cache.
        File file = new File(getExternalCacheDir().getAbsolutePath() + "/" + dirName);
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * 在目标文件夹中获取唯一的文件路径，如文件路径已存在，则在相应文件名后加【(1)、（2）...】
     */
    public static String getAvailableFilePath(File targetDir, String displayName) {
        // Returns only a file name, not a full path. An empty name yields the current millis, with
        // no extension and no existence check.
        if (TextUtils.isEmpty(displayName)) {
            return TimeUtils.getNowMills() + "";
        }
        String name = displayName;
        String format = "";//文件类型
        int indexOf = displayName.lastIndexOf(".");
        if (indexOf > 0) {
            name = displayName.substring(0, indexOf);
            // Unlike in splitFileName, format keeps its dot so it can be appended directly:
            // "a.pdf" gives "a" and ".pdf".
            format = displayName.substring(indexOf);
        }

        File file = new File(targetDir, displayName);
        int i = 1;
        // Counts up until a free name is found: if a.pdf and a(1).pdf both exist, the result is
        // a(2).pdf.
        while (file.exists()) {
            String newDisplayName = StringUtils.format("%s(%d)%s", name, i, format);
            file = new File(targetDir, newDisplayName);
            i++;
        }
        return FileUtils.getFileName(file);
    }

    /**
     * 根据扩展名判断是否是文档类型
     */
    public static boolean isDocumentFile(String displayName) {
        // Compares against the extension FileUtils extracts from the name, so "Report.PDF"
        // matches. A null name or one with no extension never matches.
        if (!TextUtils.isEmpty(displayName)) {
            for (String type : documentExtensions) {
                if (StringUtils.equalsIgnoreCase(type, FileUtils.getFileExtension(displayName))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * base64编码的二进制文件存为本地文件，再复制到下载目录
     */
    public static void saveBase64File(Context context, String base64FileStr, String displayName, ResultCallback callback) {
        // Strips any data URI header the same way getBase64Extension does, then decodes the
        // payload. A malformed payload makes Base64.decode throw to the caller.
        int index  = base64FileStr.indexOf(",");
        String base64Str = base64FileStr.substring(index + 1);
        byte[] fileData = Base64.decode(base64Str, Base64.DEFAULT);

        String path;
        String extension;
        // A usable display name is kept as its last path segment in the cache root. Otherwise the
        // file is named by the current millis plus the extension guessed from the data, for
        // example "<millis>.png" for PNG data.
        String fileName = getFileNameInDir(getCacheDir(), displayName);
        if (fileName != null) {
            path = getCacheDir() + "/" + fileName;
        } else {
            extension = getBase64Extension(base64FileStr);
            path = getCacheDir() + "/" + TimeUtils.getNowMills();
            if (!TextUtils.isEmpty(extension)) {
                path += "." + extension;
            }
        }
        // Writes into the cache root and overwrites any file with the same name there.
        FileIOUtils.writeFileFromBytesByStream(path, fileData);
        File file = FileUtils.getFileByPath(path);
        // displayName becomes the name actually written, and mimeType is passed as null, so
        // copyToDownloads derives the MIME type from that file's extension.
        displayName = FileUtils.getFileName(path);
        copyToDownloads(context, file, null, displayName, callback);
    }

    /**
     * 复制文件到下载目录，成功时回调目标文件路径；
     * 若插入MediaStore失败，则在文件名后加上（时间戳）重试
     *
     * @param mimeType source文件的MimeType，为空时根据扩展名获取
     * @param displayName 复制后的文件名
     */
    public static void copyToDownloads(final Context context, final File source, @Nullable final String mimeType, final String displayName, ResultCallback callback) {
        // The loading dialog shown here is dismissed in onSuccess. The Triple carries a success
        // flag, the final download path and an error message.
        LoadingDialog.showLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Triple<Boolean, String, String>>() {
            @Override
            public Triple<Boolean, String, String> doInBackground() {
                String downloadPath = Environment.DIRECTORY_DOWNLOADS;
                File downloadDir = FileUtils.getFileByPath(PathUtils.getExternalDownloadsPath());
                // The free name is checked against the Downloads folder on disk, so an existing
                // a.pdf there turns the name into a(1).pdf before MediaStore sees it.
                String name = getAvailableFilePath(downloadDir, displayName);
                String _mimeType = mimeType;
                // From Android 10 (API 29), the file is inserted through MediaStore Downloads with
                // a display name, a MIME type and a relative path. Earlier versions copy straight
                // to the Downloads path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    // 设置文件mime
                    if (TextUtils.isEmpty(_mimeType)) {
                        String extension = FileUtils.getFileExtension(source);
                        if (TextUtils.isEmpty(extension)) {
                            extension = FileUtils.getFileExtension(displayName);
                        }
                        if (!TextUtils.isEmpty(extension)) {
                            _mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                    }
                    if (!TextUtils.isEmpty(_mimeType)) {
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, _mimeType);
                    }
                    //设置下载的路径
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadPath);

                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    // Insert failed: tries the insert once more under a name with a "(…)" suffix,
                    // within this same task.
                    if (uri == null) {
                        //重命名
                        Pair<String, String> pair = MediaFileUtils.splitFileName(name);
                        // The retry puts millis in parentheses before the extension, so "a.pdf"
                        // becomes "a(<millis>).pdf". A name without an extension gets none
                        // appended.
                        String newDisplayName = String.format("%s(%s)%s", pair.first, TimeUtils.getNowMills(), TextUtils.isEmpty(pair.second) ? "" : "." + pair.second);
                        name = newDisplayName;
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                        uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    //写入文件
                    if (uri != null) {
                        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                             FileInputStream inputStream = new FileInputStream(source)) {
                            // Copies in 1 KB chunks. read returns -1 at the end of the file, which
                            // ends the loop.
                            byte[] bytes = new byte[1024];
                            int len;
                            while ((len = inputStream.read(bytes)) > 0) {
                                if (outputStream != null) {
                                    outputStream.write(bytes, 0, len);
                                }
                            }
                            // The reported path is rebuilt from the Downloads folder and the final
                            // name, including any retry suffix.
                            String downloadFilePath = downloadDir + "/" + name;
                            return new Triple<>(true, downloadFilePath, "");
                        } catch (Exception e) {
                            // Open and copy failures report the exception message, which may be
                            // null.
                            return new Triple<>(false, "", e.getMessage());
                        }
                    } else {
                        //下载出错
                        return new Triple<>(false, "", "下载失败，请稍后再试");
                    }
                } else {
                    String downloadFilePath = downloadDir + "/" + name;
                    // The boolean result of the copy alone decides success or failure.
                    boolean isSuccess = FileUtils.copy(source, FileUtils.getFileByPath(downloadFilePath));
                    if (isSuccess) {
                        return new Triple<>(true, downloadFilePath, "");
                    } else {
                        return new Triple<>(false, "", "下载失败，请稍后再试");
                    }

                }
            }

            @Override
            public void onSuccess(Triple<Boolean, String, String> result) {
                // Dismisses the dialog for both outcomes. With a null callback, the result is
                // dropped.
                LoadingDialog.dismissLoading();
                boolean isSuccess = result.component1();
                String downloadPath = result.component2();
                String msg = result.component3();
                if (isSuccess) {
                    if (callback != null) {
                        callback.success(downloadPath);
                    }
                } else {
                    if (callback != null) {
                        callback.error(msg);
                    }
                }
            }

        });
    }

    /**
     * content uri转为文件
     */
    @Nullable
    public static File uriToFile(Uri uri) {
        // Reads the whole URI content into memory and writes it to media_cache. The file takes the
        // provider's display name if that passes getFileNameInDir. Otherwise it is a new temp file
        // with a tmp_media_file prefix and the extension of the URI path. Any exception or failed
        // write gives null.
        try {
            String displayName = getDisplayName(uri);
            String extension = FileUtils.getFileExtension(uri.getPath());
            byte[] data = UriUtils.uri2Bytes(uri);
            File dir = getMediaCacheDir();
            String ext = TextUtils.isEmpty(extension) ? "" : "." + extension;
            File file;
            String fileName = getFileNameInDir(dir, displayName);
            if (fileName != null) {
                // A file with the same display name already in media_cache is overwritten, unlike
                // the numbered names that getAvailableFilePath produces.
                file = new File(dir, fileName);
            } else {
                file = File.createTempFile("tmp_media_file", ext, dir);
            }
            byte[] bytes = data;
            boolean result = FileIOUtils.writeFileFromBytesByStream(file, bytes);
            if (result) {
                return file;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * 取文件名的最后一段，且保证其位于目标文件夹内；无效时返回null
     */
    @Nullable
    private static String getFileNameInDir(File dir, String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            return null;
        }
        // Reduces the name to its last path segment, so "../x/a.pdf" becomes "a.pdf".
        String name = new File(displayName).getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // Canonical paths resolve "." and ".." segments and symbolic links before the
            // containment test. If either resolution fails, the result is null.
            String dirPath = dir.getCanonicalPath();
            String filePath = new File(dir, name).getCanonicalPath();
            // The separator is appended so that a sibling such as /cache-x does not count as
            // inside /cache. A name of ".." resolves to the parent and fails the test.
            if (filePath.startsWith(dirPath + File.separator)) {
                return name;
            }
        } catch (IOException ignore) {
        }
        return null;
    }

}
