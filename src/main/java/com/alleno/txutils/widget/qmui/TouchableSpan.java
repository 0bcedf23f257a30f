/*
 * Supplies the look and the click for a span handled by QMUISpanTouchFixTextView: the view flips
 * the pressed flag and invalidates, and the next draw reads the flag in updateDrawState.
 */
package com.alleno.txutils.widget.qmui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn in one text/background colour normally and another while pressed.
 * QMUISpanTouchFixTextView sets the pressed state and calls onSpanClick.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    private boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public abstract void onSpanClick(View widget);

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        // Final so that a click through ClickableSpan's own path, such as a movement method, ends
        // in the same onSpanClick.
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        // Underlining is turned off, so only the text and background colours mark the span.
        ds.setUnderlineText(false);
    }
}
