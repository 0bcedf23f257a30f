/*
 * Renders one pager page per APPConfigParam, showing its name and value on two lines, centered in
 * a full-size box.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alleno.txutils.network.model.APPConfigParam

class ConfigPagerPage(
    private val configList: List<APPConfigParam>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun PagerScope.Page(index: Int) {

        // The index must lie within configList, so the pager's page count must not exceed the list
        // size, or this throws.
        val data = configList[index]
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Center here overrides the box's TopStart default for this text.
            Text(
                text = data.name + "\n" + data.value,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }


}
