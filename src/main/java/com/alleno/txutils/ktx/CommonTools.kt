/*
 * Top-level Kotlin extensions and helpers for an Android UI: clipboard copies, toasts and tip
 * dialogs, URL opening, JSON conversion, Glide image loading, tinting, night-mode checks and
 * animated visibility changes. The debounced text listener depends on getViewCoroutineScope, which
 * keeps one coroutine scope per view in a tag and cancels it when the view detaches. Because of
 * that, a pending debounce callback is dropped once its EditText leaves the window. Dialog and
 * toast helpers share a fallback: when no usable top activity exists, a tip is shown as a long
 * toast instead.
 */
package com.alleno.txutils.ktx



import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.RegexUtils
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.alleno.txutils.R
import com.alleno.txutils.util.ToastHelper2
import com.alleno.txutils.widget.CustomDialog

import app.config.RouterHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The clipboard copy depends only on content, but the toast needs both values: a null content
 * skips everything, even a non-null result.
 */
fun logAndShowToast(content: String?, result: String?) {
    content?.let {
        ClipboardUtils.copyText(content)
        result?.let {
            result.showCenterToast()
        }
    }
}


/**
 * Masks only when RegexUtils.isMobileExact accepts the string; anything else, including null, comes back unchanged.
 * Indices 3 to 6 are replaced, so "13812345678" becomes "138****5678", and the string must have at
 * least 7 characters.
 */
fun String?.maskPhoneNumber(): String? {
    if (this != null){
        if (RegexUtils.isMobileExact(this)){
            return this.replaceRange(3, 7, "****")
        }
    }
    return this
}

/**
 * Returns the same scope on repeated calls while the view stays attached, so callers share one
 * SupervisorJob on the main thread and a failing child does not cancel its siblings.
 */
fun View.getViewCoroutineScope(): CoroutineScope {
    // 尝试从 View 的 tag 中获取已存在的 CoroutineScope
    val existingScope = getTag(R.id.view_coroutine_scope)
    if (existingScope != null) {
        // The cast assumes nothing else stores a value under this tag id.
        return existingScope as CoroutineScope
    }
    // 创建新的 CoroutineScope
    val newScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // 将新的 CoroutineScope 存入 View 的 tag 中
    setTag(R.id.view_coroutine_scope, newScope)
    // 添加 View 被移除时的清理逻辑
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        // Cancelling stops every coroutine launched in the scope, and clearing the tag makes the
        // next call build a fresh scope with its own listener.
        override fun onViewDetachedFromWindow(v: View) {
            newScope.cancel("View detached")
            removeOnAttachStateChangeListener(this)
            setTag(R.id.view_coroutine_scope, null)
        }
    })
    return newScope
}


/**
 * 判断context是否为夜间模式
 *
 * @return true夜间模式，false日间模式
 */
fun Context?.isNightMode(): Boolean {
    if (null == this) {
        return false
    }
    // uiMode packs several flags, so the night bits are masked out before comparing; a null
    // context counts as day mode.
    val currentNightMode = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 加载图标
 */
fun ImageView.loadImage(data: Any?) {
    if (data != null) {
        Glide.with(context).load(data).into(this)
    }
}

fun onDebounceTextChange(
    editText: EditText?,
    debounceTime: Long,
    listener: (String) -> Unit
) {
    if (null == editText) {
        return
    }
    // Shared across callbacks so each edit can cancel the delayed call that the previous edit
    // queued.
    var job: Job? = null
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(
            s: Editable?
        ) {
            // Restarting the timer on every edit fires the listener once typing pauses: with
            // debounceTime 300 and edits at 0, 100 and 200 ms, it runs once, at about 500 ms.
            job?.cancel()
            job = editText.getViewCoroutineScope().launch {
                delay(debounceTime)
                // Reads the field when the timer fires, not the Editable passed to this callback.
                listener(editText.text.toString()) // 获取最新文本
            }
        }
    })
}

fun openUrl(url: String?) {
    url?.let {
        val intent = Intent().apply {
            setData(Uri.parse(it))
            setAction(Intent.ACTION_VIEW)
        }
        ActivityUtils.startActivity(intent)
    }
}

fun copyToClipboard(content: String?) {
    content?.let {
        ClipboardUtils.copyText(it)
    }
}

/**
 * Without the rename, this extension and openUrl(String?) would compile to the same static JVM
 * method signature and clash.
 */
@JvmName("openUrlOf")
fun String?.openUrl() = openUrl(this)

@JvmName("copyToClipboardOf")
fun String?.copyToClipboard() = copyToClipboard(this)

fun View?.setOnDebouncingClick(
    time: Long = 1000, // 默认1秒的防抖时间
    onClick: () -> Unit
) {
    // A null receiver means no listener is set; the default interval is 1000 ms.
    this?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(time) {
        override fun onDebouncingClick(v: View?) {
            onClick.invoke()
        }
    })
}

//给icon设置主题色
fun Drawable.applyPrimaryTint(): Drawable {
    val primaryColor = ColorUtils.getColor(R.color.tx_colorPrimary)
    // Changes this drawable in place and returns the same instance; SRC_ATOP keeps the drawable's
    // alpha shape and paints it in the primary color.
    this.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
    return this
}


/**
 * 根据设置不同的visibility，执行不同的动画
 */

fun View.setVisibilityAnim(visibility: Int) {
    when (visibility) {
        View.VISIBLE -> {
            // 从不可见或隐藏状态切换到可见
            this.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).withStartAction {
                this.visibility = View.VISIBLE
            }
        }

        View.GONE -> {
            // 切换到隐藏状态
            this.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(300)
                .withEndAction { this.visibility = View.GONE }
        }

        View.INVISIBLE -> {
            // 切换到不可见状态，但保留布局空间
            this.animate().alpha(0f).setDuration(300).withEndAction {
                this.visibility = View.INVISIBLE
            }
        }

        else -> {
            // Any value other than the three visibility constants is applied at once, with no
            // animation.
            this.visibility = visibility
        }
    }
}

fun Collection<String>?.joinLines(): String {
    if (null == this) {
        return ""
    }
    // Every element, the last one included, is followed by a line break: ["a", "b"] gives
    // "a\nb\n". Both an empty collection and null give "".
    return buildString {
        for (line in this@joinLines) {
            appendLine(line)
        }
    }.toString()
}

fun CharSequence.showTipDialog() {
    showTipDialogWithAction {}
}

fun CharSequence.showTipDialogWithAction(confirmAction: (() -> Unit)?) {
    val activity = ActivityUtils.getTopActivity()
    // Without a live activity to host the dialog, the text falls back to a long toast.
    if (null == activity || activity.isFinishing) {
        showToast()
        return
    }
    val customDialog = CustomDialog(activity)
    customDialog.setTitleText("提示")
    customDialog.setContent(this)
    customDialog.setCancelVisibility(View.GONE)
    // The dialog is dismissed before confirmAction runs; a null action only closes it.
    customDialog.setConfirmButton("确认") { dialog, _ ->
        dialog.dismiss()
        confirmAction?.invoke()
    }
    customDialog.present(false)
}

fun CharSequence.showToast() {
    ToastHelper2.showLongToast(this)
}

fun CharSequence.showCenterToast() {
    ToastHelper2.showShortToast(this)
}

fun <T> String.fromJson(clazz: Class<T>): T? {
    // Any parse failure becomes null, so callers cannot tell malformed JSON from a JSON null.
    return try {
        GsonUtils.fromJson(this, clazz)
    } catch (e: Exception) {
        null
    }
}


fun Any?.toJson(): String {
    return GsonUtils.toJson(this)
}
