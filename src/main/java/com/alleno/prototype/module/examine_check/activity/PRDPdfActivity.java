/*
 * Shows one cached PDF report, or an empty-data message when there is nothing to show. init lets
 * the base setup run only once both storage permissions are held; otherwise it requests them, and
 * the permission result and activity result both lead back to the permission check. initView
 * resolves the file from the "key1" extra inside the app's external-cache pdf_cache folder. A
 * missing, zero-byte or flagged-empty report shows the message, and any other file is loaded into
 * the PDFView. The current page is tracked through onPageChanged and reused as the default page on
 * load.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.StringHelper;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.txutils.util.MediaFileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

import permission.PermissionCallback;
import permission.PermissionHelper;

public class PRDPdfActivity extends BaseTitleActivity implements OnPageChangeListener, OnLoadCompleteListener {

    PDFView pdfView;
    TextView errorView;
    String pdfName;
    File pdfFile;
    /**
     * Starts at the first page, is overwritten by onPageChanged and is passed as defaultPage, so
     * any later loadPdf call reopens at the last page seen.
     */
    Integer pageIndex = 0;

    /**
     * Registers this activity as both the page-change and load listener, turns on annotation
     * rendering and adds a scroll handle. It then makes the view visible, reversing the GONE state
     * that showEmptyMessage sets.
     */
    private void loadPdf(File pdfFile) {
        pdfView.fromFile(pdfFile)
                .defaultPage(pageIndex)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        pdfView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the folder and any missing parents only when it is absent, so repeated calls reuse
     * the same directory.
     */
    private File getAppDir() {
        // The folder is named after the package with "com.alleno." removed. For example,
        // "com.alleno.prototype" becomes "prototype".
        File appDir = new File(MediaFileUtils.getExternalCacheDir(), getPackageName().replace("com.alleno.", ""));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }
    /**
     * Resolves to the pdf_cache folder inside the app folder, for example <external
     * cache>/prototype/pdf_cache, and creates it the same way on first use.
     */
    public File getPdfCacheDir() {
        File pdfCacheDir = new File(getAppDir(), "pdf_cache");
        if (!pdfCacheDir.exists()) {
            pdfCacheDir.mkdirs();
        }
        return pdfCacheDir;
    }

    /**
     * Read and write storage are checked and requested together as a single set.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Every return from another activity runs the storage permission check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestStoragePermission();
    }

    /**
     * After the system permission dialog answers, the check runs again against the current
     * permission state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestStoragePermission();
    }

    /**
     * Delegates to PermissionHelper for the storage set, with callbacks bound to this activity.
     */
    private void requestStoragePermission() {
        PermissionHelper.getInstance().checkPermissions(this, storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionHelper.showHelpDialogWithListener(PRDPdfActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onDenied() {
                init();
            }
        });
    }

    /**
     * 显示无数据
     */
    private void showEmptyMessage(String msg) {
        // findViewById returns null when the layout lacks an id, so each view is touched only if
        // it was found.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(msg);
        }
        if (pdfView != null) {
            pdfView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_medical_pdf;
    }

    @Override
    protected void init() {
        // If any storage permission is denied, the request is made and the base init is skipped;
        // the answer comes back through onRequestPermissionsResult.
        if (PermissionHelper.getInstance().hasDeniedPermissions(this, storagePermissions)) {
            PermissionHelper.getInstance().requestPermissions(this, storagePermissions);
        } else {
            super.init();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdfView);
        errorView = findViewById(R.id.tv_error);
        // When "isFirstEmpty" is true, initView stops before any file lookup, so pdfName and
        // pdfFile stay null.
        if (getIntent().getBooleanExtra("isFirstEmpty", false)) {
            showEmptyMessage("暂无相关数据");
            return;
        }
        // The name from "key1" is passed through StringHelper.removeSpacesAndColons and looked up
        // under that form in pdf_cache.
        pdfName = StringHelper.removeSpacesAndColons(getIntent().getStringExtra("key1"));
        pdfFile = new File(getPdfCacheDir(), pdfName);
        if (pdfFile.exists()) {
            // A zero-byte file gives the viewer nothing to render, so it gets the same message as
            // a missing file.
            if (pdfFile.length() == 0) {
                showEmptyMessage("暂无相关数据");
            } else {
                loadPdf(pdfFile);
            }
        } else {
            //本地pdf不存在
            showEmptyMessage("暂无相关数据");
        }
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        // The title comes from the "title" extra set by the caller.
        tvTitle.setText(getIntent().getStringExtra("title"));
    }
}
