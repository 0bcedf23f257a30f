/*
 * Starts installation of the APK whose path arrives in the "apk_path" extra, then finishes at
 * once; when the file is absent it only finishes, showing no UI either way.
 */
package com.alleno.txutils.activity;


import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;


/**
 * des：后台通知Intent安装APK
 */
public class NotificationInstallApkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apkPath = getIntent().getStringExtra("apk_path");
        if (FileUtils.isFileExists(apkPath)) {
            AppUtils.installApp(apkPath);
        }
        finish();
    }
}
