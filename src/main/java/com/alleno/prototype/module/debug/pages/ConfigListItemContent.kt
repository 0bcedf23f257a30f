/*
 * Adds one lazy-list row for each APPConfigParam, each drawn as a rounded, clickable card with an
 * icon beside the param's name and value. The function extends LazyListScope, so it must be called
 * inside a lazy list's content block, where it adds items rather than drawing on its own. Clicking
 * a card passes that card's param back through onItemClick, which lets the caller decide what
 * happens next.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alleno.txutils.network.model.APPConfigParam

/**
 * list items that represent [APPConfigParam]s
 *
 * @param items the params to show, one item each
 * @param onItemClick called with the clicked param
 */
internal fun LazyListScope.ConfigListItemContent(items: List<APPConfigParam>, onItemClick: (APPConfigParam) -> Unit) {
    // No key is given, so rows are tracked by position, and an empty list adds no rows. The
    // modifier order matters: padding comes first, so the 10dp gap sits outside the card, and clip
    // comes before background and clickable, so both the colour and the click ripple stay inside
    // the rounded corners.
    items(items) { item: APPConfigParam ->
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .background(color = MaterialTheme.colorScheme.background)
            .clickable { onItemClick(item) }, contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with the theme's primary colour, so it follows whichever
                // colour scheme is active.
                Icon(
                    modifier = Modifier.size(50.dp),
                    imageVector = Icons.Rounded.AccountCircle,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.primary
                )
                // Name and value share one centred Text, split by a newline, so a param named
                // "env" with value "test" shows "env" above "test".
                Text(text = "${item.name}\n${item.value}",
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(10.dp),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
