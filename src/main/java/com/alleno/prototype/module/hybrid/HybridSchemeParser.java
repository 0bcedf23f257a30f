/*
 * Interprets the app's custom-scheme URLs, which start with "alleno1245doctor", and plain web
 * URLs. routeUrl records the URL, then either opens a micro app through TorriLioLauncher, opens
 * the embedded web URL in MDTWebActivity, or passes the URL to RouterHelper. extractTargetUrl
 * pulls the real page address out of such a URL, and appendParams relies on it to choose the query
 * separator. getUrlType classifies a URL by prefix, and the last routed URL is kept in one static
 * field shared by all callers.
 */
package com.alleno.prototype.module.hybrid;


import com.blankj.utilcode.util.RegexUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.util.ToastHelper2;

import java.util.List;

import app.webview.WebViewHelper;

import app.torrilio.TorriLioLauncher;

import app.config.RouterHelper;

public class HybridSchemeParser {

    /**
     * 参数url:  可能已携带参数的原始 url
     * 参数params：需要拼接的参数list
     * 返回值：  追加参数后的url
     */
    public static String appendParams(String url, List<Pair<String, String>> params) {
        try {
            // A null or empty list leaves the url untouched; if extractTargetUrl yields null,
            // target.contains throws, the catch swallows it and the url is returned unchanged.
            if (params != null && params.size() > 0) {
                String target = extractTargetUrl(url);

                //先处理连接符
                if (target.contains("?")) {
                    if (!target.endsWith("?")) {
                        url += "&";
                    }
                } else {
                    url += "?";
                }
                //处理参数
                for (int i = 0; i < params.size(); i++) {
                    Pair<String, String> param = params.get(i);
                    // Keys and values are joined exactly as given, so [(a,1),(b,2)] appends
                    // "a=1&b=2".
                    url += String.format("%s%s=%s", i == 0 ? "" : "&", param.first, param.second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Returns true when the URL was handled, including a missing url= in an h5 link and any
     * exception, which both show a toast; it returns false only for an empty URL or one without
     * the app prefix that the special-scheme hook did not take.
     */
    public static boolean routeUrl(Context context, HybridActivityParams params) {

        try {
            String url = params.getUrl();
            LogUtils.eTag("web-url", url);
            // Recorded before any check, so getCurrentUrl reports the latest URL passed in even
            // when routing declines or fails.
            setCurrentUrl(url);
            //1、提前截获处理的scheme
            if (WebViewHelper.handleSpecialScheme(url)) {
                return true;
            }

            if (TextUtils.isEmpty(url) || !url.startsWith("alleno1245doctor")) {
                return false;
            }

            //UNI小程序
            if (url.startsWith("alleno1245doctor://torrilio")
                    || url.startsWith("alleno1245doctor://tinyapp")) {
                String paramString = url.substring(url.indexOf("?") + 1);
                int endIndex = paramString.indexOf("&");
                String appId = paramString.substring(paramString.indexOf("=") + 1,
                        endIndex >= 0 ? endIndex : paramString.length());
                int startIndex = paramString.indexOf("url=");
                String indexPage = null;
                if (startIndex >= 0) {
                    indexPage = paramString.substring(startIndex + 4);
                }
                TorriLioLauncher.openTinyApp(appId, indexPage);
            }
            //H5页面
            else if (url.startsWith("alleno1245doctor://h5")) {
                String paramString = url.substring(url.indexOf("?") + 1);
                int urlIndex = paramString.indexOf("url=");
                if (urlIndex < 0) {
                    ToastHelper2.showShortToast("路由异常");
                    return true;
                }
                // Everything after "url=" is taken verbatim, including any later "&" parameters,
                // and it overwrites the caller's params object before that object is passed to
                // MDTWebActivity under "activity_params".
                String targetUrl = paramString.substring(urlIndex + 4);
                params.setUrl(targetUrl);
                Intent intent = new Intent(context, MDTWebActivity.class);
                intent.putExtra("activity_params", params);
                context.startActivity(intent);
            }
            //路由转发，
            else if (url.startsWith("alleno1245doctor")) {
                RouterHelper.routeFromUrl(url);
            } else {
                return false;
            }
        } catch (Exception e) {
            ToastHelper2.showShortToast("路由异常");
            e.printStackTrace();
        }
        return true;
    }

    //最近一次路由的原始Url
    private static String currentUrl = "";

    /**
     * @return 最近一次路由的原始Url
     */
    public static String getCurrentUrl() {
        return currentUrl;
    }


    /**
     * 参数url
     * 返回值：http返回#之后的部分，其他除去自己的schema，提取出实际的h5的连接
     */
    public static String extractTargetUrl(String url) {
        // Both micro-app schemes return the text after "url=" or null; h5 links recurse on their
        // embedded URL; http URLs return what follows the last "#"; any other input is returned as
        // given.
        String target = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("alleno1245doctor://tinyapp")) {
                    String paramString = url.substring(url.indexOf("?") + 1);
                    int startIndex = paramString.indexOf("url=");
                    if (startIndex >= 0) {
                        target = paramString.substring(startIndex + 4);
                    }
                    return target;
                } else if (url.startsWith("alleno1245doctor://torrilio")) {
                    String paramString = url.substring(url.indexOf("?") + 1);
                    int startIndex = paramString.indexOf("url=");
                    if (startIndex >= 0) {
                        target = paramString.substring(startIndex + 4);
                    }
                    return target;
                } else if (url.startsWith("alleno1245doctor://h5")) {
                    String paramString = url.substring(url.indexOf("?") + 1);
                    int startIndex = paramString.indexOf("url=");
                    if (startIndex < 0) {
                        return target;
                    }
                    target = paramString.substring(startIndex + 4);
                    return extractTargetUrl(target);
                } else if (url.startsWith("http")) {
                    int startIndex = url.lastIndexOf("#");
                    if (startIndex >= 0) {
                        return url.substring(startIndex + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public enum URlType {
        H5,
        TINY_APP,
        NATIVE,
        MPAAS,
        TORRILIO,
        UNKNOWN
    }

    /**
     * Order matters: the specific micro-app, mpaas and h5 prefixes are tested before the bare app
     * prefix, which otherwise would classify them all as NATIVE; any http-style URL accepted by
     * RegexUtils.isURL also counts as H5, and empty input gives UNKNOWN.
     */
    public static URlType getUrlType(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("alleno1245doctor://tinyapp")) {
                    return URlType.TINY_APP;
                } else if (url.startsWith("mpaas")) {
                    return URlType.MPAAS;
                } else if (url.startsWith("alleno1245doctor://torrilio")) {
                    return URlType.TORRILIO;
                } else if (url.startsWith("alleno1245doctor://h5") || RegexUtils.isURL(url)) {
                    return URlType.H5;
                } else if (url.startsWith("alleno1245doctor")) {
                    return URlType.NATIVE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return URlType.UNKNOWN;
    }

    public static void setCurrentUrl(String url) {
        HybridSchemeParser.currentUrl = url;
    }
}
