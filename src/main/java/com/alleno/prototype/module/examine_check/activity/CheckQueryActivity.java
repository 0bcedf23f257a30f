/*
 * Collects an inpatient number and either one date or a date range. It then opens the examine or
 * check list chosen by the title passed in "key1". A title-bar switch toggles between single-date
 * mode and range mode: it animates the end-date row in or out, scales the start row and shifts the
 * search button by the start row's height. showingEnd records the mode. buildIntent reads it
 * together with the date text views, and the date picker bounds come from the same text views.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.common.DatePickerHelper;
import app.common.DateUtils;
import app.common.KeyboardHelper;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityExamineQueryBinding;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.txutils.util.ToastHelper2;

import java.util.Calendar;
import java.util.Date;

public class CheckQueryActivity extends BaseTitleActivity {

    private ActivityExamineQueryBinding binding;
    private String today;
    /**
     * False means single-date mode: only the start row is shown, and its date serves as both ends
     * of the query.
     */
    private boolean showingEnd;//当前显示的是结束时间
    /**
     * Picker lower bound, upper bound and initial selection. showDatePicker refills them from the
     * date text before each show.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Calendar currentCalendar = Calendar.getInstance();
    private DatePickerHelper timePicker;

    private boolean validateInput() {
        KeyboardHelper.hideKeyboard(this);

        // Only emptiness is checked; the number is otherwise passed on as typed.
        if (TextUtils.isEmpty(binding.etNum.getText().toString())) {
            ToastHelper2.showShortToast("住院号不能为空");
            return false;
        }

        //返回true表示验证通过，可以进行后续操作
        return true;
    }

    private Intent buildIntent(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        String startDate = binding.tvStartTime.getText().toString();
        String endDate = binding.tvEndTime.getText().toString();
        // Example: in single-date mode with the start field showing today, both start_time and
        // end_time carry today's text.
        if (!showingEnd) {//单个日期查询
            endDate = startDate;
        }
        // The typed number goes to the next screen as the patient in "key1" (the lists read a
        // Patient there), and "key2" is false.
        Patient patient = new Patient();
        patient.setPatient_id(binding.etNum.getText().toString());
        intent.putExtra("key1", patient);
        intent.putExtra("start_time", startDate);
        intent.putExtra("end_time", endDate);
        intent.putExtra("key2", false);
        return intent;
    }

    /**
     * Puts back single-date text: the start label becomes the single-date label showing today, and
     * the picker's upper bound is reset to now.
     */
    private void resetStartDate() {
        binding.tvStartData.setText("日期");
        binding.tvStartTime.setText(today);
        startCalendar.set(1900, 1, 1);
        endCalendar = Calendar.getInstance();
    }

    /**
     * Range-mode defaults: a fixed start text and today as the end, with picker bounds reset as in
     * resetStartDate.
     */
    private void resetDateRange() {
        //还原开始日期
        binding.tvStartData.setText("起始日期");
        binding.tvEndData.setText("截止日期");
        binding.tvStartTime.setText("2013-01-01");
        binding.tvEndTime.setText(today);

        startCalendar.set(1900, 1, 1);
        endCalendar = Calendar.getInstance();
    }


    private void showDatePicker(final TextView textView, String label) {
        KeyboardHelper.hideKeyboard(this);
        Date start = DateUtils.parseDate(binding.tvStartTime.getText().toString());
        Date end = DateUtils.parseDate(binding.tvEndTime.getText().toString());
        // The start picker runs from the fixed low date up to the current end text, so a start
        // later than the end cannot be picked. The end picker runs from the current start up to
        // now.
        if (textView.getId() == binding.tvStartTime.getId()) {
            currentCalendar.setTime(start);
            startCalendar.set(1900, 1, 1);
            endCalendar.setTime(end);
        } else if (textView.getId() == binding.tvEndTime.getId()) {
            currentCalendar.setTime(end);
            startCalendar.setTime(start);
            endCalendar = Calendar.getInstance();
        }
        timePicker.showTimePicker(label, startCalendar, endCalendar, currentCalendar,
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the text view changes. The calendars are rebuilt from the text on
                        // the next show, so the text is what holds the chosen dates.
                        textView.setText(DateUtils.formatDate(date));
                    }
                });
    }

    private void scaleView(View v, float fromY, float toY) {
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, fromY, toY);//Y轴缩放
        scaleAnimation.setDuration(300);
        v.startAnimation(scaleAnimation);
    }

    private void translateView(final View v, float fromY, float toY, final int visibility) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        v.startAnimation(animation);
        // Visibility is set immediately, and the translate animation plays over it.
        v.setVisibility(visibility);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When hiding, the end row is reset to the single-date label and today as the
                // animation starts. The start row is reset through resetStartDate when it ends.
                if (visibility == View.INVISIBLE) {
                    binding.tvEndData.setText("日期");
                    binding.tvEndTime.setText(today);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visibility == View.INVISIBLE) {
                    resetStartDate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void startDownTranslateAnim(View view) {
        float y = view.getTranslationY();
        // Moves the view down by the start row's current height from its present translation.
        // startUpTranslateAnim moves it back up by the same amount.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", y, y + binding.llStartTime.getHeight());
        translationY.setDuration(300L);
        translationY.start();
    }

    private void startUpTranslateAnim(View view) {
        float y = view.getTranslationY();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", y,
                y - binding.llStartTime.getHeight());
        translationY.setDuration(300L);
        translationY.start();
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityExamineQueryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        binding.llStartTime.setOnClickListener(v ->
                showDatePicker(binding.tvStartTime, binding.tvStartData.getText().toString()));

        binding.llEndTime.setOnClickListener(v ->
                showDatePicker(binding.tvEndTime, binding.tvEndData.getText().toString()));

        binding.btnSearch.setOnClickListener(v -> {
            if (validateInput()) {
                String title = getIntent().getStringExtra("key1");
                // A title other than the two listed opens nothing.
                switch (title) {
                    case "检验查询":
                        startAnimActivity(buildIntent(ExamineListActivity.class));
                        break;
                    case "检查查询":
                        startAnimActivity(buildIntent(CheckListActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        timePicker = new DatePickerHelper(this);
        // The number can be pre-filled from the "key2" extra.
        binding.etNum.setText(getIntent().getStringExtra("key2"));

        today = DateUtils.formatNow("yyyy-MM-dd");
        resetStartDate();
        // Starts in single-date mode, which matches showingEnd's default of false.
        binding.llEndTime.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(getIntent().getStringExtra("key1"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("切换");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Range to single collapses the start row, slides the end row up and hides it, and
                // moves the button up. Single to range first restores range defaults through
                // resetDateRange, then reverses each animation.
                if (showingEnd) {
                    showingEnd = false;
                    scaleView(binding.llStartTime, 1.0f, 0.0f);
                    translateView(binding.llEndTime, 0.0f, -1.0f, View.INVISIBLE);//控件向上移动准备隐藏
                    startUpTranslateAnim(binding.btnSearch);
                } else {
                    showingEnd = true;
                    resetDateRange();
                    scaleView(binding.llStartTime, 0.0f, 1.0f);//控件开始变高
                    translateView(binding.llEndTime, -1.0f, 0.0f, View.VISIBLE);//控件准备显示
                    startDownTranslateAnim(binding.btnSearch);//下移
                }
            }
        });
    }
}
