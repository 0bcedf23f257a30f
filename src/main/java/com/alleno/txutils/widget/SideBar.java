/*
 * A vertical alphabet index strip: its height is split into equal rows, one per entry in
 * indexChars, and touching or dragging over it reports the letter under the finger.
 * dispatchTouchEvent maps the touch's y to a row, notifies the listener and the optional overlay
 * TextView only when the row changes, and redraws with that row highlighted; lifting the finger
 * clears the selection, background and overlay. onDraw centres each letter in its row using
 * charColor and charTextSize.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alleno.txutils.R;

public class SideBar extends View {
    // @ABCDEFGHIJKLMNOPQRSTUVWXYZ#
    public static String[] indexChars = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no row is selected; it never equals a valid index, so the first touch always
     * reports a letter.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private LetterChangeListener listener;
    private TextView textView;
    private int charColor = Color.parseColor("#efefef");
    private float charTextSize = 16f;

    /**
     * This constructor keeps the default color and size; only the two-argument one reads the
     * styled attributes.
     */
    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SideBar);
        charColor = ta.getColor(R.styleable.SideBar_char_color, charColor);
        // An XML value comes back converted to pixels, while the 16 default is used as raw pixels.
        charTextSize = ta.getDimension(R.styleable.SideBar_char_text_size, charTextSize);
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final LetterChangeListener l = listener;
        // Example: height 560 and y 110 give 110 / 560 * 28 = 5.5, cast to 5, the entry "E"; y
        // past the bottom gives 28 or more and y a full row above the top a negative index, both
        // skipped below.
        final int index = (int) ((y / getHeight()) * indexChars.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Releasing the finger restores a transparent background and hides the overlay
                // letter.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                setBackgroundResource(R.drawable.tx_bg_sidebar);
                if (oldSelectedIndex != index) {
                    if (index >= 0 && index < indexChars.length) {
                        if (l != null) {
                            l.onLetterChanged(indexChars[index]);
                        }
                        if (textView != null) {
                            textView.setText(indexChars[index]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed so the strip keeps receiving the moves of a drag.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // This holds the row height; integer division means height 570 gives 20 per row and the
        // last 10 px stay empty.
        int perWidth = height / indexChars.length;

        for (int i = 0; i < indexChars.length; i++) {
            paint.setColor(charColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(charTextSize);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#eeeeee"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(indexChars[i]) / 2;
            // The baseline sits at the bottom of row i, so row 0 is drawn with its baseline at one
            // row height.
            canvas.drawText(indexChars[i], xPos, perWidth * i + perWidth, paint);
            // Resetting after each letter keeps the highlight color and bold text of the selected
            // row from carrying into the next.
            paint.reset();
        }
    }

    public void setIndexCharColor(int charColor) {
        this.charColor = charColor;
        invalidate();
    }

    public void setIndexCharSize(float charTextSize) {
        this.charTextSize = charTextSize;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

}
