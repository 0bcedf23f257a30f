/*
 * Updates the app's launcher badge count by checking the ROM through RomUtils and sending the
 * count through one vendor-specific channel: a ContentResolver call to a launcher provider, a
 * broadcast, or a posted notification whose number carries the count. setBadgeCount is the entry
 * point, and setBadgeCountWithIcon first replaces the static small icon used by every later badge
 * notification. Two static fields hold state across calls. badgeEnabled switches off the
 * setHuaweiBadge path after its first failure, and lastBadgeCount stops a notification from being
 * posted again for an unchanged count. Exceptions from the vendor paths are caught and logged or
 * printed inside this class.
 */
package com.alleno.txutils.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.alleno.txutils.R;
import com.alleno.txutils.activity.NotificationRouterActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 角标处理工具类
 */
public class AppBadgeHelper {
    /**
     * Static, so an icon set through setBadgeCountWithIcon stays in effect for all later calls,
     * including plain setBadgeCount calls.
     */
    @DrawableRes
    private static int notificationIcon = R.drawable.ic_notification_icon;
    private static final Uri huaweiBadgeUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
    private static final Uri meizuBadgeUri = Uri.parse("content://com.meizu.flyme.launcher.app_extras/badge_extras");
    private static final Uri zteBadgeUri = Uri.parse("content://com.zte.mifavor.launcher.unreadbadge");
    /**
     * Set to false by setHuaweiBadge when its provider call throws. Nothing here sets it back, so
     * that path stays off for the rest of the process.
     */
    private static boolean badgeEnabled = true;
    // 记录上一次的角标数，避免重复通知
    private static int lastBadgeCount = 0;

    /**
     * 检查是否存在有效的广播接受者
     *
     * @param intent 广播意图
     * @return 是否存在有效的广播接受者
     */
    private static boolean hasBroadcastReceiver(Context context, Intent intent) {
        // Queries with flags 0 and returns true only when at least one receiver matches the
        // intent. An empty result gives false.
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = manager.queryBroadcastReceivers(intent, 0);
        return CollectionUtils.isNotEmpty(resolveInfo);
    }

    /**
     * 获取启动Activity类名
     */
    private static String getLauncherClassName(Context context) {
        // Resolves the package's launch intent and returns its component's class name. It returns
        // "" when there is no launch intent, no component or an empty name, so the badge extras
        // get an empty string rather than null.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            ComponentName cn = intent.getComponent();
            if (cn != null) {
                String name = cn.getClassName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    /**
     * 获得miui 版本号
     */
    public static int getMiuiVersion() {
        // -1 means unknown. It is returned when RomUtils.isXiaomi() is false, when the ROM info or
        // version is missing, or when parsing fails. Example: "V12.5.1" splits to "V12", becomes
        // "v12", then "12", giving 12. A head such as "12a" throws NumberFormatException, which is
        // caught, so the result stays -1.
        int version = -1;
        try {
            if (RomUtils.isXiaomi()) {
                RomUtils.RomInfo sysInfo = RomUtils.getRomInfo();
                if (sysInfo != null) {
                    String miuiVersion = sysInfo.getVersion();
                    if (!TextUtils.isEmpty(miuiVersion)) {
                        String[] spans = miuiVersion.split("\\.");
                        if (spans.length > 0) {
                            version = Integer.parseInt(spans[0].toLowerCase().replace("v", ""));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.wTag("AppBadgeHelper", e.getMessage());
        }
        LogUtils.wTag("AppBadgeHelper", "MIUI版本：" + version);
        return version;
    }

    /**
     * 判断是否HONOR设备
     *
     * @return true：是 false：不是
     */
    private static boolean isHonorDevice() {
        boolean result = false;
        // Matches "honor" anywhere in the lowercased ROM name. An empty name gives false.
        String manufacturer = RomUtils.getRomInfo().getName();
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.toLowerCase();
            result = manufacturer.contains("honor");
        }
        return result;
    }

    /**
     * 判断是否中兴系列设备
     *
     * @return true：是 false：不是
     */
    private static boolean isZteFamilyDevice() {
        if (RomUtils.isZte()) {
            return true;
        }
        // These substring checks use the name as returned, so they match only lowercase
        // occurrences.
        String manufacturer = RomUtils.getRomInfo().getName();
        return manufacturer.contains("zte") || manufacturer.contains("nubia") || manufacturer.contains("vertu") || manufacturer.contains("leia inc");
    }

    /**
     * 构建通知
     */
    private static void buildBadgeNotification(int badgeCount, Context context, NotificationCompat.Builder builder) {
        // Fills a builder supplied by NotificationUtils. setSilent posts without sound, and
        // setNumber carries the count that a launcher may show as the badge. Tapping opens
        // NotificationRouterActivity. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with
        // request code 0, and FLAG_IMMUTABLE is required on Android 12 and later.
        builder.setSmallIcon(notificationIcon);
        builder.setContentTitle("您有新消息");
        builder.setContentText("");
        builder.setSilent(true);
        builder.setNumber(badgeCount);
        builder.setContentIntent(
                PendingIntent.getActivity(
                        context,
                        0,
                        new Intent(context, NotificationRouterActivity.class),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setAutoCancel(true);
    }

    /**
     * 设置应用角标（含通知栏适配）
     */
    public static void setBadgeCount(@NonNull Context context, int badgeCount) {
        try {
            LogUtils.wTag("AppBadgeHelper", RomUtils.getRomInfo().toString(), badgeCount);
            String manufacturer = RomUtils.getRomInfo().getName();
            // The first matching branch wins. The Honor check comes last and reuses
            // setHuaweiBadge, and a device that matches no branch gets no badge update.
            if (RomUtils.isHuawei()) {
                setHuaweiBadge(context, badgeCount);
            } else if (RomUtils.isXiaomi()) {
                setMiuiBadge(context, badgeCount);
            } else if (RomUtils.isOppo() || RomUtils.isOneplus() || StringUtils.equalsIgnoreCase(manufacturer, "realme")) {
                setOppoBadge(context, badgeCount);
            } else if (RomUtils.isVivo() || StringUtils.equalsIgnoreCase(manufacturer, "IQOO")) {
                setLauncherBroadcastBadge(context, badgeCount);
            } else if (RomUtils.isSamsung()) {
                setBadgeCountBroadcast(context, badgeCount);
            } else if (RomUtils.isMeizu()) {
                setMeizuBadge(context, badgeCount);
            } else if (isZteFamilyDevice()) {
                setZteBadge(context, badgeCount);
            } else if (isHonorDevice()) {
                setHuaweiBadge(context, badgeCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置应用角标（含通知栏适配），并指定通知图标
     */
    public static void setBadgeCountWithIcon(@NonNull Context context, int badgeCount, @DrawableRes int icon) {
        // The replaced icon is kept after this call, not only for this one update.
        notificationIcon = icon;
        setBadgeCount(context, badgeCount);
    }

    /**
     * 华为/荣耀设备设置角标，调用失败后不再尝试
     */
    private static void setHuaweiBadge(@NonNull Context context, int badgeCount) {
        // Skips the provider call once an earlier call has failed.
        if (!badgeEnabled) {
            return;
        }
        try {
            String pkgName = context.getPackageName();
            String launcherClassName = getLauncherClassName(context);

            // The method name "change_badge" and the keys "package", "class" and "badgenumber"
            // form the provider's call contract.
            Bundle extra = new Bundle();
            extra.putString("package", pkgName);
            extra.putString("class", launcherClassName);
            extra.putInt("badgenumber", badgeCount);
            context.getContentResolver().call(huaweiBadgeUri, "change_badge", null, extra);
        } catch (Exception e) {
            // Any exception disables every later attempt on this path.
            badgeEnabled = false;
        }
    }

    /**
     * 显示角标消息通知
     */
    @Nullable
    private static Notification showBadgeNotification(Context context, int notificationId, int badgeCount) {
        // 如果该通知是一样的，不做处理
        if (badgeCount != lastBadgeCount) {
            // The count is recorded before the permission check. With notifications off, a repeat
            // of the same count returns null early and does not show the toast again.
            lastBadgeCount = badgeCount;
        } else {
            return null;
        }
        if (!NotificationUtils.areNotificationsEnabled()) {
            ToastHelper2.showLongToast("未开启通知权限，请前往手机通知设置开启通知权限");
            return null;
        }
        // The same builder lambda runs twice. getNotification builds the Notification that is
        // returned (setMiuiBadge reflects on it), and notify posts a separately built one under
        // notificationId.
        NotificationUtils.ChannelConfig config = NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG;
        Utils.Consumer<NotificationCompat.Builder> action = builder -> buildBadgeNotification(badgeCount, context, builder);
        Notification notification = NotificationUtils.getNotification(config, action);
        NotificationUtils.notify(notificationId, action);
        // A count of 0 or below is posted and then cancelled at once, which clears the
        // notification and its number.
        if (badgeCount <= 0) {
            NotificationUtils.cancel(notificationId);
        }
        return notification;
    }

    /**
     * MIUI 12 以下通过反射设置通知角标
     */
    private static void setMiuiBadge(Context context, int badgeCount) {
        try {
            // The notification is posted under id 10001 whatever the version. It returns null when
            // the count is unchanged or notifications are disabled, and in that case the
            // reflection step below is skipped.
            int version = getMiuiVersion();
            Notification notification = showBadgeNotification(context, 10001, badgeCount);
            // Only versions 1 to 11 take the reflection path. An unknown version (-1) falls
            // through to the SDK check.
            if (version > 0 && version < 12) {// MIUI 12 系统以下
                if (notification != null) {
                    Field field = notification.getClass().getDeclaredField("extraNotification");
                    Object extraNotification = field.get(notification);
                    if (extraNotification != null) {
                        Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                        method.invoke(extraNotification, badgeCount);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                new Notification.Builder(context, "miui_badge_channel")
                        .setNumber(badgeCount)
                        .setSmallIcon(notificationIcon)
                        .setAutoCancel(true)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 魅族
     */
    private static void setMeizuBadge(Context context, int badgeCount) {
        // Uses the same provider-call shape as setHuaweiBadge but with the key "badge_number". A
        // failure here is not remembered, so every call retries.
        try {
            String pkgName = context.getPackageName();
            String launcherClassName = getLauncherClassName(context);
            Bundle extra = new Bundle();
            extra.putString("package", pkgName);
            extra.putString("class", launcherClassName);
            extra.putInt("badge_number", badgeCount);
            context.getContentResolver().call(meizuBadgeUri, "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OPPO
     */
    private static void setOppoBadge(Context context, int badgeCount) {
        try {
            // Zero is sent as -1 on both paths. For example, clearing the badge sends number,
            // upgradeNumber and app_badge_count as -1.
            if (badgeCount == 0) {
                badgeCount = -1;
            }
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", context.getPackageName());
            intent.putExtra("number", badgeCount);
            intent.putExtra("upgradeNumber", badgeCount);
            // Broadcasts only when a receiver resolves. Otherwise it falls back to the provider
            // call, which catches Throwable so that Errors are absorbed too.
            if (hasBroadcastReceiver(context, intent)) {
                context.sendBroadcast(intent);
            } else {
                try {
                    Bundle extras = new Bundle();
                    extras.putInt("app_badge_count", badgeCount);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts without checking for receivers, then always posts notification 10002. Because
     * that post sits outside the try, it runs even when the broadcast throws, and its own
     * exceptions reach setBadgeCount's catch.
     */
    private static void setBadgeCountBroadcast(Context context, int badgeCount) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeCount);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            String launcherClassName = getLauncherClassName(context);
            intent.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showBadgeNotification(context, 10002, badgeCount);
    }

    /**
     * Broadcasts the package, launcher class and count. Unlike setBadgeCountBroadcast, it posts no
     * notification.
     */
    private static void setLauncherBroadcastBadge(Context context, int badgeCount) {
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", getLauncherClassName(context));
            intent.putExtra("notificationNum", badgeCount);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 中兴
     */
    private static void setZteBadge(Context context, int badgeCount) {
        // The component is flattened to "package/class". The app's uid is sent along with the
        // count.
        try {
            String launcherClassName = getLauncherClassName(context);
            ComponentName componentName = new ComponentName(context.getPackageName(), launcherClassName);
            Bundle bundle = new Bundle();
            bundle.putString("app_badge_pkg_name", context.getPackageName());
            bundle.putString("app_badge_component_name", componentName.flattenToString());
            bundle.putInt("app_badge_count", badgeCount);
            bundle.putInt("uid", Process.myUid());
            context.getContentResolver().call(zteBadgeUri, "setAppUnreadCount", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
