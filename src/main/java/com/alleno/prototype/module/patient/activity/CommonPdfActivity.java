/*
 * Shows a PDF named by intent extras, keeping it as a cached file and fetching it only when no
 * cached copy exists. init first checks the external storage permissions and runs the base
 * initialization only when none of them is denied. initView derives the cache file from "key1" and
 * then does one of three things: it loads the file, reports no data for an empty file, or calls
 * download. download requests the record by "key2" and hands its Base64 PDF to writePdfFile, which
 * falls back to a storage-volume folder if writing fails. pdfFile and fileName are set in initView
 * and reused when writing, and each load opens at currentPage.
 */
package com.alleno.prototype.module.patient.activity;

import android.Manifest;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityMedicalPdfBinding;
import com.alleno.prototype.module.case_history.model.PatientProgressDetailResult;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.MediaFileUtils;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionHelper;

import retrofit2.Call;

import app.casehistory.api.CaseHistoryApi;

import app.common.StorageVolumeUtils;
import app.common.StringHelper;

public class CommonPdfActivity extends BaseTitleActivity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Set in getViewByBinding; showMessage and loadPdf read its error text and its PDF view.
     */
    private ActivityMedicalPdfBinding binding;
    Integer currentPage = 0;
    /**
     * Target of the current write; writePdfFile may replace it with a file on a storage volume.
     */
    File   pdfFile;
    String fileName;
    public final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns the pdf_cache folder under getCacheRoot, creating both folders when they are absent;
     * initView places cached files here.
     */
    public File getPdfCacheDir() {
        File cacheRoot = getCacheRoot();
        File file = new File(cacheRoot, "pdf_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取pdf Cache根目录
     */
    private File getCacheRoot() {
        // Named after the package with the "com.alleno." prefix removed, so
        // "com.alleno.prototype" becomes "prototype".
        File file = new File(
                MediaFileUtils.getExternalCacheDir(), getPackageName().replace("com.alleno.", "")
        );
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityMedicalPdfBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void init() {
        // While any permission is denied, super.init() is not run here; the permission result
        // comes back through onRequestPermissionsResult to requestPermissions.
        if (PermissionHelper.getInstance().hasDeniedPermissions(this, permissions)) {//申请权限
            PermissionHelper.getInstance().requestPermissions(this, permissions);
        } else {
            super.init();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // 如果是空 不请求接口,直接显示暂无相关数据
        boolean isFirstEmpty =getIntent().getBooleanExtra("isFirstEmpty",false);
        // With isFirstEmpty set, no file lookup or request happens, and the message replaces the
        // PDF view.
        if(isFirstEmpty){
            showMessage("暂无相关数据");
            return;
        }
        String key1 = getIntent().getStringExtra("key1");
        key1 = StringHelper.removeSpacesAndColons(key1);
        // The cleaned key1 is the cache file name, so a later visit with the same key1 finds the
        // saved file.
        fileName = key1;
        pdfFile = new File(getPdfCacheDir(), fileName);
        if (pdfFile.exists()) {
            // An existing zero-length file counts as no data and is not downloaded again.
            if (pdfFile.length() == 0) {
                showMessage("暂无相关数据");
            } else {
                loadPdf(pdfFile);
            }
        } else {
            download();
        }
    }

    /**
     * Shows the text and hides the PDF view; loadPdf later makes the PDF view visible again but
     * leaves the text as it is.
     */
    private void showMessage(String msg) {
        if (binding.tvError != null) {
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText(msg);
        }
        if (binding.pdfView != null) {
            binding.pdfView.setVisibility(View.GONE);
        }
    }

    private void download() {
        String key2 = getIntent().getStringExtra("key2");
        // The record is fetched by "key2", while "key1" only names the local file.
        mCall = ServiceProvider.getService(CaseHistoryApi.class).getProgressDetail(key2);
        mCall.enqueue(new LoadingCallback<HttpResultNew<PatientProgressDetailResult>>(this) {
            @Override
            public void onStart(Call<HttpResultNew<PatientProgressDetailResult>> call) {
                loadingDialog.show();
            }

            @Override
            public void onError(TxException e) {
                showMessage(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<PatientProgressDetailResult> result) {
                // A missing data object and a missing pdf_base64 both end in the no-data message;
                // the loading dialog is dismissed after either branch.
                if (result.getData() != null) {
                    String pdf_base64 = result.getData().getPdf_base64();
                    if (pdf_base64 != null) {
                        writePdfFile(pdf_base64);
                    } else {
                        showMessage("暂无相关数据");
                    }
                } else {
                    showMessage("暂无相关数据");
                }
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Decodes the Base64 text once and writes the same bytes up to two times: first to pdfFile in
     * the cache folder, then, after an IOException, to a file on the first storage volume.
     */
    private void writePdfFile(String pdfBase64) {
        // 将Base64编码的字符串解码为字节数组
        byte[] pdfBytes = Base64.decode(pdfBase64, Base64.DEFAULT);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pdfFile);
            fos.write(pdfBytes);
            fos.flush();
            // Loading starts only after the bytes are written and flushed, so the viewer reads the
            // whole file.
            loadPdf(pdfFile);
        } catch (IOException e) {
            // 写入失败时改用存储卷上的缓存目录
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // The partial first file is removed before pdfFile is pointed at the fallback
            // location; that location is null when no storage volume path is found.
            pdfFile.delete();
            pdfFile = getPdfCacheFile(fileName);
            try {
                // A null fallback is turned into an IOException, so the same handler deletes
                // nothing and reports the save failure.
                if (pdfFile == null) {
                    throw new IOException("no storage volume");
                }
                fos = new FileOutputStream(pdfFile);
                fos.write(pdfBytes);
                fos.flush();
                loadPdf(pdfFile);
            } catch (IOException e1) {
                if (pdfFile != null) {
                    pdfFile.delete();
                }
                showMessage("PDF保存失败");
                e1.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadPdf(File file) {
        // Opens at currentPage with annotations drawn and a scroll handle, and registers this
        // activity for page-change and load-complete callbacks.
        binding.pdfView.fromFile(file).defaultPage(currentPage).onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this).scrollHandle(new DefaultScrollHandle(this)).load();
        binding.pdfView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds first-volume-path/full-package-name/pdf_cache/fileName, creating the folder when it
     * is missing; unlike getCacheRoot, the package name is kept whole. Returns null when the
     * volume list is empty.
     */
    private File getPdfCacheFile(String fileName) {
        File pdfFile = null;
        List<String> paths = StorageVolumeUtils.getStorageVolumePaths(this, true);
        if (paths.size() > 0) {
            File pdfCacheDir = new File(paths.get(0) + File.separator + getPackageName() +
                    File.separator + "pdf_cache");
            if (!pdfCacheDir.exists()) {
                pdfCacheDir.mkdirs();
            }
            pdfFile = new File(pdfCacheDir, fileName);
        }
        return pdfFile;
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void loadComplete(int nbPages) {

    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        // Kept so that the next loadPdf reopens at this page.
        currentPage = page;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Both the permission result and a returned activity result re-run the permission check.
        requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        requestPermissions();
    }

    private void requestPermissions() {
        // When the check reports granted, a help dialog is shown whose button finishes the
        // activity; when it reports denied, init() runs again and checks the permissions once
        // more.
        PermissionHelper.getInstance().checkPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionHelper.showHelpDialogWithListener(CommonPdfActivity.this, (dialog, which) -> {
                    finish();
                });
            }

            @Override
            public void onDenied() {
                init();
            }
        });
    }
}
