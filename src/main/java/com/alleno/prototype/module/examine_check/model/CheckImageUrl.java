/*
 * Extends BaseBean with one field, the check image URL string, exposed through a plain getter and
 * setter.
 */
package com.alleno.prototype.module.examine_check.model;

import com.alleno.prototype.network.model.BaseBean;

public class CheckImageUrl extends BaseBean{

    private String check_image_url;

    public String getCheck_image_url() {
        return check_image_url;
    }

    public void setCheck_image_url(String check_image_url) {
        this.check_image_url = check_image_url;
    }
}
