/*
 * Builds a rounded search bar by placing a platform EditText inside a Compose Row next to an icon.
 * Typed text goes from the EditText through an InputTextWatcher to the optional onTextChange
 * callback, which gets the whole current string as its receiver.
 */
package com.alleno.txutils.widget.compose


import com.blankj.utilcode.util.ConvertUtils
import android.content.Context
import android.widget.EditText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.alleno.txutils.R
import com.alleno.txutils.ktx.clipDefRoundedCorner

@Composable
fun ComposeSearchInput(
    modifier: Modifier = Modifier,
    inputHint: String = "搜索",
    inputBg: Color = Color(0xFFF8F8F8),
    inputPainter: Painter = painterResource(id = R.drawable.ic_search_white),
    onTextChange: (String.() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .clipDefRoundedCorner()
            .background(inputBg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The factory is remembered by hint and callback, so recompositions reuse the same factory
        // until either one changes. weight(1f) gives the input all the row width that the icon
        // leaves free.
        AndroidView(
            factory = remember(inputHint, onTextChange) {
                { context: Context ->
                    EditText(context).apply {
                        // Removing the default EditText background lets the row's inputBg and
                        // rounded clip show through.
                        background = null
                        hint = inputHint
                        setTextSize(12f)
                        setSingleLine()
                        // Converts 10 dp to pixels for equal padding on every side; at density 3.0
                        // this is 30 px.
                        val p = ConvertUtils.dp2px(10f)
                        setPadding(p, p, p, p)
                        addTextChangedListener(InputTextWatcher(onTextChange))
                    }
                }
            },
            modifier = Modifier
                .padding(start = 5.dp)
                .fillMaxWidth()
                .weight(1f)
                .clipDefRoundedCorner(),
        )
        Image(
            painter = inputPainter,
            contentDescription = null,
            modifier = Modifier.padding(end = 10.dp),
        )
    }
}
