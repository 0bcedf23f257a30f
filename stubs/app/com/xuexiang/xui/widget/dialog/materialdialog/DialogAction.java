// Stand-in for XUI (com.github.xuexiangjys:XUI, JitPack only): materialdialog.DialogAction.
package com.xuexiang.xui.widget.dialog.materialdialog;

/** Which button of a MaterialDialog was pressed. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
