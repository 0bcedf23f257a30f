/*
 * Runs a runtime-permission request through PermissionUtils and shows a rationale banner on the
 * current top activity while the system prompt is up. with() creates an instance, and
 * setDescription, setCallback and setResultListener configure it. request() then shows the
 * rationale only when a permission is missing and asks the system. onRequestResult dismisses the
 * banner, or, if any permission is denied forever, shows a dialog leading to the app settings
 * page. It then reports once to each listener and clears it. Static helpers open the notification
 * settings, falling back to the app details page.
 */
package com.alleno.txutils.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.Utils;
import com.alleno.txutils.databinding.LayoutPermissionTopBarBinding;
import com.alleno.txutils.widget.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * Captured when the instance is created, so build and request it on the same screen. When no
     * activity is on top this is null, and toasts take the place of the banner and the dialog.
     */
    private final Activity activity = ActivityUtils.getTopActivity();
    private String[] permissions;
    private StringBuilder description;
    private PermissionCallback callback;
    private PermissionResultListener resultListener;

    private PermissionRequester(String... permissions) {
        this.permissions = permissions;
    }

    /**
     * Skips text that is already present and adds a newline only when something precedes it. For
     * example, fine and coarse location share one sentence, so it appears once. description must
     * already be non-null.
     */
    private void appendDescription(String append) {
        if (!description.toString().contains(append)) {
            if (!TextUtils.isEmpty(description)) {
                description.append("\n");
            }
            description.append(append);
        }
    }

    /**
     * 跳转通知设置页面的意图
     */
    public static Intent notificationSettingsIntent() {
        // Both branches use ACTION_APP_NOTIFICATION_SETTINGS. API 26 and later pass the package
        // through EXTRA_APP_PACKAGE, and earlier versions pass "app_package" and "app_uid" extras.
        Intent intent = new Intent();
        Context context = Utils.getApp();
        final String packageName = context.getPackageName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        return intent;
    }

    public static PermissionRequester with(String... permissions) {
        return new PermissionRequester(permissions);
    }
    public static boolean areAllGranted(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    private void showRationale() {
        // Walks backwards so that removing by index does not skip elements. Replacing the
        // permissions field means request() then asks only for the missing permissions.
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        for (int i = permissionList.size() - 1; i >= 0; i--) {
            if (PermissionUtils.isGranted(permissionList.get(i))) {
                permissionList.remove(i);
            }
        }
        permissions = permissionList.toArray(new String[0]);
        // The default text is built only when setDescription supplied none. Null entries are
        // skipped, and any permission not listed adds the generic line once.
        if (TextUtils.isEmpty(description)) {
            description = new StringBuilder("设备权限使用说明：");
            for (String permission : permissions) {
                if (permission != null) {
                    switch (permission) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            appendDescription("定位权限，用于聊天页面发送位置、获取当前定位场景;");
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            appendDescription("读写权限，用于加载APP数据、选择媒体文件场景;");
                            break;
                        case Manifest.permission.CALL_PHONE:
                            appendDescription("电话权限，用于通讯录中拨打成员电话场景;");
                            break;
                        case Manifest.permission.CAMERA:
                            appendDescription("相机权限，用于发送照片、视频和视频通话、修改头像场景;");
                            break;
                        case Manifest.permission.RECORD_AUDIO:
                            appendDescription("录音权限，用于发送录音和语音通话场景;");
                            break;
                        default:
                            appendDescription("APP权限，用于功能正常使用;");
                            break;
                    }
                }
            }
        }
        if (activity != null) {
            try {
                LayoutPermissionTopBarBinding binding = LayoutPermissionTopBarBinding.inflate(LayoutInflater.from(activity));
                ViewGroup.LayoutParams layoutParams = binding.vDivider.getLayoutParams();
                // Setting the divider height to the status bar height pushes the text below the
                // status bar.
                layoutParams.height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                binding.vDivider.setLayoutParams(layoutParams);
                binding.tvPermissionDes.setText(description);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // Duration -2 is Snackbar's indefinite length, and background 0 is transparent.
                // show must run before addView, because addView places the custom layout into the
                // snackbar being shown.
                SnackbarUtils.with(activity.getWindow().getDecorView())
                        .setDuration(-2)
                        .setBgColor(0)
                        .show(true);
                SnackbarUtils.addView(binding.getRoot(), params);
            } catch (Exception e) {
                e.printStackTrace();
                // If the banner cannot be built, the same text is shown as a toast.
                ToastHelper2.showShortToast(description);
            }
        } else {
            ToastHelper2.showShortToast(description);
        }
    }

    public PermissionRequester setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequester setResultListener(PermissionResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * Null or empty text is ignored, so the default text is built later in showRationale.
     */
    public PermissionRequester setDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            this.description = new StringBuilder(description);
        }
        return this;
    }

    public void request() {
        // Returns without calling either listener.
        if (permissions == null || permissions.length == 0) {//权限数据为空
            return;
        }
        // The request runs even when everything is already granted, so the listeners are still
        // called through onRequestResult.
        if (!PermissionUtils.isGranted(permissions)) {
            showRationale();
        }
        PermissionUtils.permission(permissions)
                .callback(this::onRequestResult)
                .request();
    }

    private void onRequestResult(
            boolean isAllGranted,
            @NonNull List<String> granted,
            @NonNull List<String> deniedForever,
            @NonNull List<String> denied) {
        // With no forever-denied permission the banner is simply dismissed. Otherwise the dialog's
        // dismiss listener dismisses the banner, whichever button closes it.
        if (CollectionUtils.isEmpty(deniedForever)) {
            SnackbarUtils.dismiss();
        } else if (activity != null) {
            CustomDialog builder = new CustomDialog(activity);
            builder.setTitleText("提示");
            builder.setContent("权限被禁用，部分功能将受到影响，请前往设置手动开启。");
            builder.setCancelButton("暂不开启", null);
            builder.setConfirmButton("前往设置", PermissionRequester::openSettingsFromDialog);
            builder.setOnDismissListener(PermissionRequester::dismissSnackbar);
            builder.present(false);
        } else {
            SnackbarUtils.dismiss();
            ToastHelper2.showShortToast("权限被禁用，请前往设置开启");
        }

        // Called once and then cleared, so a further result does not reach it again.
        if (resultListener != null) {
            resultListener.onResult(isAllGranted, granted, deniedForever, denied);
            resultListener = null;
        }

        if (callback != null) {
            // The outcome comes from the denied list alone.
            if (denied.isEmpty()) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
            callback = null;
        }
    }

    private static void dismissSnackbar(DialogInterface dialog) {
        SnackbarUtils.dismiss();
    }

    /**
     * Closes the dialog before opening the app details settings page.
     */
    private static void openSettingsFromDialog(CustomDialog dialog, View view) {
        dialog.dismiss();
        AppUtils.launchAppDetailsSettings();
    }

    /**
     * 打开通知设置页面
     */
    public static void openNotificationSettings() {
        // startActivity returns false when the intent cannot be started, and in that case the app
        // details page opens instead.
        boolean isSuccess = ActivityUtils.startActivity(notificationSettingsIntent());
        if (!isSuccess) {
            AppUtils.launchAppDetailsSettings();
        }
    }

    public interface PermissionResultListener {
        void onResult(boolean isAllGranted,
                      @NonNull List<String> granted,
                      @NonNull List<String> deniedForever,
                      @NonNull List<String> denied);
    }
}
