/*
 * Shows a PDF report or attachment. It reads first from a local cache file named after the key1
 * extra; if none exists, it downloads the PDF as base64 and writes it to that file. Startup waits
 * on storage permissions: init runs the base setup only when none is denied. Both result callbacks
 * recheck through requestPermissions, which either closes the screen after a help dialog or calls
 * init again. The from extra picks the endpoint (ord or prd), and key2 is passed as its argument.
 * currentPage, updated as the user scrolls, is the page each showPdf call opens on.
 */
package com.alleno.prototype.module.case_history.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.case_history.model.PdfBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.MediaFileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import app.account.ReportApi;
import app.common.StorageVolumeUtils;
import app.common.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionHelper;

import retrofit2.Call;

public class ORDAndPRDPdfActivity extends BaseTitleActivity implements OnPageChangeListener, OnLoadCompleteListener {

    PDFView pdfView;
    TextView errorView;
    /**
     * This file is both written and read; saveBase64Pdf repoints it to a storage-volume file when
     * the first write fails.
     */
    File cacheFile;
    /**
     * Fed to defaultPage in showPdf; it starts at 0 and is updated by onPageChanged.
     */
    Integer currentPage = 0;
    String fileName;
    /**
     * The same array is checked in init and checked again in requestPermissions.
     */
    public final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getViewByXml() {
        return R.layout.activity_medical_pdf;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdfView);
        errorView = findViewById(R.id.tv_error);
        fileName = getIntent().getStringExtra("key1");
        // The cleaned name is used both for the cache lookup below and for the retry file from
        // createCacheFile.
        fileName = StringHelper.removeSpacesAndColons(fileName);

        cacheFile = new File(getPdfCacheDir(), fileName);
        // Three cases: a zero-length file shows the no-data message, a non-empty file is shown,
        // and a missing file triggers download.
        if (cacheFile.exists()) {
            if (cacheFile.length() == 0) {
                showErrorMessage("暂无相关数据");
            } else {
                showPdf(cacheFile);
            }
        } else {//没有缓存时下载
            download();
        }
    }

    @Override
    protected void init() {
        // 先判断有没有权限
        if (PermissionHelper.getInstance().hasDeniedPermissions(this, permissions)) {
            // While any permission is denied, super.init is skipped entirely; the flow resumes in
            // onRequestPermissionsResult.
            PermissionHelper.getInstance().requestPermissions(this, permissions);
        } else {
            super.init();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Nothing is requested when the from extra is empty or is neither ord nor prd; the empty check
     * also keeps null out of the switch.
     */
    private void download() {
        String key2 = getIntent().getStringExtra("key2");
        String flag = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(flag)) {
            LoadingCallback<HttpResultNew<PdfBean>> callback = new LoadingCallback<HttpResultNew<PdfBean>>(this) {

                @Override
                public void onStart(Call<HttpResultNew<PdfBean>> call) {
                    loadingDialog.show();
                }

                @Override
                public void onError(TxException e) {
                    showErrorMessage(e.getDetailMessage());
                }

                @Override
                public void onSuccess(HttpResultNew<PdfBean> httpResult) {
                    // A missing data object and a null base64 string both end in the no-data
                    // message.
                    if (httpResult.getData() != null) {
                        String base64 = httpResult.getData().getPdf_base64();
                        if (base64 != null) {
                            saveBase64Pdf(base64);
                        } else {
                            showErrorMessage("暂无相关数据");
                        }
                    } else {
                        showErrorMessage("暂无相关数据");
                    }
                    // Dismissed after every branch; saving and showing have already run
                    // synchronously at this point.
                    loadingDialog.dismiss();
                }
            };
            switch (flag) {
                case "ord":
                    mCall = ReportApi.loadPdfReport(key2, callback);
                    break;
                case "prd":
                    mCall = ReportApi.loadPdfAttachment(key2, callback);
                    break;
            }
        }

    }

    /**
     * Decodes the whole payload, writes it to cacheFile and shows it. On an IOException the first
     * stream is closed and the same bytes are written to the file from createCacheFile instead.
     * The finally block closes whichever stream output holds last.
     */
    private void saveBase64Pdf(String base64) {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(cacheFile);
            output.write(data);
            output.flush();
            showPdf(cacheFile);
        } catch (IOException e) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ce) {
                    ce.printStackTrace();
                }
            }
            // 写入失败时改用存储卷上的缓存目录重试
            try {
                // cacheFile is repointed, so showPdf and the finally close both act on the retry
                // file.
                cacheFile = createCacheFile(fileName);
                if (cacheFile == null) {
                    // Thrown so that having no volume falls into the same catch as a write failure
                    // and is only printed.
                    throw new IOException("no storage volume");
                }
                output = new FileOutputStream(cacheFile);
                output.write(data);
                output.flush();
                showPdf(cacheFile);
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the PDF view completely (GONE) while showing the message; the null checks keep this
     * from failing if the views were never found.
     */
    private void showErrorMessage(String msg) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(msg);
        }
        if (pdfView != null) {
            pdfView.setVisibility(View.GONE);
        }
    }

    /**
     * Opening at currentPage means a reload, such as after the retry write, keeps the page last
     * reported by onPageChanged.
     */
    private void showPdf(File pdfFile) {
        pdfView.fromFile(pdfFile)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        pdfView.setVisibility(View.VISIBLE);
    }


    /**
     * Returns null when no storage volume is listed; otherwise returns a file in the pdf_cache
     * folder under the package name on the first volume, creating the folder if it is missing.
     */
    private File createCacheFile(@NonNull String name) {
        File pdfFile = null;
        List<String> volumePaths = StorageVolumeUtils.getStorageVolumePaths(this, true);
        if (volumePaths.size() > 0) {
            File cacheDir = new File(volumePaths.get(0) + File.separator + getPackageName() + File.separator + "pdf_cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            pdfFile = new File(cacheDir, name);
        }
        return pdfFile;
    }


    /**
     * Example: a package named com.alleno.demo becomes the folder "demo" under the external
     * cache directory.
     */
    private File getAppDir() {
        String pkg = getPackageName();
        pkg = pkg.replace("com.alleno.", "");
        File appDir = new File(MediaFileUtils.getExternalCacheDir(), pkg);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    /**
     * Creates the folder on each call if needed; initView resolves cacheFile inside it.
     */
    public File getPdfCacheDir() {
        File dir = new File(getAppDir(), "pdf_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both permission results and returns from another activity lead into the same recheck.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestPermissions();
    }

    private void requestPermissions() {
        // PermissionHelper.checkPermissions calls onGranted while a permission is still denied,
        // and onDenied once none is (as CommonPdfActivity and PRDPdfActivity read it).
        PermissionHelper.getInstance().checkPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Pressing the help dialog's button finishes the activity, so on this path the PDF
                // is never loaded.
                PermissionHelper.showHelpDialogWithListener(ORDAndPRDPdfActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onDenied() {
                // init checks the permissions again and runs super.init only when none is denied.
                init();
            }
        });
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(getIntent().getStringExtra("title"));
    }
}
