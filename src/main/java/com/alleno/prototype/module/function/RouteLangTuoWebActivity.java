/*
 * Takes the "webUrl" extra and URL-decodes it as UTF-8 when it is not empty. It then calls
 * setupWebView and finishes inside onCreate, so nothing stays on screen.
 */
package com.alleno.prototype.module.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 从 intent extra "webUrl" 读取地址，处理后立即结束
 */
public class RouteLangTuoWebActivity extends AppCompatActivity {
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        setupWebView();
        finish();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                // If decoding throws, the assignment is skipped, so webUrl keeps the raw extra.
                webUrl = URLDecoder.decode(webUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void setupWebView() {
    }
}
