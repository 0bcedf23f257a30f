/*
 * Builds a Material 3 centered top bar from a title, an optional back button, an action slot and a
 * modifier, passing them into CenterAlignedTopAppBar. The default back handler finishes the
 * topmost activity reported by ActivityUtils. The bar's colors come from the current theme's
 * primary and onPrimary, while the title text and back icon fix their own white color.
 */
package com.alleno.txutils.widget.compose


import com.blankj.utilcode.util.ActivityUtils
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alleno.txutils.R

/**
 * 自定义 Compose 顶部 TopAppBar
 *
 * @param title 标题内容
 * @param showBackIcon 是否显示返回 icon
 * @param onBackClick 返回icon点击回调
 * @param actions 聚合 actions 处理
 * @param modifier TopAppBar 的 Modifier 属性
 */
@Composable
fun CusTopAppBar(
    title: String = "-",
    showBackIcon: Boolean = true,
    onBackClick: () -> Unit = {
        // 默认实现，可根据需要提供其他实现
        ActivityUtils.getTopActivity().finish()
    },
    actions: @Composable RowScope.() -> Unit = {},
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    // A fixed 50.dp height is chained onto the caller's modifier, and the title sits in a
    // full-height Box so the text stays vertically centered in that bar.
    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Keeping one line with no soft wrap and ellipsis overflow means a long title is
                // cut short instead of making the bar taller. The explicit white overrides
                // titleContentColor.
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

        },
        modifier = modifier.height(50.dp),
        navigationIcon = {
            if (showBackIcon) {
                // When showBackIcon is false, the navigation slot is left empty. A click goes to
                // onBackClick.
                IconButton(
                    onClick = {
                        onBackClick()
                    }
                ) {
                    // The explicit white tint means navigationIconContentColor from the theme
                    // colors is not used for this icon.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_arrow_back_ios_24),
                        contentDescription = "返回",
                        tint = Color.White
                    )
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor =  MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
            actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
        ),
    )
}
