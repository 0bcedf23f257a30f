/*
 * Holds route addresses, and getRoutes_url picks the one to use.
 */
package com.alleno.prototype.module.mdt.model;

import android.text.TextUtils;

public class RouterParam {

    /**
     * Has no setter, so it is filled only by code that writes private fields directly.
     */
    private String router_url;

    private String routes_ios;

    private String routes_url;
    private String routes_android;

    public String getRoutes_android() {
        return routes_android;
    }

    public String getRoutes_ios() {
        return routes_ios;
    }

    /**
     * 依次取 router_url、routes_android，都为空时返回 routes_url
     */
    public String getRoutes_url() {
        // TextUtils.isEmpty counts both null and "" as empty. For example, router_url "" with
        // routes_android "a" returns "a".
        if(!TextUtils.isEmpty(router_url)) {
            return router_url;
        } else if (!TextUtils.isEmpty(routes_android)) {
            return routes_android;
        }
        // May still be null or empty, because routes_url itself is not checked.
        return routes_url;
    }

    public void setRoutes_android(String routes_android) {
        this.routes_android = routes_android;
    }

    public void setRoutes_ios(String routes_ios) {
        this.routes_ios = routes_ios;
    }

    public void setRoutes_url(String routes_url) {
        this.routes_url = routes_url;
    }
}
