package com.alleno.prototype.widget.compose

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData

/**
 * CusTabLayout's tabs: one a bean, its text with the unread count as a badge. A tap selects the
 * tab and passes its index to onSelected. Nothing is shown until the list has tabs.
 */
@Composable
fun CusTabLayoutContent(itemsShow: LiveData<List<CusTabBean>>, onSelected: (index: Int) -> Unit) {
    val tabs = itemsShow.observeAsState().value.orEmpty()
    var selected by remember { mutableIntStateOf(0) }
    if (tabs.isEmpty()) return
    TabRow(selectedTabIndex = selected.coerceAtMost(tabs.size - 1)) {
        tabs.forEachIndexed { index, tab ->
            Tab(selected = index == selected, onClick = {
                selected = index
                onSelected(index)
            }, text = {
                BadgedBox(badge = { if (tab.unread > 0) Badge { Text("${tab.unread}") } }) {
                    Text(tab.text)
                }
            })
        }
    }
}
