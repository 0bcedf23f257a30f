/*
 * Adapts TextWatcher to a Kotlin callback, forwarding only the after-change event.
 */
package com.alleno.txutils.widget.compose

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(
    private val onTextChange: (String.() -> Unit)?,
) : TextWatcher {

    /**
     * Runs after each edit and passes the full current text; does nothing when no callback was
     * given.
     */
    override fun afterTextChanged(s: Editable?) {
        onTextChange?.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
