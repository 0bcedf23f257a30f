/*
 * A search box built from an inflated layout, switching between an idle tip view and an active
 * state with a header icon when the field gains or loses focus. Typing feeds a 500 ms debounced
 * callback that shows or hides the clear button and forwards the text to an optional listener.
 * Losing focus wipes the query and restores the tip. The search key only hides the keyboard.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.txutils.ktx.CommonToolsKt;

import kotlin.Unit;

import app.common.KeyboardHelper;

/**
 * 搜索框
 */
public class SimpleSearchView extends RelativeLayout {

    /**
     * 搜索框输入文本
     */
    private EditText searchEdit;
    /**
     * 搜索框输入提示
     */
    private View tipView;

    private View headerIcon;

    private View clearView;

    private OnTextChangeListener textChangeListener;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        // Inflating with this as the root adds the layout as children of this view, so the
        // findViewById calls below search it.
        View.inflate(getContext(), R.layout.layout_search, this);
        searchEdit = findViewById(R.id.et_search);
        tipView = findViewById(R.id.ll_search_tip);
        headerIcon = findViewById(R.id.iv_search_header);
        clearView = findViewById(R.id.iv_clear_text);
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // The callback fires only after the text has been unchanged for 500 ms, so fast typing
        // reaches the listener once.
        CommonToolsKt.onDebounceTextChange(searchEdit, 500L, text -> onTextChanged(text));
        clearView.setOnClickListener(v -> {
            searchEdit.setText("");
            // The clear button is hidden at once instead of waiting for the debounced callback.
            clearView.setVisibility(GONE);
        });
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            tipView.setVisibility(View.GONE);
            headerIcon.setVisibility(VISIBLE);
        } else {
            // Leaving the field always discards its query.
            searchEdit.setText("");
            clearView.setVisibility(View.GONE);
            tipView.setVisibility(VISIBLE);
            headerIcon.setVisibility(View.GONE);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardHelper.hideKeyboardForView(getContext(), searchEdit);
        }
        // Returning true consumes every editor action, not only search, so no other action gets
        // default handling.
        return true;
    }

    private Unit onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            clearView.setVisibility(VISIBLE);
        } else {
            clearView.setVisibility(GONE);
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChange(text);
        }
        // Returns null for the Kotlin Unit lambda type; the value is not read from Java.
        return null;
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChange(CharSequence s);
    }
}
