/*
 * A full-width bottom popup that offers one of two actions chosen by type when it is built: leave
 * a message or grant more consultation times. The constructor inflates the layout, configures the
 * window, and sets a hint and button visibility. The buttons forward clicks to listeners stored
 * through the two setters. toggle shows the popup at the bottom of the host Activity's content, or
 * dismisses it if it is already showing.
 */
package com.alleno.prototype.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alleno.prototype.R;

public class BottomActionPopup extends PopupWindow {

    private Activity activity;
    private String text;
    private int type;
    private Button byeWordsButton;
    private Button giveButton;
    private TextView hintView;
    private View.OnClickListener leaveWordsClickListener;
    private View.OnClickListener giveTimesClickListener;

    public BottomActionPopup(Context context, int type) {
        super(context);
        // The cast requires an Activity context and throws ClassCastException otherwise; toggle
        // uses the Activity to find an anchor view.
        this.activity = (Activity) context;
        this.text = text;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View bottomPopupView = inflater.inflate(R.layout.popup_bottom_close, null);
        setContentView(bottomPopupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let the popup take input and react to taps outside its
        // bounds.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // ColorDrawable(0) is fully transparent, so the popup adds no background of its own behind
        // the layout.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);

        byeWordsButton = bottomPopupView.findViewById(R.id.btn_patient_bye_words);
        giveButton = bottomPopupView.findViewById(R.id.btn_give_patient);
        hintView = bottomPopupView.findViewById(R.id.tv_text_hint);

        // Only type 1 shows the leave-words button; any other value, such as 0 or 2, shows the
        // give-times button and its hint.
        if (type == 1) {
            byeWordsButton.setVisibility(View.VISIBLE);
            giveButton.setVisibility(View.GONE);
            hintView.setText("本次咨询已结束，您可以给患者留言");
        } else {
            giveButton.setVisibility(View.VISIBLE);
            byeWordsButton.setVisibility(View.GONE);
            hintView.setText("患者次数已用尽，您可以赠送患者咨询次数");
        }

        byeWordsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a setter called after construction
                // still takes effect, and a null listener makes the tap do nothing.
                if (leaveWordsClickListener != null) {
                    leaveWordsClickListener.onClick(v);
                }
            }
        });

        giveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giveTimesClickListener != null) {
                    giveTimesClickListener.onClick(v);
                }
            }
        });
    }

    public void toggle() {
        if (activity == null) {
            return;
        }
        // Nothing is shown or dismissed while the Activity is finishing.
        if(activity.isFinishing()){
            return;
        }
        if (!isShowing()) {
            // The anchor is the first child of android.R.id.content, which is the root of the
            // Activity's own layout.
            View activityRootView = ((ViewGroup) activity.findViewById(android.R.id.content))
                    .getChildAt(0);
            showAtLocation(activityRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setOnGiveTimesClick(View.OnClickListener giveTimesClickListener) {
        this.giveTimesClickListener = giveTimesClickListener;
    }

    public void setOnLeaveWordsClick(View.OnClickListener leaveWordsClickListener) {
        this.leaveWordsClickListener = leaveWordsClickListener;
    }

}
