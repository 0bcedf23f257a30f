/*
 * Collects a single date or a date range and opens the matching result list for one patient. The
 * title-bar toggle flips endTimeShown, slides the end-date row and the search button by the start
 * row's height, and resets the fields. pickDate reads endTimeShown to bound each picker, and
 * buildQueryIntent reads it to choose the end time. Search picks CheckListActivity or
 * ExamineListActivity from the "key1" title and passes a Patient built from "key2".
 */
package com.alleno.prototype.module.patient.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.TimePickerView;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityCommonQueryBinding;
import com.alleno.prototype.module.examine_check.activity.CheckListActivity;
import com.alleno.prototype.module.examine_check.activity.ExamineListActivity;
import com.alleno.prototype.module.patient.model.Patient;

import java.util.Calendar;
import java.util.Date;

import app.common.DatePickerHelper;
import app.common.DateUtils;

/**
 * @Description: 检验检查查询
 */
public class CommonQueryActivity extends BaseTitleActivity {

    private ActivityCommonQueryBinding binding;

    /**
     * Created in initView, so pickDate works only after initView has run.
     */
    private DatePickerHelper timePicker;
    /**
     * false means single-date mode and true means range mode; only the title-bar toggle changes
     * it.
     */
    private boolean endTimeShown;
    /**
     * Picker bounds, rewritten by pickDate before each picker opens.
     */
    private Calendar              startCalendar   = Calendar.getInstance();
    private Calendar              endCalendar     = Calendar.getInstance();
    // 选中的日期，默认为当前日期
    private Calendar              selectedCalendar    = Calendar.getInstance();
    /**
     * Today's date as yyyy-MM-dd, set once in initView and used by both reset methods.
     */
    private String                                  defaultDate;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityCommonQueryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each picker is titled with the text of the matching label view.
        binding.tvStartTime.setOnClickListener(v -> pickDate(binding.tvStartTime, binding.tvStartData.getText().toString()));
        binding.tvEndTime.setOnClickListener(v -> pickDate(binding.tvEndTime, binding.tvEndData.getText().toString()));
        // 添加搜索按钮点击事件
        binding.btnSearch.setOnClickListener(v -> onSearch());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        timePicker = new DatePickerHelper(this);
        defaultDate= DateUtils.formatNow("yyyy-MM-dd");
        resetStartTime();
    }

    private void resetStartTime() {
        // 默认只看起始时间
        binding.tvStartData.setText("日期");
        binding.tvStartTime.setText(defaultDate);
        // Calendar months are zero-based, so month 1 here is February; the other time fields keep
        // their current values.
        startCalendar.set(1900,1,1);
        endCalendar = Calendar.getInstance();
        // 默认只查询当天
    }

    private void resetRange() {
        binding.tvStartData.setText("起始日期");
        // Range mode starts from a fixed start date and ends today.
        binding.tvStartTime.setText("2013-01-01");
        binding.tvEndTime.setText(defaultDate);
        startCalendar.set(1900,1,1);
        endCalendar = Calendar.getInstance();
    }

    /**
     * The end field is parsed only when it is in use. The start picker is bounded by 1900 and the
     * current end (now in single-day mode), and the end picker by the current start and now, so
     * start never passes end.
     */
    private void pickDate(final TextView tvTimeText, String title) {
        Date startDate = DateUtils.parseDate(binding.tvStartTime.getText().toString());
        Date endDate = (endTimeShown || tvTimeText.getId() == binding.tvEndTime.getId())
                ? DateUtils.parseDate(binding.tvEndTime.getText().toString()) : null;
        // Views are matched by id; a field that is neither the start nor the end field leaves the
        // bounds as they were last set.
        if(tvTimeText.getId() == binding.tvStartTime.getId()){
            selectedCalendar.setTime(startDate);
            startCalendar.set(1900,1,1);
            if (endTimeShown) {
                endCalendar.setTime(endDate);
            } else {
                endCalendar = Calendar.getInstance();
            }
        } else if(tvTimeText.getId() == binding.tvEndTime.getId()){
            selectedCalendar.setTime(endDate);
            startCalendar.setTime(startDate);
            endCalendar = Calendar.getInstance();
        }
        // The chosen date is written back with DateUtils.formatDate, and the next pickDate parses
        // that text as its starting selection.
        timePicker.showTimePicker(title, startCalendar, endCalendar, selectedCalendar, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTimeText.setText(DateUtils.formatDate(date));
            }
        });
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText(getIntent().getStringExtra("key1"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("切换");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving range mode slides the end row and the search button up and restores the
                // single date; entering it slides them down and fills a default range, so each
                // press undoes the previous one.
                if(endTimeShown){
                    endTimeShown = false;
                    startUpTranslateAnim(binding.llEndTime);
                    startUpTranslateAnim(binding.btnSearch);
                    resetStartTime();
                } else {
                    endTimeShown = true;
                    startDownTranslateAnim(binding.llEndTime);
                    startDownTranslateAnim(binding.btnSearch);
                    resetRange();
                }
            }
        });
    }

    private void startDownTranslateAnim(View v) {
        float startY = v.getTranslationY();
        // Moves from the current offset by the start row's height: with an offset of 0 and a
        // height of 120 px it goes from 0 to 120, and the matching up animation brings it back to
        // 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY", startY, startY + binding.llStartTime.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.start();

    }

    private void startUpTranslateAnim(View v) {
        float startY = v.getTranslationY();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY",startY, startY - binding.llStartTime.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void onSearch() {
        Intent intent;
        String title = getIntent().getStringExtra("key1");
        // Only the two titles open a list screen; any other title does nothing, and a null title
        // throws NullPointerException in the String switch.
        switch (title) {
            case "检查查询":
                intent = buildQueryIntent(CheckListActivity.class);
                startAnimActivity(intent);
                break;
            case "检验查询":
                intent = buildQueryIntent(ExamineListActivity.class);
                startAnimActivity(intent);
                break;
        }
    }

    /**
     * In single-date mode end_time repeats start_time, so a one-day query sends the same text
     * twice.
     */
    private Intent buildQueryIntent(Class startClz ) {
        Intent intent = new Intent(this, startClz);
        String startTime = binding.tvStartTime.getText().toString();
        String endTimeText = binding.tvEndTime.getText().toString(); // 结束时间

        // 获取结束时间
        // 如果没有启用范围
        String infoEndTime = endTimeShown? endTimeText: startTime;
        // The caller's "key2" is the patient's number; the list screen reads the patient from "key1".
        Patient patient = new Patient();
        // Only the id is set on this Patient; no other field is filled.
        patient.setPatient_id(getIntent().getStringExtra("key2"));
        intent.putExtra("key1",patient)
                .putExtra("start_time",startTime)
                .putExtra("end_time",infoEndTime);
        return intent;
    }
}
