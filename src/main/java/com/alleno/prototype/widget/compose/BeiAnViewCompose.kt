/*
 * Shows the filing number from a string resource as one centered line of text, and hides it
 * completely while that resource is blank. A tap opens the government filing website and a long
 * press passes the number to logAndShowToast together with a fixed toast message.
 */
package com.alleno.prototype.widget.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.alleno.prototype.R
import com.alleno.txutils.ktx.logAndShowToast
import com.alleno.txutils.ktx.openUrl
import com.alleno.txutils.ui.theme.text

@Composable
fun BeiAnViewCompose(modifier: Modifier = Modifier) {
    val beiAnNo = stringResource(id = R.string.BEI_AN_NO)
    // The visibility check uses isNotBlank, so an empty resource and a whitespace-only resource
    // both keep the text hidden and not clickable.
    AnimatedVisibility(visible = beiAnNo.isNotBlank()) {
        // The padding comes before the click handlers, so the 10dp margin around the text also
        // responds to taps and long presses.
        val beiAnViewModifier =
            modifier
                .padding(10.dp)
                .combinedClickable(
                    onClick = {
                        "https://beian.miit.gov.cn/".openUrl()
                    },
                    onLongClick = {
                        logAndShowToast(beiAnNo, "ICP备案号已复制")
                    },
                )

        // The shown text is the number with a fixed prefix and a trailing arrow.
        Text(
            text = beiAnNo.let {
                "ICP备案号：$it >"
            },
            lineHeight = 2.em,
            color = text,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = beiAnViewModifier,
        )
    }
}
