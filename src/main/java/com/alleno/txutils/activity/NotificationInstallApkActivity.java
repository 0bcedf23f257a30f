package com.alleno.txutils.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.f;
import com.blankj.utilcode.util.r_2;

/**
 * des：后台通知Intent安装APK
 */
public class NotificationInstallApkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apkPath = getIntent().getStringExtra("apk_path");
        if (r_2.H(apkPath)) {
            f.m(apkPath);
        }
        finish();
    }
}
