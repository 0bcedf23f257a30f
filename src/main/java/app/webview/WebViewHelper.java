/*
 * Static helpers for a WebView host. They rewrite placeholder hosts to the configured H5 server,
 * and decide whether a URL load goes to a special-scheme viewer, a file-open dialog, an external
 * app or the WebView itself. They also run downloads and file-chooser dialogs, classify main-frame
 * errors, map web permission requests, and destroy or clear WebViews. The chooser dialogs hand the
 * WebView's ValueCallback to the Photo, TakePhoto, Album or Video callback classes, or answer it
 * with null on cancel. The only shared state is the static visitedUrls list: recordVisitedUrl
 * creates and fills it, while clearUrlCache and clearAllCache empty it.
 */
package app.webview;


import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.alleno.txutils.ktx.CommonToolsKt;
import com.alleno.txutils.util.CameraPicker;
import com.alleno.txutils.util.MediaChooseHelper;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.TakePhotoHelper;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.HttpUrl;

import wendu.dsbridge.DWebView;

import app.config.RouterHelper;

public class WebViewHelper {
    /**
     * Holds normalised page addresses in insertion order without duplicates. It stays null until
     * the first recordVisitedUrl call, and in this class it is only logged.
     */
    private static ArrayList<String> visitedUrls;

    /**
     * The H5 pages' server as set: the setting {@code h5.url} (a JVM system property on this host),
     * else the string resource {@code h5_url}, takes the place of the placeholder hosts (*.example)
     * that the code names; when neither is set the url stays as it is.
     */
    public static String toH5Server(String url) {
        // The system property wins even when it is set to an empty string, because getProperty
        // falls back only when the key is absent. An empty result then leaves every url unchanged.
        String server = System.getProperty("h5.url", Utils.getApp().getString(com.alleno.prototype.R.string.h5_url));
        int start = url == null ? -1 : url.indexOf("://");
        // A null url gives start -1, so null urls, urls without a scheme and urls not starting
        // with http are all returned as given.
        if (TextUtils.isEmpty(server) || start < 0 || !url.startsWith("http")) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        String host = url.substring(start + 3, end < 0 ? url.length() : end).split(":")[0];
        if (!host.endsWith(".example")) {
            return url;
        }
        // Trailing slashes are cut from the server before the url's path, query and fragment are
        // appended, so scheme, host and port are all replaced. With server S/ the example above
        // becomes S/a/b?x=1; with no path (end -1) the result is S/.
        return server.replaceAll("/+$", "") + (end < 0 ? "/" : url.substring(end));
    }

    public static void clearUrlCache() {
        // Empties the list but keeps it. Before the first recorded url this does nothing.
        if (visitedUrls != null) {
            visitedUrls.clear();
        }
    }

    /**
     * 在主线程中销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            // Teardown runs only on the main thread. Called from any other thread, the method does
            // nothing and does not post itself there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 停止 WebView 所有活动
                webView.loadUrl("about:blank");
                webView.stopLoading();
                if (webView.getHandler() != null) {
                    webView.getHandler().removeCallbacksAndMessages(null);
                }
                webView.removeAllViews();
                // 从父视图中清除 WebView
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setTag(null);
                webView.clearHistory();
                // destroy() is the last call; the WebView must not be used after it.
                webView.destroy();
            }
        } catch (Exception e) {
            // Any failure during teardown is only printed, so callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * 清除WebView进程中所有缓存
     */
    public static void clearAllCache(Context context) {
        try {
            clearUrlCache();
            // A temporary DWebView on the application context is enough: the WebView resource
            // cache is per application, so clearCache on this view clears it for every WebView.
            // The view is destroyed straight after.
            DWebView webView = new DWebView(context.getApplicationContext());
            clearWebData(context, webView);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearWebData(Context context, DWebView webView) {
        try {
            // This changes the passed view's settings for good. A live view given here keeps
            // skipping the cache after the call.
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_NO_CACHE);
            // deleteDatabase returns false when the file does not exist, so these calls do nothing
            // on devices that never created these databases.
            context.deleteDatabase("webviewCache.db");
            // 删除db数据库
            context.deleteDatabase("webview.db");
            // 清除WebView缓存
            webView.clearCache(true);
            // 清除WebView访问历史记录
            webView.clearHistory();
            // 清空WebView表单数据
            webView.clearFormData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用下载器下载文件
     * <br/>url        下载链接
     * <br/>userAgent  User Agent (UA) 是一种特殊的字符串标头，通常用于标识用户代理（如浏览器、爬虫、应用程序等）的类型和版本。
     * <br/>contentDisposition: 用于指示一个消息的主体部分应当作为附件处理，也就是说，它通常用于文件下载
     * <br/>mimeType 服务器端返回的文件的MIME类型。MIME类型用于表示文档、文件或字节流的性质和格式。它的作用是让客户端（通常是浏览器或邮件客户端）知道如何处理或显示这些内容。
     * <br/>contentLength 从服务器端返回的内容长度。即，要下载的文件的总大小，以字节为单位
     */
    public static void downloadFile(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // DownloadManager.Request accepts only http and https URIs. Any other scheme throws
            // here and falls to the viewer fallback below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The name is taken from the Content-Disposition header when one is given, else from
            // the url's last path segment, with the extension chosen from the MIME type.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // The system notification stays after the download completes, which is where the toast
            // tells the user to look.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            // The service is fetched through the top Activity. If there is none, the call throws,
            // and like any other failure in this block the url goes to openFileWithViewer instead.
            DownloadManager dm = (DownloadManager) ActivityUtils.getTopActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
            CommonToolsKt.showCenterToast("文件下载中，可前往通知栏查看");
        } catch (Exception e) {
            // 下载失败时尝试直接打开
            openFileWithViewer(url);
        }
    }

    public static void confirmDownload(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Every argument is logged before the empty check, so even empty urls leave a log entry.
        LogUtils.wTag("web", "downloadUrl: " + downloadUrl);
        LogUtils.wTag("web", "userAgent: " + userAgent);
        LogUtils.wTag("web", "contentDisposition: " + contentDisposition);
        LogUtils.wTag("web", "mimeType: " + mimeType);
        LogUtils.wTag("web", "contentLength: " + contentLength);
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The top Activity is read once; it hosts the dialog and is passed on to
        // onDownloadConfirmed for saving data urls.
        Activity currentActivity = ActivityUtils.getTopActivity();
        // The cancel button has no listener, so cancelling just closes the dialog and nothing is
        // downloaded.
        DialogLoader.getInstance().showConfirmDialog(currentActivity,
                "提示",
                "检测到文件，是否下载?",
                "下载",
                (dialog, which) -> onDownloadConfirmed(downloadUrl, currentActivity, userAgent, contentDisposition, mimeType, contentLength, dialog, which),
                "取消",
                null);
    }

    public static boolean shouldBlockUrl(String url) {
        return false;
    }

    /**
     * 处理特殊的URL scheme，如tel:、sms:、mailto:和geo:
     */
    public static boolean handleSpecialScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The lowercased string is only used to match the scheme; the original URL is
            // forwarded. Only the "geo:0,0?q=" form of geo is matched; other geo: URLs fall
            // through.
            String lowerCaseUrl = url.toLowerCase();
            if (lowerCaseUrl.startsWith("tel:") ||
                    lowerCaseUrl.startsWith("sms:") ||
                    lowerCaseUrl.startsWith("mailto:") ||
                    lowerCaseUrl.startsWith("geo:0,0?q=")) {

                // These schemes go through openFileWithViewer. Because they are not pdf urls, they
                // end up in RouterHelper.openBrowser.
                openFileWithViewer(url);
                // Returning true tells handleUrlLoading the url is dealt with, so it stops
                // checking.
                return true;
            }
        }
        return false;
    }

    /**
     * 拦截url之后确认下载
     */
    private static void onDownloadConfirmed(String downloadUrl, Activity currentActivity, String userAgent, String contentDisposition, String mimeType, long contentLength, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The check is case-sensitive on the prefix "data". Such urls, like a data: URI built by
        // the page, are decoded and saved by MediaFileUtils and reported through DownloadCallback
        // toasts. Every other url goes to DownloadManager.
        if (downloadUrl.startsWith("data")) {
            MediaFileUtils.saveBase64File(currentActivity, downloadUrl, "", new DownloadCallback());
        } else {
            downloadFile(downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    /**
     * 视频选择点击事件
     * 该方法由 OnClickListener 对象调用，用于处理视频选择对话框的点击事件。
     *
     * @param callback 用于将选中的视频文件的 URI 传递回 Web 应用程序的回调函数。
     * @param dialog   触发点击事件的 DialogInterface 对象。
     * @param which    点击的选项的索引。
     *                 0：调用相机拍摄视频。
     *                 1：开启视频文件选择器。
     */
    private static void onVideoChooseClick(ValueCallback callback, DialogInterface dialog, int which) {
        // The dialog lists exactly two items, so only indexes 0 and 1 are expected here.
        switch (which) {
            case 0: // 相机
                // 调用相机拍摄视频
                CameraPicker.openCamera(new PhotoFileCallback(callback));
                break;
            case 1: // 相册
                // 开启视频文件选择器
                MediaChooseHelper.pickVideo(new VideoFileCallback(callback));
                break;
            default:
                break;
        }
    }

    /**
     * 取消选择
     */
    private static void onVideoCancelClick(ValueCallback callback, DialogInterface dialog, int which) {
        // null is the cancel reply the WebView file chooser expects. It clears the page's pending
        // file input request.
        dialog.dismiss();
        // 通知 Web 要上传的文件路径为空
        callback.onReceiveValue(null);
    }

    /**
     * 照片选择点击事件
     * 该方法由 OnClickListener 对象调用，用于处理照片选择对话框的点击事件。
     *
     * @param callback 用于将选中的照片文件的 URI 传递回 Web 应用程序的回调函数。
     * @param dialog   触发点击事件的 DialogInterface 对象。
     * @param which    点击的选项的索引。
     *                 0：调用相机拍摄照片。
     *                 1：开启照片文件选择器。
     */
    private static void onImageChooseClick(ValueCallback callback, DialogInterface dialog, int which) {
        // The camera choice uses TakePhotoHelper with TakePhotoFileCallback, unlike the video
        // path, which uses CameraPicker.
        switch (which) {
            case 0: // 相机
                // 调用相机拍摄照片
                TakePhotoHelper.takePhoto(new TakePhotoFileCallback(callback));
                break;
            case 1: // 相册
                // 开启照片文件选择器
                MediaChooseHelper.pickImage(new AlbumFileCallback(callback), false);
                break;
            default:
                break;
        }
    }

    private static void onImageCancelClick(ValueCallback callback, DialogInterface dialog, int which) {
        // Same cancel reply as the video dialog, for the image dialog's cancel button.
        dialog.dismiss();
        // 通知 Web 要上传的文件路径为空
        callback.onReceiveValue(null);
    }

    /**
     * 打开webview获取到的文件
     */
    private static void onOpenFileClick(String url, DialogInterface dialog, int which) {
        // The url is opened exactly as loaded; only the name shown in the dialog was url-decoded.
        dialog.dismiss();
        openFileWithViewer(url);
    }

    /**
     * 记录访问的URL
     */
    public static void recordVisitedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                url = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + httpUrl.encodedPath();
            }

        }
        // Empty urls, unparsable urls and null are stored exactly as given; ArrayList accepts and
        // matches null too.
        if (WebViewHelper.visitedUrls == null) {
            WebViewHelper.visitedUrls = new ArrayList<>();
        }
        if (!WebViewHelper.visitedUrls.contains(url)) {
            WebViewHelper.visitedUrls.add(url);
        }

        // The whole list is logged as JSON on every call, so the log grows with the number of
        // distinct urls.
        LogUtils.wTag("wv-cache", CommonToolsKt.toJson(visitedUrls));
    }

    /**
     * 打开文件选择器
     *
     * @param currentActivity 当前的 {@link Activity} 对象
     * @param webView         当前的 {@link WebView} 对象
     * @param callback        文件选择器的回调
     * @param fileChooser     文件选择器参数
     * @return 是否成功打开文件选择器
     */
    public static boolean onShowFileChooser(Activity currentActivity, WebView webView, ValueCallback<Uri[]> callback,
                                            WebChromeClient.FileChooserParams fileChooser) {
        // The MIME type of the intent built from the chooser params decides which dialog appears.
        // A null type returns false, leaving the request to the WebView's default handling without
        // a reply.
        String acceptType = fileChooser.createIntent().getType();
        if (acceptType == null) {
            // 如果无法确定文件类型，直接返回 false
            return false;
        } else {
            LogUtils.wTag("web-file-choose", acceptType);
            if (acceptType.startsWith("video/")) {
                // 处理视频文件选择
                String[] items = new String[]{"拍摄", "从相册选择"};
                new AlertDialog.Builder(currentActivity)
                        .setTitle("提示")
                        .setItems(items,
                                (dialog, which) -> onVideoChooseClick(callback, dialog, which))
                        .setCancelable(false)
                        .setNegativeButton(
                                "取消",
                                (dialog, which) -> onVideoCancelClick(callback, dialog, which))
                        .show();
                // Returning true promises the WebView its callback will be answered. The dialog
                // does this through an item choice or the cancel button. Because of
                // setCancelable(false), back presses and outside touches cannot close the dialog
                // without an answer.
                return true;
            } else if (acceptType.startsWith("image/")) {
                // 处理图片文件选择
                String[] items = new String[]{"拍摄", "从相册选择"};
                new AlertDialog.Builder(currentActivity)
                        .setTitle("提示")
                        .setItems(items,
                                (dialog, which) -> onImageChooseClick(callback, dialog, which))
                        .setCancelable(false)
                        .setNegativeButton(
                                "取消",
                                (dialog, which) -> onImageCancelClick(callback, dialog, which))
                        .show();
                return true;
            }
        }
        return false;
    }

    private static void openFileWithViewer(String url) {
        try {
            // The extension comparison ignores case, so a .PDF url also opens in the built-in
            // reader when that route is registered.
            String ext = FileUtils.getFileExtension(url);
            if (StringUtils.equalsIgnoreCase("pdf", ext)) {
                // 优先使用自带的阅读器
                if (RouterHelper.hasRoute("/tools/FileReaderActivity")) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("fileUrl", url);
                    RouterHelper.navigateWithParams("/tools/FileReaderActivity", params);
                } else {
                    RouterHelper.openBrowser(url);
                }
            } else {
                RouterHelper.openBrowser(url);
            }
        } catch (Exception e) {
            // Routing failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }

    }

    public static boolean handleUrlLoading(Activity currentActivity, WebView webView, String url) {
        // The result follows WebView url loading: true means the url was taken over here and the
        // WebView must not load it, false lets the WebView load it.
        if (TextUtils.isEmpty(url)) return false;
        /*处理特殊URL scheme，如tel:、sms:、mailto:和geo:*/
        if (WebViewHelper.handleSpecialScheme(url)) return true;
        // Documents are checked before the http test, so an https link to a document file gets an
        // open dialog instead of loading in the page.
        if (MediaFileUtils.isDocumentFile(url)) {
            // The file name is decoded only for display in the dialog message.
            String fileName = EncodeUtils.urlDecode(FileUtils.getFileName(url));
            DialogLoader.getInstance().showConfirmDialog(currentActivity,
                    "提示",
                    "检测到文件，是否打开?\n" + fileName,
                    "打开",
                    (dialog, which) -> onOpenFileClick(url, dialog, which),
                    "取消",
                    null);
            return true;
        }
        // Plain web links are left to the WebView. Anything else from here on is treated as a link
        // for another app.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // 对于不是以 http 或 https 开头的链接，询问是否打开外部应用
        if (DebouncingUtils.isValid(webView, 5000L)) {
            SnackbarUtils.with(webView)
                    .setDuration(0)
                    .setMessage("是否要打开外部应用")
                    .setAction("打开", new ClickUtils.OnDebouncingClickListener() {

                        @Override
                        public void onDebouncingClick(View view) {
                            try {
                                // 处理其他协议的链接
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                ActivityUtils.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors and a missing handling app both end in the same
                                // toast.
                                ToastUtils.showLong("未找到应用");
                            }
                        }
                    })
                    .show();
        }
        return true;
    }

    public static boolean isMainFrameError(WebView webView, int errorCode, String failingUrl, Boolean isMainFrame) {
        // A null isMainFrame, which callers without request details pass, is treated as possibly
        // main frame. The checks below then decide.
        if (isMainFrame != null && !isMainFrame) {
            return false;
        }
        // Without a failing url, only ERROR_BAD_URL can count as a main-frame error.
        if (failingUrl == null && errorCode != WebViewClient.ERROR_BAD_URL) {
            return false;
        }
        if (errorCode == WebViewClient.ERROR_UNKNOWN) {
            return false;
        }
        // Host-lookup failures count whatever the url. Other codes count only when the failing url
        // equals the WebView's current or original url. For example, ERROR_TIMEOUT on an image url
        // that differs from getUrl() returns false, while ERROR_HOST_LOOKUP on the same url
        // returns true.
        if (errorCode != WebViewClient.ERROR_HOST_LOOKUP) {
            if (failingUrl != null && !failingUrl.equals(webView.getUrl()) && !failingUrl.equals(webView.getOriginalUrl())) {
                return false;
            }
        }
        // 不支持的 scheme 不视为主框架错误
        return errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME;
    }

    /**
     * 将webview中的资源权限转换为Android中的权限
     *
     * @param webViewPermissions webview中的权限
     * @return Android中的权限
     */
    @Nullable
    public static String[] mapWebPermissions(@Nullable String[] webViewPermissions) {
        if (webViewPermissions != null && webViewPermissions.length > 0) {
            // The result keeps the input's length and positions. For example,
            // ["android.webkit.resource.VIDEO_CAPTURE", "x"] gives [CAMERA, null], so unmatched or
            // empty entries leave null slots.
            String[] galleryPermissions = new String[webViewPermissions.length];

            for (int i = 0; i < webViewPermissions.length; i++) {
                String permission = webViewPermissions[i];
                if (!TextUtils.isEmpty(permission)) {
                    switch (permission) {
                        case "android.webkit.resource.VIDEO_CAPTURE":
                            galleryPermissions[i] = Manifest.permission.CAMERA;
                            break;
                        case "android.webkit.resource.AUDIO_CAPTURE":
                            galleryPermissions[i] = Manifest.permission.RECORD_AUDIO;
                            break;
                    }
                }
            }
            return galleryPermissions;
        } else {
            // Null or empty input gives null, not an empty array.
            return null;
        }
    }
}
