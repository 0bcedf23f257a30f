/*
 * Hosts an H5 page in a DWebView with a JS bridge, a title bar and overlays for loading, errors,
 * console output and toasts. Parameters arrive through newInstance arguments or a later
 * applyParams call; applyParams only applies them once the binding exists, and initView calls it
 * again for anything stored before the view was made. Back presses go to the page's own goBack
 * handler when one is registered, then to WebView history, then close the activity. Activity
 * results are matched by request code to callbacks the bridge keeps pending, and the bridge is
 * registered only for pages that are not external URLs.
 */
package com.alleno.prototype.module.mdt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.databinding.FragmentWebHybridBinding;
import com.alleno.prototype.module.hybrid.HybridSchemeParser;
import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.util.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

import app.webview.WebViewHelper;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * H5 容器：DWebView + HybridJsBridge，自带标题栏（可隐藏）、加载、错误、控制台和 toast 视图
 */
public class HybridWebFragment extends BaseTitleFragment {

    /**
     * Bundle key shared by newInstance, which writes the params, and readParams, which reads them
     * back.
     */
    private static final String ARG_PARAMS = "activity_params";

    /**
     * Null before createBinding and again after onDestroyView; the view helpers and WebView
     * callbacks check it and do nothing while it is null.
     */
    private FragmentWebHybridBinding binding;
    /**
     * Filled lazily from arguments by readParams, or set directly by applyParams, which then takes
     * precedence over the arguments.
     */
    private HybridActivityParams params;
    /**
     * Created in initView after the WebView is set up, so it is null before the view exists and
     * onActivityResult then ignores results.
     */
    private HybridJsBridge bridge;

    public HybridWebFragment() {
    }

    /**
     * The params must be Serializable because they travel in the arguments Bundle; readParams
     * casts them back.
     */
    public static HybridWebFragment newInstance(HybridActivityParams params) {
        HybridWebFragment fragment = new HybridWebFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 参数来自 arguments，没有时（布局里直接声明的 fragment）等待 applyParams
     */
    private HybridActivityParams readParams() {
        // Arguments are read only while params is still null, so params handed in through
        // applyParams before the view existed are not overwritten.
        if (params == null && getArguments() != null) {
            params = (HybridActivityParams) getArguments().getSerializable(ARG_PARAMS);
        }
        return params;
    }

    /**
     * 标题栏始终创建，桥接口（setTitleStatusBar、loading、toast）要用到它；是否显示由参数决定
     */
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Nullable
    @Override
    protected ViewBinding createBinding(@Nullable ViewGroup container) {
        // Kept in a field as well as returned, because the rest of the fragment reaches its views
        // through it.
        binding = FragmentWebHybridBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        // Can run before applyParams, in which case the title comes from the arguments, or is left
        // unset when there are none.
        HybridActivityParams p = readParams();
        if (p != null && tvTitle != null) {
            tvTitle.setText(p.getTitle());
        }
    }

    @Override
    public void initView() {
        // Every overlay starts hidden; applyParams later turns the console back on in debug builds
        // only.
        binding.llConsole.setVisibility(View.GONE);
        binding.tvConsole.setVisibility(View.GONE);
        binding.tvClear.setVisibility(View.GONE);
        binding.tvClose.setVisibility(View.GONE);
        binding.tvCopy.setVisibility(View.GONE);
        binding.tvTip.setVisibility(View.GONE);
        binding.viewToast.getRoot().setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        hideLoading();
        hideError();
        ivClose.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivRight2.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvRight2.setVisibility(View.GONE);

        // Settings and clients are installed before the bridge is created and before applyParams
        // can call loadUrl, so the first page load already has them.
        initWebView(binding.bridgeView);
        // The bridge gets the title-bar views through TitleViews, so JS calls can change the
        // title, menus, loading and toast of this fragment.
        bridge = new HybridJsBridge(getActivity()).setTitleBarViews(new TitleViews());

        // With no params yet, for example a fragment declared in a layout, nothing is loaded until
        // the host calls applyParams.
        HybridActivityParams p = readParams();
        if (p != null) {
            applyParams(p);
        }
    }

    @Override
    protected void initClick() {
        // The back arrow goes through the JS and WebView history chain, while the close icon
        // always finishes the activity at once.
        ivLeft.setOnClickListener(v -> triggerBackClick());
        ivClose.setOnClickListener(v -> finishActivity());
        // The text and icon in the same slot send the same index to the page's optionMenu handler:
        // 0 for the first slot and 1 for the second.
        tvRight.setOnClickListener(v -> onOptionMenuClick(0));
        ivRight.setOnClickListener(v -> onOptionMenuClick(0));
        tvRight2.setOnClickListener(v -> onOptionMenuClick(1));
        ivRight2.setOnClickListener(v -> onOptionMenuClick(1));
        binding.ivRefresh.setOnClickListener(v -> reloadPage());
        binding.tvClear.setOnClickListener(v -> binding.tvConsole.setText(""));
        binding.tvClose.setOnClickListener(v -> showConsole(false));
        binding.tvCopy.setOnClickListener(v -> ClipboardUtils.copyText(binding.tvConsole.getText()));
    }

    @Override
    public void initData() {
    }

    /**
     * 设置参数并加载 url；视图未创建时只保存，等 initView 再加载
     */
    public void applyParams(HybridActivityParams params) {
        // Stored before the view check so that initView, through readParams, can apply a value
        // that arrived too early.
        this.params = params;
        if (binding == null || params == null) {
            return;
        }
        // The title bar always exists because hasTitleBar returns true; here it is only shown or
        // hidden.
        rlTitle.setVisibility(params.isHasTitleBar() ? View.VISIBLE : View.GONE);
        ivLeft.setVisibility(params.isHasBackIcon() ? View.VISIBLE : View.GONE);
        tvTitle.setText(params.getTitle());

        // 第三方页面不开放原生接口
        binding.bridgeView.removeJavascriptObject(null);
        if (!params.isExternalUrl()) {
            binding.bridgeView.addJavascriptObject(bridge, null);
        }
        showConsole(AppUtils.isAppDebug());

        // An empty URL leaves the page currently loaded; anything else is passed through
        // WebViewHelper.toH5Server before loading.
        String url = params.getUrl();
        if (!TextUtils.isEmpty(url)) {
            binding.bridgeView.loadUrl(WebViewHelper.toH5Server(url));
        }
    }

    /**
     * 视图未创建时为空
     */
    public DWebView getBridgeView() {
        return binding == null ? null : binding.bridgeView;
    }

    public void reloadPage() {
        if (binding == null) {
            return;
        }
        hideError();
        // When the WebView has no URL yet, for example because the first load never committed,
        // reload would have nothing to reload, so the original params URL is loaded again instead.
        if (TextUtils.isEmpty(binding.bridgeView.getUrl()) && params != null && !TextUtils.isEmpty(params.getUrl())) {
            binding.bridgeView.loadUrl(WebViewHelper.toH5Server(params.getUrl()));
        } else {
            binding.bridgeView.reload();
        }
    }

    /**
     * 页面通过 setGoBack 接管返回时交给 JS，否则 WebView 后退
     *
     * @return 返回是否已在页面内处理
     */
    public boolean goBackInWebView() {
        if (binding == null) {
            return false;
        }
        // A non-null goBack value means the page took over back handling; the value is passed to
        // the JS goBack handler and WebView history is left untouched.
        if (bridge != null && bridge.getGoBackData() != null) {
            binding.bridgeView.callHandler("goBack", new Object[]{bridge.getGoBackData()}, null);
            return true;
        }
        if (binding.bridgeView.canGoBack()) {
            binding.bridgeView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 返回：JS goBack，否则 WebView 后退，否则关闭页面
     */
    public void triggerBackClick() {
        // Returns through the chain in order, so the activity closes only when neither JS nor
        // WebView history consumed the back press.
        if (!goBackInWebView()) {
            finishActivity();
        }
    }

    /**
     * 宿主的按钮代替标题栏第一个菜单时调用
     */
    public void confirmOptionMenuClick() {
        onOptionMenuClick(0);
    }

    private void onOptionMenuClick(int index) {
        if (binding != null) {
            binding.bridgeView.callHandler("optionMenu", new Object[]{index}, null);
        }
    }

    private void finishActivity() {
        Activity activity = getActivity();
        // Checking isFinishing stops a second tap, or a back press that races it, from calling
        // finish twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 把结果交给桥上等待该请求码的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bridge == null) {
            return;
        }
        // Only request codes with a pending bridge callback are handled; results for other codes
        // fall through to the base class alone.
        CompletionHandler handler = bridge.getPendingCallback(requestCode);
        if (handler == null) {
            return;
        }
        // Removed before completing so each callback fires at most once, even if the same request
        // code comes back again.
        bridge.removePendingCallback(requestCode);
        // Only RESULT_OK yields code "0"; every other result code, cancel included, reports "-1"
        // to the page.
        if (resultCode == Activity.RESULT_OK) {
            handler.complete(new HybridResult("0", "OK", "success").toJSONString());
        } else {
            handler.complete(new HybridResult("-1", "取消", "").toJSONString());
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down before the base class runs and binding is cleared afterwards,
        // so late WebView callbacks see null and return.
        if (binding != null) {
            WebViewHelper.destroyWebView(binding.bridgeView);
        }
        super.onDestroyView();
        binding = null;
    }

    private boolean isShowLoading() {
        // Loading is shown when either the top-level flag or the nested params flag is set; with
        // no params it is never shown.
        return params != null && (params.isShowLoading()
                || (params.getParams() != null && params.getParams().isShowLoading()));
    }

    /**
     * 未指定标题或要求读取标题时，用网页标题
     */
    private boolean isReadTitle() {
        // With no params at all this returns true, so page titles are shown.
        return params == null || TextUtils.isEmpty(params.getTitle())
                || (params.getParams() != null && params.getParams().isReadTitle());
    }

    private void showLoading() {
        // Only showing is gated by the flag; hideLoading clears the views regardless, so a flag
        // that changes mid-load cannot leave a stuck spinner.
        if (binding == null || !isShowLoading()) {
            return;
        }
        binding.ivLoading.setVisibility(View.VISIBLE);
        binding.tvLoadTip.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (binding == null) {
            return;
        }
        binding.ivLoading.setVisibility(View.GONE);
        binding.tvLoadTip.setVisibility(View.GONE);
    }

    private void showError(String description) {
        if (binding == null) {
            return;
        }
        // An empty description from the WebView falls back to the generic retry text.
        binding.tvError.setText(TextUtils.isEmpty(description) ? "页面加载失败，点击重试" : description);
        binding.rlError.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.VISIBLE);
        binding.ivRefresh.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        if (binding == null) {
            return;
        }
        binding.rlError.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
        binding.ivRefresh.setVisibility(View.GONE);
    }

    /**
     * All five console views switch together, and onConsoleMessage appends only while llConsole is
     * visible, so messages logged while it is hidden are not kept.
     */
    private void showConsole(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.llConsole.setVisibility(visibility);
        binding.tvConsole.setVisibility(visibility);
        binding.tvClear.setVisibility(visibility);
        binding.tvClose.setVisibility(visibility);
        binding.tvCopy.setVisibility(visibility);
    }

    private void initWebView(DWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an HTTPS page load some HTTP content under WebView's own rules
        // instead of blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, so this applies only to this fragment's
        // view.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setDownloadListener(WebViewHelper::confirmDownload);
        webView.setWebViewClient(new HybridWebViewClient());
        webView.setWebChromeClient(new HybridChromeClient());
    }

    private class HybridWebViewClient extends WebViewClient {

        /**
         * Both overloads go through overrideUrl, so old and new WebView API levels route URLs the
         * same way.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, url);
        }

        private boolean overrideUrl(WebView view, String url) {
            // Order matters: blocked URLs are dropped first, then the app's own scheme is routed,
            // and only then does WebViewHelper decide about normal loading.
            if (WebViewHelper.shouldBlockUrl(url)) {
                return true;
            }
            // 自有 scheme 交给路由
            if (!TextUtils.isEmpty(url) && url.startsWith("alleno1245doctor")) {
                // Returning true keeps the scheme URL out of this WebView; the router receives
                // only the URL, wrapped in fresh params.
                HybridSchemeParser.routeUrl(getActivity(), new HybridActivityParams().setUrl(url));
                return true;
            }
            return WebViewHelper.handleUrlLoading(getActivity(), view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page clears any previous error and shows loading, if enabled, before its
            // content arrives.
            WebViewHelper.recordVisitedUrl(url);
            hideError();
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            // The close icon appears only when a back icon is enabled and there is history, giving
            // a one-tap exit from deep pages.
            if (ivClose != null && params != null && params.isHasBackIcon()) {
                ivClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only errors that WebViewHelper judges to belong to the main frame replace the page
            // with the error view; failed sub-resources are ignored.
            if (WebViewHelper.isMainFrameError(view, error.getErrorCode(), request.getUrl().toString(), request.isForMainFrame())) {
                hideLoading();
                showError(String.valueOf(error.getDescription()));
            }
        }
    }

    private class HybridChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 页面未设置标题时 title 为 url，不显示
            if (tvTitle != null && isReadTitle() && !TextUtils.isEmpty(title)
                    && !title.startsWith("http") && !TextUtils.equals(title, view.getUrl())) {
                tvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (binding != null) {
                // A progress of 45 shows "加载中 45%"; the doubled percent sign prints a single
                // literal percent.
                binding.tvLoadTip.setText(String.format("加载中 %d%%", newProgress));
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return WebViewHelper.onShowFileChooser(getActivity(), webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Web resources are mapped to Android permissions with null entries dropped; when
            // nothing maps, the request is denied without asking the user.
            String[] permissions = WebViewHelper.mapWebPermissions(request.getResources());
            List<String> needed = new ArrayList<>();
            if (permissions != null) {
                for (String permission : permissions) {
                    if (permission != null) {
                        needed.add(permission);
                    }
                }
            }
            if (needed.isEmpty()) {
                request.deny();
                return;
            }
            PermissionRequester.with(needed.toArray(new String[0])).setCallback(new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    // On success every resource the page asked for is granted, not only the ones
                    // that mapped to a permission.
                    request.grant(request.getResources());
                }

                @Override
                public void onDenied() {
                    request.deny();
                }
            }).request();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (binding != null && binding.llConsole.getVisibility() == View.VISIBLE) {
                binding.tvConsole.append(consoleMessage.messageLevel() + ": " + consoleMessage.message() + "\n");
            }
            // The message is recorded in the console view, and the base result is still returned,
            // so WebView handling is unchanged.
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * 桥接口操作的标题栏视图
     */
    private class TitleViews implements HybridJsBridge.TitleBarViews {

        @Override
        public View titleBar() {
            return rlTitle;
        }

        @Override
        public TextView titleText() {
            return tvTitle;
        }

        @Override
        public ImageView rightMenuIcon() {
            return ivRight;
        }

        @Override
        public TextView rightMenuText() {
            return tvRight;
        }

        @Override
        public ImageView secondMenuIcon() {
            return ivRight2;
        }

        @Override
        public TextView secondMenuText() {
            return tvRight2;
        }

        @Override
        public View popupAnchor() {
            // Menu popups open from the title bar, the same view returned by titleBar.
            return rlTitle;
        }

        @Override
        public View toastView() {
            // Null once the view is destroyed, so callers must handle the missing view.
            return binding == null ? null : binding.viewToast.getRoot();
        }

        @Override
        public View createLoadingView() {
            if (binding == null) {
                return null;
            }
            // Clearing first means repeated loading calls reuse one spinner instead of stacking
            // inflated layouts.
            binding.loadingView.removeAllViews();
            getLayoutInflater().inflate(R.layout.progress_loading, binding.loadingView, true);
            return binding.loadingView;
        }
    }
}
