/*
 * A placeholder window that shows a user's avatar and name: init inflates the layout and caches
 * both child views, then setUserId makes the window visible and fills those views when the user
 * info lookup for that id returns.
 */
package com.alleno.ccvideolibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alleno.ccvideolibrary.tuiroom.network.model.CCUserInfo
import com.tencent.liteav.basic.ImageLoader
import user.UserInfoSyncer

class DefUserWindow : FrameLayout {

    private val nameView: TextView
    private val headerView: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val rootView = inflate(context, R.layout.layout_def_user_window, this)
        nameView = rootView.findViewById(R.id.tv_name)
        headerView = rootView.findViewById(R.id.iv_header)
    }

    fun setUserId(userId: String) {
        // Shown before the lookup, so the window appears even if no info comes back.
        visibility = VISIBLE

        UserInfoSyncer.loadSelfInfo(arrayListOf(userId)) { ccUserInfos: List<CCUserInfo>? ->
            val userInfo = ccUserInfos?.firstOrNull()
            // A null or empty result leaves any earlier name and avatar in place.
            if (userInfo != null) {
                ImageLoader.loadImage(context, headerView, userInfo.avatar)
                nameView.text = userInfo.name
            }
        }
    }
}
