// Stand-in for XUI (com.github.xuexiangjys:XUI, JitPack only): VerifyCodeEditText.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of code cells (4 unless set) filled from one hidden numeric edit text. The listener hears
 * each change, the input being cleared, and the last cell being filled.
 */
public class VerifyCodeEditText extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }

    private final LinearLayout cells;
    private final EditText editText;
    private int etNumber = 4;
    private OnInputListener onInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cells = new LinearLayout(context);
        addView(cells, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s.toString());
            }
        });
        setEtNumber(etNumber);
    }

    /** Sets how many cells the code has. */
    public void setEtNumber(int number) {
        etNumber = number;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        cells.removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < number; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(size / 8, 0, size / 8, 0);
            cells.addView(cell, lp);
        }
        showCells(getInputValue());
    }

    public String getInputValue() {
        return editText.getText().toString();
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    private void showCells(String value) {
        for (int i = 0; i < cells.getChildCount(); i++) {
            ((TextView) cells.getChildAt(i)).setText(i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
    }

    private void onInputChanged(String value) {
        showCells(value);
        if (onInputListener == null) {
            return;
        }
        onInputListener.onChange(value);
        if (value.isEmpty()) {
            onInputListener.onClear();
        } else if (value.length() == etNumber) {
            onInputListener.onComplete(value);
        }
    }
}
