/*
 * Shows text whose links come either from HTML markup or from scanning plain text, and swaps each
 * URLSpan for a clickable LinkSpan that filters by scheme. Both constructors read the parse mode
 * from XML and clear autoLinkMask before any text is set. setShowText turns newlines into <br> in
 * HTML mode and then calls the overridden setText, which builds a SpannableString, replaces its
 * URLSpans and turns on span touch handling. A tap on a link with a supported scheme goes to the
 * listener, or to RouterHelper.openWebActivity when no listener is set.
 */
package com.alleno.txutils.widget.textview

import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.config.RouterHelper
import com.alleno.txutils.R
import com.alleno.txutils.widget.qmui.QMUILinkify
import com.alleno.txutils.widget.qmui.QMUISpanTouchFixTextView
import com.alleno.txutils.widget.qmui.TouchableSpan

class LinkTextView : QMUISpanTouchFixTextView {
    enum class ParseType(val value: Int) {
        HTML(0), URL(1)
    }


    private var linkClickListener: LinkClickListener? = null

    // 解析类型
    private var parseType: Int = ParseType.HTML.value
    private val linkSchemes = hashSetOf("tel", "mailto", "http", "https", "alleno1245doctor")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
        init()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LinkTextView)
        parseType = a.getInt(R.styleable.LinkTextView_parseType, ParseType.HTML.value)
        a.recycle()
    }

    private fun isSchemeSupported(url: String): Boolean {
        if (!TextUtils.isEmpty(url)) {
            val scheme = Uri.parse(url).scheme
            if (scheme != null) {
                return linkSchemes.contains(scheme.lowercase())
            }
        }
        return false
    }

    private fun init() {
        // Platform auto-linking is switched off so the only URLSpans are those that setText builds
        // and then replaces.
        autoLinkMask = 0
    }

    fun setOnRichTextViewLinkClick(l: LinkClickListener?) {
        this.linkClickListener = l
    }

    interface LinkClickListener {
        fun onLinkClick(url: String?)
    }

    /**
     * parseType is read when text is set, so change it before setShowText or setText; text already
     * shown is not parsed again.
     */
    fun setParseType(type: ParseType) {
        parseType = type.value
    }

    fun setShowText(showTextStr: String) {
        // Html.fromHtml drops plain newlines, so "a\nb" becomes "a<br>b" to keep the line break.
        if (!TextUtils.isEmpty(showTextStr) && parseType == ParseType.HTML.value) setText(
            showTextStr.replace(
                "\n", "<br>"
            )
        )
        else setText(showTextStr)
    }

    fun escapeStrayAngleBrackets(html: String): CharSequence {
        val raw = html

        try {
            // Text without "<" cannot hold a tag and is returned as is; any regex failure also
            // falls back to the input.
            if (TextUtils.isEmpty(html) || !html.contains("<")) return raw

            // Matches a "<" not followed by a letter or "/", so "a < b" becomes "a &lt; b" and
            // Html.fromHtml does not read it as a tag, while "<br>" and "</p>" are kept.
            val regex = Regex("<(?![a-zA-Z/])")
            val escapedHtml = regex.replace(html, "&lt;")
            return escapedHtml
        } catch (e: java.lang.Exception) {
        }

        return raw
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        try {
            // Empty text clears the view without parsing.
            if (TextUtils.isEmpty(text)) super.setText("", type)
            else {
                var textSpan: SpannableString? = null
                if (parseType == ParseType.HTML.value) textSpan = SpannableString.valueOf(
                    Html.fromHtml(
                        escapeStrayAngleBrackets(text.toString()).toString()
                    )
                )
                else {
                    textSpan = SpannableString.valueOf(text)
                    // The callback lets acceptsLink reject candidates whose scheme is not in
                    // linkSchemes.
                    QMUILinkify.addLinks(
                        textSpan,
                        15,
                        null,
                        null,
                    ) { url -> acceptsLink(this, url) }
                }

                // Each URLSpan is replaced at the same range and flags by a LinkSpan that wraps
                // it, so a tap runs onSpanClick instead of the URLSpan's own handling.
                val spans = textSpan.getSpans(0, textSpan.length, URLSpan::class.java)

                for (span in spans) {
                    val start = textSpan.getSpanStart(span)
                    val end = textSpan.getSpanEnd(span)
                    val flags = textSpan.getSpanFlags(span)
                    textSpan.setSpan(LinkSpan(span, this), start, end, flags)
                    textSpan.removeSpan(span)
                }

                setMovementMethodDefault()
                setNeedForceEventToParent(true)
                super.setText(textSpan, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure while parsing, the raw text is shown without link handling.
            super.setText(text, type)
        }
    }

    private fun acceptsLink(view: LinkTextView, url: String?): Boolean {
        // A null url is accepted here; onSpanClick checks the scheme again on tap.
        return if (url == null) true
        else view.isSchemeSupported(url)
    }

    private class LinkSpan(private val span: URLSpan, private val view: LinkTextView) :
        TouchableSpan(-0xffff01, 0, 0, -0x1) {
        public override fun onSpanClick(widget: View) {
            val url = span.url
            // The non-null assertion throws if the wrapped span has no url.
            if (isLinkSupported(view, url!!)) {
                val listener = getOnLinkClickListener(view)
                if (listener == null) RouterHelper.openWebActivity(url)
                else listener.onLinkClick(url)
            }
        }
    }

    companion object {
        private fun getOnLinkClickListener(view: LinkTextView): LinkClickListener? {
            return view.linkClickListener
        }

        private fun isLinkSupported(view: LinkTextView, url: String): Boolean {
            return view.isSchemeSupported(url)
        }
    }
}
