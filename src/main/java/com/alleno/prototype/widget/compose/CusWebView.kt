/*
 * Embeds a HybridWebFragment through a view binding and passes it the URL and the title-bar flag.
 * It sends new parameters to the fragment only when one of those two values has changed since the
 * last pass.
 */
package com.alleno.prototype.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.alleno.prototype.databinding.LayoutFragmentContainerBinding
import com.alleno.prototype.module.mdt.HybridWebFragment
import com.alleno.prototype.module.mdt.model.HybridActivityParams

@Composable
fun CusWebView(
    webUrl: String?,
    titleBar: Boolean = false,
    ) {
    // A null or empty URL renders nothing.
    if (webUrl.isNullOrEmpty()) return

    // Holds the values last applied to the fragment across recompositions, so an unchanged URL and
    // flag are not applied again.
    val lastParams = remember { mutableMapOf<String, Any?>() }
    AndroidViewBinding(factory = LayoutFragmentContainerBinding::inflate) {
        // ViewBinding默认的就是fcv，万一改掉，也是找不到的
        val f = fcv.getFragment<HybridWebFragment>()
        // This update block runs on every recomposition. The comparison limits applyParams to the
        // first pass and to real changes.
        if (
            lastParams["webUrl"] != webUrl ||
            lastParams["titleBar"] != titleBar
        ) {
            lastParams["webUrl"] = webUrl
            lastParams["titleBar"] = titleBar
            val params =
                HybridActivityParams().also {
                    it.isHasTitleBar = titleBar
                    it.url = webUrl
                }
            f.applyParams(params)
        }
    }
}
