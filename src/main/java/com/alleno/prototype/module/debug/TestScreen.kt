/*
 * Builds a Scaffold whose NavigationBar and HorizontalPager share one PagerState, so the two stay
 * in step. The selected tab is read from pagerState.currentPage on each recomposition, and a tap
 * scrolls the pager from a coroutine. The order of the remembered tab list sets the page count and
 * decides which page each tab shows.
 */
package com.alleno.prototype.module.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.AccountBox
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.alleno.prototype.module.debug.model.BottomBarItemBean
import com.alleno.prototype.module.debug.pages.ContactCompose
import com.alleno.prototype.module.debug.pages.FunCompose
import com.alleno.prototype.module.debug.pages.MainCompose
import com.alleno.prototype.module.debug.pages.PatientCompose
import com.alleno.prototype.module.debug.pages.PersonCompose
import kotlinx.coroutines.launch

/**
 * The debug pages in one pager: home (the Room config list), functions, contacts, patients and
 * me, switched by swiping or by the bottom bar.
 */
@Composable
fun TestScreen() {
    val items = remember {
        listOf(
            BottomBarItemBean("首页", 0, Icons.Outlined.Home, Icons.Filled.Home),
            BottomBarItemBean("功能", 0, Icons.Outlined.Build, Icons.Filled.Build),
            BottomBarItemBean("通讯录", 0, Icons.Outlined.AccountBox, Icons.Filled.AccountBox),
            BottomBarItemBean("患者", 0, Icons.Outlined.Favorite, Icons.Filled.Favorite),
            BottomBarItemBean("我的", 0, Icons.Outlined.Person, Icons.Filled.Person),
        )
    }
    // The page count is read from the tab list, 5 here. Each tab's index in that list is also the
    // page number that the when below maps to a page.
    val pagerState = rememberPagerState(pageCount = { items.size })
    // scrollToPage is a suspend call, so tab clicks need a scope; this one is bound to
    // TestScreen's composition, and its jobs are cancelled when TestScreen leaves it.
    val scope = rememberCoroutineScope()
    Scaffold(bottomBar = {
        NavigationBar {
            items.forEachIndexed { index, item ->
                val selected = pagerState.currentPage == index
                // Tapping a tab jumps straight to its page with scrollToPage, not an animated
                // scroll. Swiping updates currentPage, which moves the selection here on the next
                // recomposition.
                NavigationBarItem(
                    selected = selected,
                    onClick = { scope.launch { pagerState.scrollToPage(index) } },
                    icon = {
                        BadgedBox(badge = { if (item.unreadCount > 0) Badge { Text("${item.unreadCount}") } }) {
                            // The filled icon marks the selected tab; the others show the outlined
                            // one.
                            Icon(if (selected) item.selectIcon else item.unselectIcon, contentDescription = null)
                        }
                    },
                    label = { Text(item.name) }
                )
            }
        }
    }) { innerPadding ->
        HorizontalPager(state = pagerState, modifier = Modifier.padding(innerPadding)) { page ->
            when (page) {
                // The branches must follow the order of items. Page 4, and any index past 3 if
                // more tabs are added without a new branch, falls to else and shows PersonCompose.
                0 -> MainCompose()
                1 -> FunCompose()
                2 -> ContactCompose()
                3 -> PatientCompose()
                else -> PersonCompose()
            }
        }
    }
}
