/*
 * Tracks at most one pressed TouchableSpan per gesture. onTouchEvent looks up the span under each
 * event with findSpan, and setPressedSpan moves the pressed flag between spans and redraws. Events
 * are consumed while a span is pressed, and the click fires only when the finger lifts over the
 * same span it went down on. Other touches go to the normal TextView handling, or are refused so
 * the parent gets them when needForceEventToParent is set.
 */
package com.alleno.txutils.widget.qmui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that handles touches on its TouchableSpans itself: a tap on a span clicks it, and a
 * touch elsewhere is left to the parent when needForceEventToParent is set, so a list row
 * holding the text still gets its click.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean needForceEventToParent;
    private TouchableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
        // Turning these off lets touches that miss every span pass through to the parent instead
        // of being taken by the TextView.
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    /**
     * Drops any movement method, since span touches are handled by this view.
     */
    public void setMovementMethodDefault() {
        setMovementMethod(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchableSpan span = findSpan(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressedSpan(span);
                if (span != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null) {
                    // Leaving the span cancels the press, but this move is still consumed; later
                    // events then find no pressed span and take the normal path below.
                    if (span != pressedSpan) {
                        setPressedSpan(null);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null) {
                    TouchableSpan clicked = pressedSpan;
                    setPressedSpan(null);
                    // Lifting over another span or over plain text releases the press without a
                    // click.
                    if (span == clicked) {
                        clicked.onSpanClick(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressedSpan(null);
                break;
            default:
                break;
        }
        if (needForceEventToParent) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void setPressedSpan(TouchableSpan span) {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
        }
        pressedSpan = span;
        if (span != null) {
            span.setPressed(true);
        }
        invalidate();
    }

    private TouchableSpan findSpan(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        // Turns view coordinates into layout coordinates. Example: x 50 with 16 px total left
        // padding and no scroll gives layout x 34.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        // Without this check, a touch in the blank area past a line's end would map to the line's
        // last character and hit a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans covering that offset; when several overlap, the
        // first one returned wins.
        TouchableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, TouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
