// Stand-in for XUI (com.github.xuexiangjys:XUI, JitPack only): materialdialog.GravityEnum.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.view.Gravity;

/** Horizontal alignment of a MaterialDialog's title. */
public enum GravityEnum {
    START, CENTER, END;

    public int getGravityInt() {
        return this == CENTER ? Gravity.CENTER_HORIZONTAL : this == END ? Gravity.END : Gravity.START;
    }
}
