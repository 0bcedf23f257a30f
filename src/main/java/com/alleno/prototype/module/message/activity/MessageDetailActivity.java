/*
 * Shows a message's detail page in a WebView, driven by a JSON message passed in the "imdetail"
 * extra. The parsed bean decides the title, the page to load and the data handed to that page. A
 * template without "http" is loaded from the app's assets, and any other template is loaded as a
 * remote URL with a header button for past records. When a page finishes loading, the message's
 * extra data is pushed into it through a JavaScript call. The page can call back into the app
 * through the "client" object to open a patient page.
 */
package com.alleno.prototype.module.message.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.model.ExtraBean;
import com.alleno.prototype.module.message.model.IMExtraBean;
import com.alleno.prototype.module.patient.activity.SearchResultAcitivity;
import com.alleno.txutils.util.ErrorViewHelper;
import com.alleno.txutils.util.JsonUtils;

import java.io.IOException;

import app.hybrid.HybridPrefs;

public class MessageDetailActivity extends BaseTitleActivity {

    WebView webView;
    IMExtraBean messageBean;
    private String detailJson;
    private Handler handler = new Handler();

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The message arrives as a JSON string; it is parsed before the super call so messageBean
        // is already set if the base setup calls initView or setTitleName.
        detailJson = getIntent().getStringExtra("imdetail");
        messageBean = JsonUtils.fromJson(detailJson, IMExtraBean.class);

        super.afterOnCreate(savedInstanceState);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData() {
    }

    /**
     * 消息详情H5页面
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        webView = (WebView) findViewById(R.id.web_message_detail);
        // An unparseable or missing message replaces the last child of ll_root with a "no data"
        // view and skips all WebView setup.
        if (messageBean == null) {
            LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
            ll_root.removeViewAt(ll_root.getChildCount() - 1);
            ll_root.addView(ErrorViewHelper.createErrorView(this, getResources().getString(R.string.tx_no_data)));
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Posting to the handler runs the call on the main thread after this callback
                // returns; the extra's toString() is inserted literally as the argument to
                // onDataReceived, so it must read as a valid JavaScript value.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String formatUrl = String.format("javascript:onDataReceived(%s)", messageBean.getExtra().toString());
                        webView.loadUrl(formatUrl);
                    }
                });
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and true is returned, so links
                // never open in an outside browser.
                if(webView!=null) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        //使用addJavascriptInterface 方法进行添加,注意setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PatientJsInterface(this), "client");
        String mes_tpl = messageBean.getTpl();
        if (TextUtils.isEmpty(mes_tpl) || !mes_tpl.contains("http")) {
            try {
                if (TextUtils.isEmpty(mes_tpl)) {
                    // An empty template is thrown as an IOException so it falls into the same "no
                    // data" handling as a missing asset.
                    throw new IOException("tpl is empty");
                }
                // Opening and closing the asset only checks that it exists; a missing file throws
                // before anything is loaded.
                getResources().getAssets().open(messageBean.getTpl()).close();
                webView.loadUrl("file:///android_asset/" + messageBean.getTpl());
            } catch (IOException e) {
                e.printStackTrace();
                LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
                ll_root.removeViewAt(ll_root.getChildCount() - 1);
                ll_root.addView(ErrorViewHelper.createErrorView(this, getResources().getString(R.string.tx_no_data)));
            }

        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("既往病史");
            tvRight.setTextSize(12);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is parsed again on each tap, and its inpatient sequence is sent as
                    // "key1" with the "showtag" extra set to "hidden" for the search screen.
                    ExtraBean extra = JsonUtils.fromJson(messageBean.getExtra().toString(), ExtraBean.class);
                    Intent intent = new Intent(MessageDetailActivity.this, SearchResultAcitivity.class);
                    intent.putExtra("key1", extra.getInpatient_seq());
                    intent.putExtra("showtag", "hidden");
                    startAnimActivity(intent);
                }
            });
            webView.loadUrl(messageBean.getTpl());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for all WebViews in the process, so onResume
            // must call resumeTimers to restart them.
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public class PatientJsInterface {
        public Context mContext;

        public PatientJsInterface(Context c) {
            mContext = c;
        }

        //患者详情
        @JavascriptInterface
        public void toPatientDetail(String patient_id) {
            // The page passes only a patient id; the full URL is built by HybridPrefs and opened
            // in the hybrid web screen.
            MDTWebActivity.start(mContext, new HybridActivityParams()
                    .setUrl(HybridPrefs.buildPatientUrl(patient_id)));
        }

    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        if (messageBean != null) {
            tvTitleName.setText(messageBean.getTitle());
        } else {
            // The fixed fallback title is used when the extra could not be parsed.
            tvTitleName.setText("消息");
        }
    }
}
