/*
 * Supplies a view-building function that AndroidView calls with a Context to get one member's
 * avatar view.
 */
package com.netease.nim.uikit.business.ait.selector

import android.content.Context
import com.netease.nim.uikit.business.session.activity.vm.ListBean
import com.netease.nim.uikit.common.ui.imageview.HeadImageView

/** [SelectedMemberItem] 中 AndroidView 的工厂：创建头像并加载成员头像。 */
internal class BuddyAvatarFactory(private val item: ListBean) : (Context) -> HeadImageView {
    override fun invoke(context: Context): HeadImageView = HeadImageView(context).apply {
        // The avatar is requested inside apply, so it starts loading as the view is built, using
        // the account captured in the constructor.
        loadBuddyAvatar(item.account)
    }
}
