// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): BottomNavBarStyle.
package com.luck.picture.lib.style;

/** Colours of the selector's bottom bar; the system picker used here has its own. */
public class BottomNavBarStyle {
    private int bottomPreviewSelectTextColor;

    public int getBottomPreviewSelectTextColor() {
        return bottomPreviewSelectTextColor;
    }

    public void setBottomPreviewSelectTextColor(int color) {
        this.bottomPreviewSelectTextColor = color;
    }
}
