// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): PictureSelectorStyle.
package com.luck.picture.lib.style;

/** The selector's look, part by part. */
public class PictureSelectorStyle {
    private AlbumWindowStyle albumWindowStyle;
    private TitleBarStyle titleBarStyle;
    private SelectMainStyle selectMainStyle;
    private BottomNavBarStyle bottomBarStyle;

    /**
     * An unset style gives null from these getters, while PictureSelector's getters return a new
     * default style instead.
     */
    public AlbumWindowStyle getAlbumWindowStyle() {
        return albumWindowStyle;
    }

    public void setAlbumWindowStyle(AlbumWindowStyle albumWindowStyle) {
        this.albumWindowStyle = albumWindowStyle;
    }

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle;
    }

    public void setSelectMainStyle(SelectMainStyle selectMainStyle) {
        this.selectMainStyle = selectMainStyle;
    }

    public BottomNavBarStyle getBottomBarStyle() {
        return bottomBarStyle;
    }

    public void setBottomBarStyle(BottomNavBarStyle bottomBarStyle) {
        this.bottomBarStyle = bottomBarStyle;
    }
}
