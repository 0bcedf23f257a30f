/*
 * A horizontal bar of equal-width text tabs that draws thin grey dividers between them. Text size
 * and color come from styled attributes, and tabs are added one at a time or in a batch. onDraw
 * draws dividers for tabCount tabs, and that count is set only by the batch methods. onMeasure
 * forces the height to 20 dp plus padding whenever either dimension is wrap-content. A click
 * listener set later is attached to every tab present at that moment.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;

import java.util.ArrayList;

import com.alleno.txutils.util.DisplayUtils;

public class TabLayout extends LinearLayout {
    private Context context;


    /**
     * 自定义TAB点击标记
     */
    public interface OnItemClickListener {
        void onItemClick(String item, View view, int pos);
    }

    private OnItemClickListener itemClickListener;

    /**
     * TAB分隔项数组
     */
    private ArrayList<TextView> tabViews = new ArrayList<TextView>();
    /**
     * Drives divider drawing; addTabs replaces it with the batch size, while addTab and
     * setRightText leave it unchanged.
     */
    private int tabCount;
    /**
     * TAB分割线画笔
     */
    private Paint paint;
    /**
     * 字体大小
     */
    private float textSize;
    /**
     * 字体颜色
     */
    private int textColor;

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so this is needed for the dividers to be drawn.
        setWillNotDraw(false);
        this.context = context;
        initAttributes(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Divider color; the paint's text size is used only to compute the divider inset in
        // onDraw.
        paint.setColor(Color.parseColor("#dadada"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX in the tab setup; the defaults are 18
        // px and black.
        textSize = mTypedArray.getDimension(27, 18);
        textColor = mTypedArray.getColor(26, Color.BLACK);
        mTypedArray.recycle();
    }

    public void addTab(CharSequence tab) {
        TextView tabView = new TextView(context);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tabView.setText(tab);
        tabView.setTextColor(textColor);
        tabView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the bar's width equally among all tabs.
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(tabView, tl);
        tabViews.add(tabView);
    }

    public void addTabs(ArrayList<String> tabs) {
        // Set to this batch's size only, so tabs from earlier calls do not count toward the
        // dividers.
        tabCount = tabs.size();
        for (int it = 0; it < tabs.size(); it++) {
            TextView tabView = new TextView(context);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabView.setText(tabs.get(it));
            tabView.setTextColor(textColor);
            tabView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            addView(tabView, tl);
            tabViews.add(tabView);
        }
        this.invalidate();
    }

    /**
     * Sets the text of the rightmost tab; with no tabs yet, adds one holding it.
     */
    public void setRightText(CharSequence text) {
        if (tabViews.isEmpty()) {
            addTab(text);
        } else {
            // The last entry in tabViews is also the rightmost view, since tabs are appended in
            // order.
            tabViews.get(tabViews.size() - 1).setText(text);
        }
    }

    public void addTabsFromArray(String[] tabs) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < tabs.length; i++) {
            list.add(tabs[i]);
        }
        addTabs(list);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 60 with 18 px text gives an inset of 14, so each divider runs from
        // paddingTop+14 to 46-paddingBottom.
        int hv = (int) ((getHeight() - paint.getTextSize()) / 3);
        for (int i = 0; i < tabCount; ) {
            // sl and i are equal after the increment, so each bar is 2 px wide starting at a tab
            // boundary. With width 300 and 3 tabs, bars start at x=100, 200 and 300, so the last
            // one lands on the right edge. With tabCount 0 the loop does not run.
            int sl = ++i;
            Rect rect = new Rect((getWidth() * sl / tabCount), getPaddingTop() + hv, (getWidth() * i / tabCount) + 2, getHeight() - getPaddingBottom() - hv);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured by super first; the setMeasuredDimension calls below then override
        // only this view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int dv = DisplayUtils.dpToPx(context, 20);
        // Example: 20 dp at density 3 is 60 px, and with 10 px padding top and bottom the height
        // becomes 80.
        dv += getPaddingTop() + getPaddingBottom();
        // wrap_content模式
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, dv);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, dv);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, dv);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
        // Only tabs already added get a listener; position is the tab's index in tabViews, and the
        // reported text is read at click time.
        for (int it = 0; it < tabViews.size(); it++) {
            final TextView tabView = tabViews.get(it);
            final int position = it;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(tabView.getText().toString(), tabView, position);
                }
            });
        }
    }

}
