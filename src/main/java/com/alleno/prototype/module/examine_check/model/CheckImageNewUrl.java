package com.alleno.prototype.module.examine_check.model;

import com.alleno.prototype.network.model.BaseBean;

/**
 * Address of the page that shows a check's images.
 */
public class CheckImageNewUrl extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
