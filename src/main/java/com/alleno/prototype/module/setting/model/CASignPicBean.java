/*
 * Holds a single signature picture string, read and written through a plain getter and setter.
 */
package com.alleno.prototype.module.setting.model;

public class CASignPicBean {

    /**
     * signPic : string
     */

    private String signPic;

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }
}
