/*
 * Pairs an app id with its order value, both set once in the constructor.
 */
package com.alleno.prototype.module.function.model;

public class CommonApps {
    long app_id;
    long orders;

    public CommonApps(long app_id, long orders) {
        this.app_id = app_id;
        this.orders = orders;
    }
}
