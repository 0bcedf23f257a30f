/*
 * Builds the style object for the PictureSelector library. It starts from default album-window and
 * title-bar styles, then sets selection text to white on the main picking screen and in the
 * preview's bottom bar. Each call returns a new, unshared style object for the caller to attach to
 * a selector.
 */
package com.alleno.txutils.helper

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.alleno.txutils.R
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

object PictureStyleProvider {
    fun createPictureSelectorStyle(): PictureSelectorStyle {

        ColorUtils.getColor(R.color.tx_colorPrimary)
        val pictureSelectorStyle = PictureSelectorStyle()
        // 相册列表窗口
        pictureSelectorStyle.setAlbumWindowStyle(AlbumWindowStyle())
        // 标题栏
        pictureSelectorStyle.setTitleBarStyle(TitleBarStyle())
        //相册列表
        val selectMainStyle = SelectMainStyle()
        // Both the selected and normal select-button text are white, so the label color does not
        // change on selection.
        selectMainStyle.setSelectTextColor(Color.WHITE)
        selectMainStyle.setSelectNormalTextColor(Color.WHITE)
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle)
        //预览界面
        val bottomNavBarStyle = BottomNavBarStyle()
        // The preview's bottom bar select text is also white, matching the main screen.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(Color.WHITE)
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle)
        return pictureSelectorStyle
    }
}
