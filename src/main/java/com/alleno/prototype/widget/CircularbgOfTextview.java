/*
 * Inflates a layout holding a framed number and a small circle. It paints the small circle white
 * and the frame's GradientDrawable background a default blue, and picks the number's text size
 * from its length.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.ViewMeasureUtils;

import com.alleno.prototype.R;

public class CircularbgOfTextview extends FrameLayout
{
  private FrameLayout frameLayout;
  private TextView numberView;

  private View smallCircle;

  public CircularbgOfTextview(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public void init(Context context)
  {
    // Passing this as the root attaches the inflated layout to this FrameLayout and returns this
    // view, so the lookups below search the new children.
    View rootView=  LayoutInflater.from(context).inflate(R.layout.circularbg_of_textview,this);
    frameLayout=rootView.findViewById(R.id.fl_parent);
    numberView=rootView.findViewById(R.id.tv_num);
    smallCircle=rootView.findViewById(R.id.small_circle);
    ((GradientDrawable)smallCircle.getBackground()).setColor(Color.WHITE);
    // The layout must give the small circle and the frame GradientDrawable backgrounds, or the
    // casts throw ClassCastException.
    setCircleBgColor(Color.parseColor("#6baef4"));
  }
  public void hideSmallCircle(){
    smallCircle.setVisibility(GONE);
  }
  public void setCircleBackground(int color){
    // This swaps the frame's GradientDrawable for a plain colour background, so setCircleBgColor's
    // cast no longer applies after it.
    frameLayout.setBackgroundColor(color);
  }
  /**
   * mutate gives this view its own drawable state, so recolouring does not affect other views that
   * share the same background resource.
   */
  public void setCircleBgColor(int color){
    ((GradientDrawable)frameLayout.getBackground().mutate()).setColor(color);
  }
  public void setNumber(String num){
    // Null or empty input leaves the current text and size unchanged. One, two or three characters
    // get sizes 32, 30 and 26 sp, and four or more keep the size last set.
    if(TextUtils.isEmpty(num)){
      return;
    }
    if(num.length()==1){
      numberView.setTextSize(32);
    }else if(num.length()==2){
      numberView.setTextSize(30);
    }else if(num.length()==3){
      numberView.setTextSize(26);
    }
    numberView.setText(num);
  }

  public void setSquareLayout(int layoutSize){
    ViewMeasureUtils.setSquareSize(frameLayout,layoutSize);
  }
}
