/*
 * Fetches the image page URL for one check serial number and shows that page in a WebView with a
 * thin progress bar. initView finds the WebView. initData then configures it, installs the page
 * and progress clients and the script bridge, and enqueues the ExamApi request. A successful reply
 * records the page's host and loads the page. Script calls to the bridge are posted to a
 * main-thread handler, which shows the message and closes the screen only while the WebView is
 * still on that host.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.examine_check.model.CheckImageNewUrl;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import api.ExamApi;

public class CheckImageWebviewActivity extends BaseTitleActivity {

    WebView webView;
    private ProgressBar progressBar;
    boolean finished =false;
    /**
     * Host of the URL the server returned. It stays null until a successful reply, and while it is
     * null the handler ignores every bridge message.
     */
    private String pageHost;

    @Override
    public int getViewByXml() {
        return R.layout.activity_check_image_view;
    }

    @Override
    public void initData() {
        // Uses webView, so initView must already have run. The bar is added as a child of the
        // WebView, full width and 9 pixels tall.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 9));
        webView.addView(progressBar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        //允许缩放

        webSettings.setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new UrlOverrideWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // Page script reaches JsClickBridge as the global object named "question".
        webView.addJavascriptInterface(new JsClickBridge(), "question");

        mCall = ServiceProvider.getService(ExamApi.class)
                .checkImage(getIntent().getStringExtra("checkserialnum"));
        mCall.enqueue(new LoadingCallback<HttpResultNew<CheckImageNewUrl>>() {
            @Override
            public void onError(TxException e) {
                Toast.makeText(CheckImageWebviewActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResultNew<CheckImageNewUrl> result) {
                // Only code 0 with a non-null payload counts as success. Any other reply becomes a
                // TxException and is shown through the same toast as a network error.
                if (result.getCode() == 0 && result.getData() != null) {

                    String url = result.getData().getUrl();
                    pageHost = hostOf(url);
                    webView.loadUrl(url);

                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });

    }

    @Override
    public void initView() {
        webView = (WebView) this.findViewById(R.id.webview_common);

    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view is removed from its parent before destroy is called, so
        // the destroyed WebView is no longer in the layout when super.onDestroy runs.
        webView.stopLoading();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(getIntent().getStringExtra("key1"));
    }

    /**
     * Returns null for a null URL or for one without a host, such as a relative path.
     */
    private static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    // Called from the page's script; the message is shown and the page closed on the main thread.
    private final class JsClickBridge {

        @JavascriptInterface
        public void onClick(String data) {
            // Runs on a WebView background thread rather than the main thread, so it only hands
            // the text to handler and does not touch views.
            Message msg = Message.obtain();
            msg.obj = data;
            handler.sendMessage(msg);
        }
    }
    /**
     * Created with the no-argument constructor while the activity's fields are initialised, so it
     * is tied to the looper of the thread constructing the activity.
     */
    private Handler handler = new Handler() {
      @Override
        public void handleMessage(Message msg){
          String host = hostOf(webView.getUrl());
          // Example: if the server URL had host A and the page has since navigated to host B, the
          // message is dropped. Host case is ignored. Before any reply pageHost is null, so
          // nothing matches.
          if (host == null || !host.equalsIgnoreCase(pageHost)) {
              super.handleMessage(msg);
              return;
          }
          finished = true;
          Toast.makeText(CheckImageWebviewActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
          finish();
          super.handleMessage(msg);
      }
    };

    private class UrlOverrideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView, so later navigation can change the host that
            // the handler compares.
            view.loadUrl(url);
            return true;
        }
    }
    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again, so a new page load brings
            // it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
