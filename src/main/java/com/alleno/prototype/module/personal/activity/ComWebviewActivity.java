/*
 * Full-screen web page with a title bar. The title and page address come from the "key1" and
 * "key2" intent extras, a thin progress bar tracks loading, and every link loads inside the same
 * WebView. Page scripts can call onClick on the object registered as "question"; the bridge
 * forwards the text through a Handler to the main thread, which shows it as a toast and closes the
 * screen. onDestroy tears the WebView down and drops any queued bridge messages.
 */
package com.alleno.prototype.module.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;

public class ComWebviewActivity extends Activity {

    ImageView backButton;
    TextView titleView;
    WebView webView;
    private ProgressBar progressBar;

    boolean messageReceived = false;

    /**
     * Created in a field initializer on the main thread, so the no-argument constructor binds it
     * to the main looper and handleMessage runs where toasts and finish are allowed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            messageReceived = true;
            Toast.makeText(ComWebviewActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            finish();
            super.handleMessage(msg);
        }
    };

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);//支持内容重新布局
        settings.setSupportZoom(true);//支持缩放
        settings.setJavaScriptEnabled(true);  // 启用JS脚本
        settings.setDomStorageEnabled(true);//开启DOM storage API功能
        settings.setDefaultTextEncodingName("utf-8");
    }

    public void setupWebView() {
        titleView.setText(getIntent().getStringExtra("key1"));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Width -1 is MATCH_PARENT and height 9 is in pixels; the bar is a child of the WebView,
        // drawn at the top of the page area.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(-1, 9));
        webView.addView(progressBar);
        initWebSettings();
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.addJavascriptInterface(new JsBridge(), "question");
        webView.loadUrl(getIntent().getStringExtra("key2"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps every navigation in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar hides; any lower value shows it again, so a new navigation brings it
            // back.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        backButton = findViewById(R.id.iv_left);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview_common);
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.clearAnimation();
        webView.removeJavascriptInterface("question");
        ((ViewGroup) webView.getParent()).removeView(webView);
        // Destroyed only after the line above has detached it from its parent, since a WebView
        // must leave the view tree before it is destroyed.
        webView.destroy();
        // Clears messages a script queued just before closing, so handleMessage cannot toast or
        // call finish on a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private final class JsBridge {

        @JavascriptInterface
        public void onClick(String obj) {
            // JavascriptInterface methods run on a WebView background thread, so the UI work is
            // posted to messageHandler rather than done here.
            Message message = Message.obtain();
            message.obj = obj;
            messageHandler.sendMessage(message);
        }
    }
}
