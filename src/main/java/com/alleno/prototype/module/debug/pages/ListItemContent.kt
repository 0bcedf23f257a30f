/*
 * Builds a lazy list item renderer that shows the string at the item's index, centred in a white
 * rounded card.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alleno.txutils.ktx.roundedCornerShapeDef

/**
 * The Int parameter is the item index, so it must lie within the bounds of items.
 */
fun ListItemContent(items : List<String>): @Composable LazyItemScope.(Int) -> Unit = @Composable {
    // The clip comes before the background so the white fill takes the rounded shape. The card
    // fills the available height and is at least 100 dp wide.
    Column(
        Modifier
            .clip(roundedCornerShapeDef())
            .background(Color.White)
            .fillMaxHeight()
            .widthIn(min = 100.dp)
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = items[it], Modifier.padding(10.dp))
    }
}
