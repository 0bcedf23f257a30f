/*
 * Fills the schedule screen with generated data. initView looks up its views, starts an endless
 * wave animation, loads a fixed avatar image and binds a list of seven Schedule rows. Each row is
 * labelled with a weekday and date starting from today, and its two slots receive the clinic label
 * at random. initData is empty.
 */
package com.alleno.prototype.module.schedule.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.schedule.adapter.ScheduleAdapter;
import com.alleno.prototype.module.schedule.model.Schedule;
import com.alleno.prototype.recyclerview.ListDividerDecoration;
import com.alleno.txutils.widget.WaveView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.image.ImageLoader;

/**
 * 用户排班情况
 */
public class ScheduleActivity extends BaseTitleActivity {

    RecyclerView recyclerView;
    ImageView avatarView;
    WaveView waveView;

    @Override
    protected void setTitleName(TextView tv) {
        tv.setText("排班情况");
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_schedule);
        avatarView = findViewById(R.id.iv_schedule_avatar);
        waveView = findViewById(R.id.wv_schedule);
        startWaveAnimation();
        ImageLoader.getInstance().load(this, avatarView, R.mipmap.ic_female);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        ScheduleAdapter adapter = new ScheduleAdapter(R.layout.item_list_schedule, buildSchedules());
        recyclerView.setAdapter(adapter);
    }


    /**
     * 波浪位移的循环动画
     */
    private void startWaveAnimation() {
        // Moves waveShiftRatio from 1 to 0 linearly over 3 s and repeats forever, so the wave
        // drifts at a constant speed. ObjectAnimator needs a matching setter on WaveView for this
        // property name.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 1f, 0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000L);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        waveShiftAnim.start();
    }

    private List<Schedule> buildSchedules() {
        List<Schedule> schedules = new ArrayList<>();
        List<String> weekLabels = buildWeekLabels();
        for (int i = 0; i < 7; i++) {
            String labelA = "";
            String labelB = "";
            // The draw yields 0 to 9, and even values get the clinic label. For example, 4 gives
            // the label and 7 gives an empty string, so each slot is filled about half the time.
            int labelACount = (int) (Math.random() * 10);
            labelA = labelACount % 2 == 0 ? "门诊" : "";
            int labelBCount = (int) (Math.random() * 10);
            labelB = labelBCount % 2 == 0 ? "门诊" : "";
            // weekLabels always has seven entries, matching this loop's bound.
            Schedule schedule = new Schedule(weekLabels.get(i), labelA, labelB);
            schedules.add(schedule);
        }
        return schedules;
    }

    private List<String> buildWeekLabels() {
        List<String> weekLabels = new ArrayList<>();
        // Two-digit month and day, so the seventh of March prints as 03-07.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            // A fresh Calendar is made each pass and its DAY_OF_YEAR is set to today plus i.
            // Because Calendar is lenient by default, overflow rolls into the next year: day 365
            // plus 3 becomes early January.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i);
            String weekName = getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            String dateLabel = dateFormat.format(calendar.getTime());
            // Each label has two lines, the weekday name above the date.
            weekLabels.add(weekName + "\n" + dateLabel);
        }
        return weekLabels;
    }

    /**
     * Calendar该值非实际星期数，当自然日期为星期天时，该值为1，一直到星期六时该值为7
     */
    private String getWeekdayName(int weekday) {
        // Values outside 1 to 7 leave day empty, which gives just 周.
        String day = "";
        switch (weekday) {
            case 1:
                day = "日";
                break;
            case 2:
                day = "一";
                break;
            case 3:
                day = "二";
                break;
            case 4:
                day = "三";
                break;
            case 5:
                day = "四";
                break;
            case 6:
                day = "五";
                break;
            case 7:
                day = "六";
                break;
            default:
                break;
        }
        String weekdayName = "周" + day;
        // The name is replaced with 今天 when it matches today's weekday. Seven consecutive days
        // contain each weekday once, so only the first label (i = 0) matches.
        Calendar calendar = Calendar.getInstance();
        if (weekday == calendar.get(Calendar.DAY_OF_WEEK)) {
            weekdayName = "今天";
        }
        return weekdayName;
    }
}
