/*
 * Displays the ICP filing number from a string resource as a small, centred grey line. The view is
 * GONE when that string is empty. A tap opens the filing site. A long press passes the number to
 * logAndShowToast. Padding is applied in a posted task.
 */
package com.alleno.prototype.widget


import com.blankj.utilcode.util.ConvertUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.alleno.prototype.R
import com.alleno.txutils.ktx.logAndShowToast
import com.alleno.txutils.ktx.openUrl

class BeiAnView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        val beiAnNo = StringUtils.getString(R.string.BEI_AN_NO)
        if (!TextUtils.isEmpty(beiAnNo)) {
            this.visibility = View.VISIBLE
            setBackgroundColor(Color.TRANSPARENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ColorUtils.getColor(R.color.gray_666))
            gravity = Gravity.CENTER
            // For a number N the text reads "ICP备案号：N >".
            text = String.format("ICP备案号：%s >", beiAnNo)
            // copyIcpNumber returns true, so the long press is consumed and does not also trigger
            // the click listener.
            setOnLongClickListener { copyIcpNumber(beiAnNo, it) }
            setOnClickListener {
                openUrl("https://beian.miit.gov.cn/")
            }
            // Posting defers the padding until after construction, so it runs later on the UI
            // thread.
            post {
                applyPadding(this)
            }
        } else {
            this.visibility = View.GONE
        }
    }

    private fun copyIcpNumber(beiAnNo: String, v: View): Boolean {
        // Shows the "copied" message together with the number. The view argument is not used.
        logAndShowToast(beiAnNo, "ICP备案号已复制")
        return true
    }

    // 定义一个函数用于设置 BeiAnView 的内边距
    private fun applyPadding(v: View) {
        // 将内边距的数值从 dp 转换为像素
        val pad = ConvertUtils.dp2px(10f);
        // 设置 View 的四个方向的内边距
        v.setPadding(pad, pad, pad, pad)
    }
}
