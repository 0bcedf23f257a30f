/*
 * Checks a server for a newer app version, offers an update dialog, downloads the APK and prompts
 * to install it. checkUpdate posts checkUpdateIfActive on the UI thread, which calls
 * requestVersionInfo; its parsed result goes to compareAndShowUpdate, which compares version codes
 * and builds an UpdateDialog whose OK button starts downloadApk. downloadApk gives downloadFile a
 * callback that drives dialog progress, a notification with id 10000 and, on success, an install
 * prompt ending in installApk. Two static flags persist across calls: downloading stops new checks
 * while a download runs, and updateIgnored quiets later silent checks after an optional update was
 * cancelled.
 */
package app.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.alleno.prototype.ImStatusViewModel;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.prototype.widget.UpdateDialog;
import com.alleno.txutils.activity.NotificationInstallApkActivity;
import com.alleno.txutils.helper.FileDownloader;
import com.alleno.txutils.network.callback.FileCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.TxUpdateResult;
import com.alleno.txutils.util.MediaFileUtils;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.contacts.section.ImStatusHolder;
import com.alleno.txutils.log.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Request;

/**
 * App版本检查与更新管理工具
 */
public class AppUpdater {
    /**
     * Set true on each new progress value and false on success or error; while true, checkUpdate
     * makes no server request.
     */
    private static boolean downloading;
    /**
     * Set when the user cancels an optional update; afterwards a check with isShowTip false shows
     * the dialog only for a forced update. Cancelling a forced update resets it to false.
     */
    private static boolean updateIgnored;

    static void setDownloading(boolean downloading){AppUpdater.downloading = downloading;}

    /**
     * Package-visible entry to the version comparison; requestVersionInfo routes its parsed result
     * through here too, so any caller holding a TxUpdateResult gets the same comparison and dialog
     * logic.
     */
    static void handleUpdateResult(AppCompatActivity activity, TxUpdateResult updateInfo, boolean isShowTip) {
        compareAndShowUpdate(activity, updateInfo, isShowTip);
    }
    /**
     * Package-visible wrapper used by the install button of the download-complete dialog.
     */
    static void installDownloadedApk(File apk){
        installApk(apk);
    }

    /**
     * 请求服务器获取最新版本信息
     */
    private static void requestVersionInfo(AppCompatActivity activity, boolean isShowTip) {
        // Created for every check but only shown and dismissed when isShowTip is true, in onBefore
        // and onAfter.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(activity).create();
        // The system property update.url, when set, overrides the URL from string resources.
        OkHttpUtils.get().url(System.getProperty("update.url", activity.getString(com.alleno.prototype.R.string.update_url)))
                .addParams("platform", "android")
                .addParams("client_id", "sampleclinic")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is always logged; the toast appears only for
                        // user-initiated checks.
                        LogUtils.eTag("update", e.getMessage());
                        if (isShowTip) {
                            ToastHelper2.showShortToast("网络异常，请检查网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body is ignored with no toast, even when isShowTip is true.
                            if (!TextUtils.isEmpty(response)) {
                                LogUtils.eTag("update", StringUtils.formatJson(response));
                                // The body is parsed as an envelope with code, message and data:
                                // code 0 with null data means no update, code 0 with data goes on
                                // to the comparison.
                                HttpResultNew<TxUpdateResult> hrn = GsonUtils.fromJson(response, new TypeToken<HttpResultNew<TxUpdateResult>>() {
                                }.getType());
                                if (hrn.getCode() == 0) {
                                    if (hrn.getData() != null) {
                                        TxUpdateResult updateResult = hrn.getData();
                                        handleUpdateResult(activity, updateResult, isShowTip);
                                    } else {
                                        // 提示已经是最新版本
                                        if (isShowTip) {
                                            ToastHelper2.showShortToast(activity.getString(R.string.tx_already_newest_version));
                                        }
                                    }
                                } else {
                                    // A non-zero code shows the server's message unchanged, only
                                    // for user-initiated checks.
                                    if (isShowTip) {
                                        ToastHelper2.showShortToast(hrn.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from the update handling, for example
                            // a malformed JSON body, is caught here so it does not escape the HTTP
                            // callback.
                            LogUtils.eTag("update", e.getMessage());
                            if (isShowTip) {
                                ToastHelper2.showShortToast("更新异常，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Exceptions from showing or dismissing the loading dialog are swallowed
                        // so they cannot escape the callback.
                        try {
                            if (isShowTip && loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        try {
                            if (isShowTip && loadingDialog != null) {
                                loadingDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * Clears both places old packages are looked for: the cache apk directory used by downloadFile
     * and an apk folder under the public Downloads directory. Any exception from the public
     * directory lookup or delete is ignored.
     */
    private static void deleteOldApks() {
        FileUtils.delete(getApkDir());
        // 外部公共 Download 目录
        try {
            File downloadsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sampleclinic/apk");
            FileUtils.delete(downloadsDir.getAbsolutePath());
        } catch (Exception e) {
        }
    }

    /**
     * 比较版本并显示升级提示
     */
    private static void compareAndShowUpdate(AppCompatActivity activity, TxUpdateResult updateInfo, boolean showToast) {
        // A null result or a finishing activity is treated like being up to date; old APKs are
        // deleted only when showToast is true, so silent checks never remove files here.
        if (updateInfo == null || activity.isFinishing()) {
            if (showToast) {
                ToastHelper2.showShortToast(activity.getString(R.string.tx_already_newest_version));
                deleteOldApks();
            }
            return;
        }
        // Example: installed version code 41 and server version_i 42 give true; 42 and 42 give
        // false.
        boolean isNewerVersion = AppUtils.getAppVersionCode() < updateInfo.getVersion_i();
        ImStatusViewModel statusViewModel = ImStatusHolder.Companion.getViewModel();
        if (statusViewModel != null) {
            // The view model's connected flag is set to whether an update exists, on every
            // comparison that gets this far.
            statusViewModel.setConnected(isNewerVersion);
        }
        if (!isNewerVersion) {
            if (showToast) {
                ToastHelper2.showShortToast(activity.getString(R.string.tx_already_newest_version));
                deleteOldApks();
            }
            return;
        }
        boolean isForceUpdate = updateInfo.isForce_update();
        // Forced updates and user-initiated checks always show the dialog; a silent check shows it
        // only if no optional update was cancelled before. Example: cancel once, then a silent
        // check with force false shows nothing.
        if (!updateIgnored || showToast || isForceUpdate) {
            createUpdateDialog(activity, updateInfo, isForceUpdate).showDialog(false);
        }
    }

    /**
     * 创建升级对话框
     */
    @NonNull
    private static UpdateDialog createUpdateDialog(AppCompatActivity activity, TxUpdateResult updateInfo, boolean isForceUpdate) {
        UpdateDialog updateDialog = new UpdateDialog(updateInfo);
        // Cancelling a forced update closes every activity; cancelling an optional one sets
        // updateIgnored so later silent checks stay quiet.
        updateDialog.onCancelClick(dialog -> {
            dialog.dismiss();
            if (isForceUpdate) {
                ActivityUtils.finishAllActivities();
                updateIgnored=false;
            } else {
                updateIgnored = true;
            }

            return null;
        });
        // Passes both the clicked dialog and the UpdateDialog, so downloadApk can show progress in
        // one and dismiss both on success.
        updateDialog.onOKClick(dialog -> {
            // 下载安装包
            downloadApk(
                    activity,
                    updateInfo.getClient_id(),
                    updateInfo.getVersion_i(),
                    updateInfo.getUrl(),
                    dialog,
                    isForceUpdate,
                    updateDialog);

            return null;
        });
        return updateDialog;
    }

    /**
     * 下载安装包
     */
    private static void downloadApk(AppCompatActivity activity, String clientId, int versionCode, String url, Dialog okDialog, boolean isForceUpdate, UpdateDialog updateDialog) {
        // canNotify is handed to showDownloadProgress and is false for forced updates or when
        // notifications are disabled.
        boolean canNotify = !isForceUpdate && NotificationUtils.areNotificationsEnabled();
        String targetDir = getApkDir();
        // Old packages are removed first, so the target holds only the new file named from client
        // id and version, e.g. client id x with version 42 gives x_42.apk.
        deleteOldApks();
        String apkFileName = clientId + "_" + versionCode + ".apk";
        // The fallback downloader calls onProgress directly, bypassing the filter in downloadFile,
        // so repeated percentages are dropped again here.
        AtomicInteger lastProgress = new AtomicInteger(-1);
        downloadFile(activity, url, targetDir, apkFileName, new FileCallback() {
            @Override
            public void onProgress(int progress, long total) {
                if (progress == lastProgress.get()) {
                    return;
                }
                lastProgress.set(progress);
                setDownloading(true);
                if ( updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.showDownloadProgress(progress, canNotify);
                }
                try {
                    // The progress notification uses id 10000, which the completion notification
                    // replaces and installApk and onError cancel; its intent has no apk path yet,
                    // and the title changes once progress reaches 100.
                    if (NotificationUtils.areNotificationsEnabled()) {
                        Intent intent = new Intent(Utils.getApp(), NotificationInstallApkActivity.class);
                        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with
                        // request code 0.
                        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationUtils.notify(10000, builder -> {
                            builder.setSmallIcon(com.alleno.prototype.R.mipmap.logo)
                                    .setContentTitle(progress < 100 ? "正在下载更新" : "更新已下载完成，点击安装")
                                    .setContentText(progress + "%")
                                    .setProgress(100, progress, false)
                                    .setSilent(true)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(false);
                        });
                    } else {
                        Logger.log("通知不可用");
                    }
                } catch (Exception e) {
                    Logger.log("通知不可用");
                }
            }

            @Override
            public void onSuccess(File apk) {
                // The flag is cleared first, so checkUpdate can run again even if later UI steps
                // fail.
                setDownloading(false);
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                okDialog.dismiss();

                try {
                    if (NotificationUtils.areNotificationsEnabled()) {
                        Intent intent = new Intent(Utils.getApp(), NotificationInstallApkActivity.class);
                        // This notification carries apk_path, replaces the progress notification
                        // under the same id and is removed when tapped.
                        intent.putExtra("apk_path",apk.getPath());
                        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationUtils.notify(10000, builder -> {
                            builder.setSmallIcon(com.alleno.prototype.R.mipmap.logo)
                                    .setContentTitle("更新已下载完成，点击安装")
                                    .setContentIntent(pendingIntent)
                                    .setSilent(false)
                                    .setAutoCancel(true);
                        });
                    } else {
                        Logger.log("通知不可用");
                    }
                } catch (Exception e) {
                    Logger.log("通知不可用");
                }
                try {
                    // The install prompt attaches to whichever activity is on top now, which may
                    // differ from the one that started the download; with none, only the
                    // notification remains.
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    if (currentActivity == null || currentActivity.isFinishing()) {
                        return;
                    }
                    new CustomDialog(currentActivity)
                            .setTitleText("版本更新")
                            .setContent("更新已下载完成，点击安装")
                            .setCancelButton(isForceUpdate ? "退出" : "取消", (customDialog, view1) -> {
                                customDialog.dismiss();
                                if (isForceUpdate) {
                                    ActivityUtils.finishAllActivities();
                                }
                            })
                            .setConfirmButton("安装", (customDialog, view1) -> {
                                installDownloadedApk(apk);
                            })
                            .present(false);
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(TxException e) {
                // Clears the flag, logs the cancel message with the error detail, closes the
                // dialog, toasts and removes the progress notification.
                setDownloading(false);
                Logger.log(String.format("%s(%s)", activity.getString(R.string.tx_cancel_update), e.getDetailMessage()));
                updateDialog.dismiss();
                ToastHelper2.showShortToast(activity.getString(R.string.tx_cancel_update));
                NotificationUtils.cancel(10000);
            }
        });

    }

    /**
     * 下载文件并保存到指定目录
     *
     * @param activity  当前页面
     * @param url       下载链接
     * @param apkDir    APK文件存储目录
     * @param fileName  APK文件名
     * @param callback  下载回调，用于接收下载进度、成功或失败的通知
     */
    private static void downloadFile(AppCompatActivity activity, String url, String apkDir, String fileName, FileCallback callback) {

        // progress arrives as a fraction from 0 to 1 and is scaled to whole percent with repeats
        // dropped, e.g. 0.423 and 0.427 both give 42, so only the first is forwarded.
        AtomicInteger lastProgress = new AtomicInteger(-1);
        // The request is tagged with its URL, so OkHttpUtils can find or cancel it by that tag.
        OkHttpUtils.get().url(url).tag(url).build().execute(new com.zhy.http.okhttp.callback.FileCallBack(apkDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {

                if ((int) (progress * 100) == lastProgress.get()) {
                    return;
                }
                lastProgress.set((int) (progress * 100));
                callback.onProgress((int) (progress * 100), total);
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onSuccess(response);
            }

            // On any failure the file is fetched again with FileDownloader, which reports integer
            // percent and a file; only at 100 is the file checked and reported as success or
            // error, and the first exception is not passed on.
            @Override
            public void onError(Call call, Exception e, int id) {
                // 下载失败时改用备用下载器重新下载
                new FileDownloader().startDownload(url, fileName, "apk", "application/vnd.android.package-archive", "版本更新", "", (progress, downloadedFile) -> {
                    LogUtils.wTag("update", progress);
                    callback.onProgress(progress, 100L);
                    if (progress == 100) {
                        if (FileUtils.isFileExists(downloadedFile)) {
                            callback.onSuccess(downloadedFile);
                        }else {
                            callback.onError(new TxException("更新异常，请稍后再试"));
                        }
                    }
                    return null;
                });

            }
        });
    }

    /**
     * Cache subdirectory named apk, used both as the download target and by deleteOldApks.
     */
    private static String getApkDir() {
        File dir = MediaFileUtils.getCacheSubDir("apk");
        return dir.getAbsolutePath();
    }

    /**
     * 安装APK应用
     *
     * @param appFile APK文件对象
     */
    private static void installApk(File appFile) {
        // Starts the system installer, then removes the download notification with id 10000.
        AppUtils.installApp(appFile);

        //取消下载通知
        NotificationUtils.cancel(10000);
    }
    /**
     * The delayed task may run after the activity is gone, so a null or finishing activity skips
     * the request.
     */
    private static void checkUpdateIfActive(AppCompatActivity activity, boolean isShowTip) {
        if (activity != null && !activity.isFinishing()) {
            requestVersionInfo(activity, isShowTip);
        }
    }

    /**
     * 检查更新的主方法
     */
    public static void checkUpdate(AppCompatActivity activity, boolean isShowTip) {
        // While a download runs no new check is made; a user-initiated check instead expands the
        // status bar if that permission is granted and says where progress is shown.
        if (downloading) {
           if (isShowTip) {
                //展开通知栏
                if(PermissionRequester.areAllGranted(Manifest.permission.EXPAND_STATUS_BAR)){
                    NotificationUtils.setNotificationBarVisibility(true);
                }
                ToastHelper2.showLongToast("正在后台下载，可在通知栏查看进度");
            }
        } else {
            // Silent checks wait one second, user-initiated ones run at once; both run on the UI
            // thread.
            ThreadUtils.runOnUiThreadDelayed(() -> checkUpdateIfActive(activity, isShowTip), isShowTip ? 0 :  1000);
        }
    }
}
