/*
 * Wraps TheRouter navigation: each helper builds a Navigator for a path, attaches extras and
 * navigates. registerInterceptor installs a global check that lets navigation continue only when
 * the target class can be loaded, showing a toast otherwise. routeFromUrl splits a scheme URL into
 * a path and query parameters for navigateWithParams. Other helpers open a browser through
 * ACTION_VIEW, the web route, or a department picker that returns a result.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.NavigatorKt;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

import app.router.RouteItemCallback;

import com.alleno.txutils.log.Logger;

import session.BooleanConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 统一的跳转入口.
 */
public class RouterHelper {
    /**
     * The multi-select picker route replaces the default one when the flag is set; the result
     * comes back to the activity under requestCode.
     */
    public static void openDeptSelector(Activity activity, int requestCode, String sectionId, ArrayList<String> deptIds) {
        Navigator router = TheRouter.build("/contact/dept_list");
        if (BooleanConstants.MULTI_DEPT_PICKER) {
            router = TheRouter.build("/contact/ContactMultiDeptChooseActivity");
        }
        router.withBoolean("is_select", true)
                .withBoolean("for_result", true)
                .withSerializable("select_user_ids", deptIds)
                .withString("section_id", sectionId)
                .navigation(activity, requestCode);
    }

    /**
     * 注册路由拦截器.
     */
    public static void registerInterceptor() {
        // Calling onResult on the callback lets navigation go on; checkAndNavigate skips it when
        // the class is missing, which stops the route.
        NavigatorKt.setRouterInterceptor((routeItem, itemResult) -> {
            checkAndNavigate(routeItem, itemResult);
        });
    }

    public static boolean classExists(String className) {
        if (!TextUtils.isEmpty(className)) {
            try {
                // Class.forName also initializes the class, so its static initializers run during
                // this check.
                Class.forName(className);
                return true;
            }
            catch (Exception ignore) {
                return false;
            }

        }
        return false;
    }

    public static boolean hasRoute(String routerUrl) {
        // True when the URL matches an entry in TheRouter's route map.
        return null != RouteMapKt.matchRouteMap(routerUrl);
    }

    /**
     * 检查页面是否存在.
     *
     * @param routeItem 路由元数据
     * @param callback  路由回调
     */
    private static void checkAndNavigate(RouteItem routeItem, RouteItemCallback callback) {
        if (!classExists(routeItem.getClassName())) {
            ToastHelper2.showShortToast("未找到页面");
            return;
        }
        callback.onResult(routeItem);
    }

    public static void navigate(String routerString) {
        TheRouter.build(routerString).navigation();
    }

    public static void navigateWithBundle(String routerString, Bundle bundle) {
        TheRouter.build(routerString).with(bundle).navigation();

    }

    public static void navigateWithParam(String routerString, String params) {
        TheRouter.build(routerString).withString("param", params).navigation();
    }

    public static void navigateWithParams(String routerString, HashMap<String, String> params) {
        Navigator navigator = TheRouter.build(routerString);
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                Logger.log("ARouter参数： " + String.format("k=%s v=%s", new Object[]{key, value}));
                // With exactly one entry, its value is also sent as router_param. Example: {id=7}
                // sends both id=7 and router_param=7, while two entries send only their own keys.
                if (params.size() == 1) {
                    navigator.withString("router_param", value);
                }

                navigator.withString(key, value);
            }
        }

        navigator.navigation();
    }

    public static void openUrl(Context context, String url) {
        openBrowser(url);
    }


    /**
     * Uri.parse does no validation, so a malformed URL fails only when an activity is resolved for
     * the intent.
     */
    public static void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        ActivityUtils.startActivity(intent);
    }

    public static void openMiddlewareDebug() {
        // Navigates only when this constant flag is true.
        if (BooleanConstants.FALSE) {
            navigate("/debug/MiddlerWareActivity");
        }
    }

    public static void routeFromUrl(String url) {
        try {

            // 去掉 "scheme:" 及其后的一个字符
            if (url.indexOf(":") >= 0) {
                url = url.substring(url.indexOf(":") + 2);
            }
            int index = url.lastIndexOf("?");
            HashMap<String, String> params = new HashMap<>();
            if (index >= 0) {
                String path = url.substring(0, index);
                params.putAll(StringUtils.parseQuery(url.substring(index + 1)));
                url = path;
            }
            if (TextUtils.equals(url, "/person/treatRecord")) {
                params.put("key_tag_im_recode", "tag_im_recode");
            }
            navigateWithParams(url, params);
        }
        catch (Exception e) {
            e.printStackTrace();
            ToastHelper2.showShortToast("路由异常");
        }
    }

    public static void openWebActivity(String url) {
        // The page URL is passed under router_param.
        TheRouter.build("/hybrid/web_activity")
                .withString("router_param", url)
                .navigation();
    }

    public static void navigateWithExtras(String routerPath, Context context, String account, Serializable customization,
            Serializable extra, Serializable anchor) {

        // SINGLE_TOP with CLEAR_TOP reuses a running instance of the target, closing the
        // activities above it instead of stacking a new copy.
        Navigator router = TheRouter.build(routerPath)
                .withString("account", account)
                .withSerializable("customization", customization)
                .withSerializable("anchor", anchor)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        router.navigation(context);
    }
}
