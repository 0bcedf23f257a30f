/*
 * Shows the details of one examine result in a bundled HTML page. The ExamineResult arrives in the
 * "key1" extra. The activity loads a local asset page, and each time a load finishes it passes the
 * result's detail into the page as JSON by calling the script function onDataReceived.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.examine_check.model.ExamineResult;
import com.alleno.txutils.util.JsonUtils;

public class ExamineDetailActivity extends BaseTitleActivity {

    WebView webView;
    ExamineResult examineResult;
    private Handler handler = new Handler();

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        super.afterOnCreate(savedInstanceState);
        // Read here because both setTitleName and the page-finished callback dereference
        // examineResult.
        examineResult = (ExamineResult) getIntent().getSerializableExtra("key1");
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_examine_detail;
    }

    @Override
    public void initData() {

    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.web_exam);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        //去掉缩放按钮
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hand the result details to the local page once it has loaded.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String s = String.format("javascript:onDataReceived(%s)", JsonUtils.toJson(examineResult.getDetail()).toString());
                        webView.loadUrl(s);
                    }
                });

                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });

        // The asset page has to define onDataReceived for the injected call to reach it.
        webView.loadUrl("file:///android_asset/exam_detail_new.html");

    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(examineResult.getName());
    }

}
