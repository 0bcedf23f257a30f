// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): SelectMainStyle.
package com.luck.picture.lib.style;

/** Colours of the selector's main list; the system picker used here has its own. */
public class SelectMainStyle {
    private int selectTextColor;
    private int selectNormalTextColor;

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public int getSelectNormalTextColor() {
        return selectNormalTextColor;
    }

    public void setSelectNormalTextColor(int selectNormalTextColor) {
        this.selectNormalTextColor = selectNormalTextColor;
    }
}
