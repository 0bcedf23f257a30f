/*
 * Copies the current hybrid page URL from HybridSchemeParser to the clipboard once the view has
 * been clicked the required number of times, showing a toast either way. The 5 passed to
 * OnMultiClickListener sets that click count.
 */
package com.alleno.prototype.module.hybrid.activity


import com.blankj.utilcode.util.ClipboardUtils
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.alleno.prototype.module.hybrid.HybridSchemeParser
import com.alleno.txutils.util.ToastHelper2

/**
 * description: 复制URL
 */
class CopyUrlClickListener : ClickUtils.OnMultiClickListener(5) {
    override fun onTriggerClick(v: View?) {
        val url = HybridSchemeParser.getCurrentUrl()
        // isEmpty covers both null and "", so nothing is copied in either case.
        if (TextUtils.isEmpty(url)) {
            ToastHelper2.showShortToast("URL为空")
            return
        }
        ClipboardUtils.copyText(url)
        ToastHelper2.showShortToast("URL已复制到剪贴板")
    }

    /**
     * Intermediate clicks before the count is reached do nothing.
     */
    override fun onBeforeTriggerClick(view: View?, nCurrentCount: Int) {
    }
}
