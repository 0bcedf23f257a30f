/*
 * Previews a file given as a web URL, a local path or a base64 string, showing images in a picture
 * preview dialog and passing every other file to a PDF view. The static start methods put fileUrl,
 * fileName and fileNameByBase64 into the intent extras. Only parseIntent copies them into fields,
 * and only setTitleName calls it, so loadSource sees fileUrl only if the base class calls
 * setTitleName before initData. Web URLs are downloaded into a cache subdirectory before display;
 * local paths go straight to displayPdf. Any file the PDF view cannot open leads to a dialog that
 * offers to save it. That cache directory is emptied before each base64 decode, before each
 * download and when the activity is destroyed.
 */
package com.alleno.prototype.module.hybrid.activity;


import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.widget.PicturePreviewDialog;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.TxHttpUtils;
import com.alleno.txutils.helper.FileDownloader;
import com.alleno.txutils.network.callback.FileCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileReaderActivity extends BaseTitleActivity {
    /**
     * An "http" prefix sends this through download-then-preview; any other value is treated as a
     * local file path.
     */
    private String fileUrl;
    private String fileName;
    /**
     * Set only by the three-argument start that startBase64 uses, and used as the save name for
     * local files when fileName is empty.
     */
    private String fileNameByBase64;
    /**
     * Bound in initView; displayPdf loads every non-image file into it.
     */
    private PDFView pdfView;

    /**
     * @param fileUrl 网络路径或本地路径
     */
    public static void start(String fileUrl) {
        // An empty name makes setTitleName derive the title from the URL instead.
        start(fileUrl, "");
    }

    /**
     * @param fileUrl  网络路径或本地路径
     * @param fileName 文件名称
     */
    public static void start(String fileUrl, String fileName) {
        if (TextUtils.isEmpty(fileUrl)) {
            ToastHelper2.showShortToast("文件URI不能为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("fileName", fileName);
        ActivityUtils.startActivity(bundle, FileReaderActivity.class);
    }

    /**
     * @param base64Url base64编码，当前只支持图片和pdf格式
     */
    public static void startBase64(String base64Url) {
        startBase64(base64Url, "");
    }

    /**
     * Decodes on an IO thread into the reader cache directory, then shows an image dialog directly
     * or opens this activity on the written file.
     */
    public static void startBase64(String base64Url, String fileName) {
        if (TextUtils.isEmpty(base64Url)) {
            ToastHelper2.showShortToast("文件信息不能为空");
            return;
        }
        // Stays true until onSuccess runs, so the delayed runnable shows the loading dialog only
        // when decoding takes longer than 500 ms.
        AtomicBoolean dismissDialog = new AtomicBoolean(true);
        Activity top = ActivityUtils.getTopActivity();
        LoadingDialog loadingDialog = null;
        // With no top activity there is no loading dialog; the decode still runs.
        if (top != null) {
            loadingDialog = new LoadingDialog(top);
        }
        LoadingDialog finalLoadingDialog = loadingDialog;
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (dismissDialog.get() && finalLoadingDialog != null) {
                finalLoadingDialog.show();
            }
        }, 500);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                String filePath = "";
                try {
                    // Clears the previous decode first, so the cache holds at most this call's
                    // output.
                    FileUtils.deleteFilesInDir(getReaderDirPath());
                    // Drops any data URI header up to the first comma, e.g.
                    // "data:image/png;base64,AAAA" gives "AAAA"; with no comma indexOf is -1 and
                    // substring(0) keeps the whole string.
                    String base64 = base64Url.substring(base64Url.indexOf(",") + 1);
                    // Hashes the full input, header included, so the same input always gets the
                    // same file name.
                    String md5File = EncryptUtils.encryptMD5ToString(base64Url);
                    // Invalid base64 throws here and lands in the catch, which returns an empty
                    // path.
                    byte[] data = Base64.decode(base64, Base64.DEFAULT);
                    //图片
                    filePath = MediaFileUtils.getCacheSubDir("file_reader") + "/" + md5File + ".png";
                    // The bytes count as an image only when they decode to a bitmap, the PNG save
                    // succeeds and the saved file reads back as an image.
                    boolean ret = ImageUtils.save(ImageUtils.bytes2Bitmap(data), filePath, Bitmap.CompressFormat.PNG, false);
                    //保存图片文件成功并且是图片
                    if (ret && ImageUtils.isImage(filePath)) {
                        return filePath;
                    }
                    //其他文件
                    filePath = MediaFileUtils.getCacheSubDir("file_reader") + "/" + md5File + ".pdf";
                    boolean ret2 = FileIOUtils.writeFileFromBytesByStream(filePath, data);
                    return ret2 ? filePath : "";
                } catch (Exception e) {
                    // An empty path is reported by onSuccess as a file error.
                    return "";
                }
            }

            @Override
            public void onSuccess(String filePath) {
                //通知loading dialog取消显示
                dismissDialog.set(false);
                // The flag covers a delayed show that has not fired yet; this dismiss covers one
                // that already has.
                if (finalLoadingDialog != null) {
                    finalLoadingDialog.dismiss();
                }
                if (TextUtils.isEmpty(filePath)) {
                    ToastHelper2.showShortToast("文件异常");
                    return;
                }
                //图片则使用图片预览窗口
                if (ImageUtils.isImage(filePath)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(filePath);
                    // Images never start this activity; the preview opens over whatever activity
                    // is on top.
                    PicturePreviewDialog.show2(ActivityUtils.getTopActivity(), list, 0);
                } else {
                    // The save name is the value of TimeUtils.getNowMills() plus "." plus the suffix from the
                    // base64 header, or the bare value when no suffix is found. For example, 123
                    // and "pdf" give "123.pdf".
                    String currentTimeMillis = String.valueOf(TimeUtils.getNowMills());
                    String suffix = MediaFileUtils.getBase64Extension(base64Url);
                    String postfixName = "";
                    if (TextUtils.isEmpty(suffix)) {
                        postfixName = currentTimeMillis;
                    } else {
                        postfixName = currentTimeMillis + "." + suffix;
                    }
                    String path = filePath;
                    String name = fileName;
                    String nameByBase64 = postfixName;
                    // The cache .pdf path becomes fileUrl; the timestamp name is used only when
                    // the user saves the file.
                    FileReaderActivity.start(path, name, nameByBase64);
                }
            }
        });

    }

    /**
     * Shared by startBase64, downloadAndShow and onDestroy, which all write to or clear this one
     * directory.
     */
    private static String getReaderDirPath() {
        return MediaFileUtils.getCacheSubDir("file_reader").getAbsolutePath();
    }

    /**
     * @param fileUrl          网络路径或本地路径
     * @param fileName         文件名称
     * @param fileNameByBase64 文件名称，base64参数
     */
    public static void start(String fileUrl, String fileName, String fileNameByBase64) {
        if (TextUtils.isEmpty(fileUrl)) {
            ToastHelper2.showShortToast("文件URI不能为空");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("fileName", fileName);
        bundle.putString("fileNameByBase64", fileNameByBase64);
        ActivityUtils.startActivity(bundle, FileReaderActivity.class);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_web_file_reader;
    }

    @Override
    public void initData() {
        // Relies on fileUrl having been read by parseIntent from setTitleName.
        loadSource(fileUrl);
    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdf_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every cached preview, including decoded base64 files and downloads.
        FileUtils.deleteFilesInDir(getReaderDirPath());
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        // The only place the intent extras are copied into fields.
        parseIntent();
        String titleName = "文件预览";
        //优先使用传参的文件名
        if (!TextUtils.isEmpty(fileName)) {
            titleName = fileName;
        } else {
            try {
                //文件名称处理
                if (MediaFileUtils.isFileUrl(fileUrl)) {
                    titleName = FileUtils.getFileName(fileUrl);
                    titleName = EncodeUtils.urlDecode(titleName);
                }
            } catch (Exception e) {
            }
        }
        tvTitle.setText(titleName);
    }

    /**
     * 解析参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        fileUrl = intent.getStringExtra("fileUrl");
        fileName = intent.getStringExtra("fileName");
        fileNameByBase64 = intent.getStringExtra("fileNameByBase64");
    }

    /**
     * 解析文件地址并加载文件
     * 文件地址为URL时先下载再预览
     */
    private void loadSource(String fileUrl) {
        // Nothing can be shown, so the activity closes at once.
        if (TextUtils.isEmpty(fileUrl)) {
            ToastHelper2.showShortToast("文件路径无效");
            finish();
            return;
        }

        //设置下载按钮
        showDownloadButton(fileUrl);
        //网络文件
        if (fileUrl.startsWith("http")) {
            downloadAndShow(fileUrl);
        } else {
            //本地文件
            File file = FileUtils.getFileByPath(fileUrl);
            // Local files of any type are tried as PDF; a failure leads to the unsupported dialog.
            displayPdf(file);
        }
    }

    private void displayPdf(File file) {
        try {
            // A missing path or a directory skips the PDF view and shows the dialog directly.
            if (FileUtils.isFile(file)) {
                // onError reports load failures that occur after load() has been called.
                pdfView.fromFile(file)
                        .onError((throwable) -> onPdfLoadError(throwable)).load();
            } else {
                //无法预览弹窗提示下载
                showUnsupportedDialog();
            }
        } catch (Exception e) {
            // Catches exceptions thrown while building or starting the load.
            showUnsupportedDialog();
        }
    }

    private void onPdfLoadError(Throwable throwable) {
        LogUtils.wTag("file reader", throwable.getMessage());
        //无法预览
        showUnsupportedDialog();
    }

    private void showUnsupportedDialog() {
        // Cancel closes the activity; confirm saves the file through the download button and then
        // closes.
        CustomDialog.create(FileReaderActivity.this).setTitleText("提示")
                .setContent("暂不支持该类型文件预览，请下载查看")
                .setCancelButton("取消", (dialog, v) -> onCancelClick(dialog, v))
                .setConfirmButton("下载查看", (dialog, v) -> onDownloadConfirmClick(dialog, v))
                .present(false);
    }

    private void onCancelClick(CustomDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    private void onDownloadConfirmClick(CustomDialog dialog, View v) {
        // Runs the downloadFile listener from showDownloadButton, so the save starts before the
        // activity finishes.
        tvRight.performClick();
        dialog.dismiss();
        finish();
    }

    private void showDownloadButton(String fileUrl) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("下载");
        // The listener keeps the URL passed to loadSource, not the current field value.
        tvRight.setOnClickListener(v -> downloadFile(fileUrl, v));
    }

    /**
     * 下载文件到手机
     */
    private void downloadFile(String fileUrl, View v) {
        // Web files go through FileDownloader; local files are copied into Downloads with
        // DownloadListener reporting the result.
        if (fileUrl.startsWith("http")) {
            //未传文件名时以文件的MD5命名
            String fileNameLocal = !TextUtils.isEmpty(fileName) ? fileName : buildLocalFileName(fileUrl);
            //文件下载
            FileDownloader downloader = new FileDownloader();
            downloader.startDownload(fileUrl, fileNameLocal, "doc", null, fileNameLocal, fileNameLocal, (Integer code, File it) -> {
                return null;
            });
            // The toast appears as soon as the download starts; the completion callback does
            // nothing and returns null.
            ToastHelper2.showLongToast("文件已开始下载，可在通知栏查看");
        } else {
            //本地文件
            String fileNameLocal = !TextUtils.isEmpty(fileName) ? fileName : fileNameByBase64;
            File file = FileUtils.getFileByPath(fileUrl);
            MediaFileUtils.copyToDownloads(this, file, null, fileNameLocal, new DownloadListener(this));

        }
    }

    /**
     * 下载附件并显示, 使用自带的viewer
     */
    private void downloadAndShow(String fileUrl) {
        // Clears earlier downloads so the cache holds only the file about to be fetched.
        FileUtils.deleteFilesInDir(getReaderDirPath());

        LoadingDialog loading = new LoadingDialog(this);

        // Saves under the MD5-based name in the reader directory; both callbacks close the loading
        // dialog before acting.
        RequestCall requestCall = TxHttpUtils.downloadFile(fileUrl, getReaderDirPath(), buildLocalFileName(fileUrl), new FileCallback() {
            @Override
            public void onError(TxException e) {
                // Dismisses only while the dialog is still showing, e.g. not after the user has
                // cancelled it.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                showDownloadFailedDialog();
            }

            @Override
            public void onProgress(int progress, long total) {

            }

            @Override
            public void onSuccess(File file) {
                // The dialog may already be gone if the user cancelled it.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                openDownloadedFile(file);
            }
        });

        // Cancelling the loading dialog cancels the HTTP request.
        loading.setOnCancelListener((dialog) -> {
            //取消下载
            requestCall.cancel();
        });

        // Shown after the request starts, so its cancel listener already refers to a live call.
        loading.show();
    }

    private void openDownloadedFile(File file) {
        displayPdf(file);
    }

    private void showDownloadFailedDialog() {
        // A failed download shows the same dialog, whose confirm button retries through the
        // download button.
        showUnsupportedDialog();
    }

    /**
     * The name is EncryptUtils.encryptMD5ToString of the URL plus "." plus the extension. When the extension is empty, the
     * name ends in a bare dot.
     */
    private String buildLocalFileName(String fileUrl) {
        // Depends only on the URL, so repeated calls for one URL give the same name, e.g. in
        // downloadAndShow and downloadFile.
        String fileName = "";
        //MD5
        fileName = EncryptUtils.encryptMD5ToString(fileUrl);
        String ext = FileUtils.getFileExtension(fileUrl);
        return fileName + "." + ext;
    }
}
