// Stand-in for TheRouter (cn.therouter:router): builds a navigation to a registered path and starts its activity.
package com.therouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.therouter.TheRouter;

import java.io.Serializable;

public class Navigator {
    private final String url;
    private final Bundle extras = new Bundle();
    private int flags;

    /** Query parameters of url ("/a/b?k=v") become String extras. */
    public Navigator(String url) {
        this.url = url;
        int query = url == null ? -1 : url.indexOf('?');
        if (query >= 0) {
            Uri uri = Uri.parse(url);
            for (String key : uri.getQueryParameterNames()) {
                extras.putString(key, uri.getQueryParameter(key));
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Navigator withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Navigator withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Navigator withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Navigator with(Bundle value) {
        if (value != null) {
            extras.putAll(value);
        }
        return this;
    }

    public Navigator addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public void navigation() {
        navigation(null, -1);
    }

    public void navigation(Context context) {
        navigation(context, -1);
    }

    /** Opens the registered activity, for a result when requestCode >= 0 and context is an Activity. */
    public void navigation(Context context, int requestCode) {
        RouteItem match = RouteMapKt.matchRouteMap(url);
        if (match == null) {
            Log.w("TheRouter", "no route for " + url);
            return;
        }
        match.getExtras().putAll(extras);
        Context ctx = context != null ? context : TheRouter.getApplicationContext();
        if (ctx == null) {
            Log.e("TheRouter", "no context for " + url + ": call TheRouter.init(context) at start");
            return;
        }
        NavigatorKt.getRouterInterceptor().handle(match, routeItem -> {
            Intent intent = new Intent();
            intent.setClassName(ctx, routeItem.getClassName());
            intent.putExtras(routeItem.getExtras());
            intent.addFlags(flags);
            if (ctx instanceof Activity && requestCode >= 0) {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            } else {
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
            }
        });
    }
}
