/*
 * Edits an antibiotic authorization: a start date and an end date, each chosen in a date picker,
 * and a level chosen from a bottom list of three. Both dates start as today. showPicker reads the
 * current date texts back to set the picker bounds, so the end picker's lower bound is the start
 * date, and moving the start past the end pulls the end along with it. The date fields and the
 * picker helper are shared state that initView sets up and the click handlers depend on.
 */
package com.alleno.prototype.module.antibiotic_manage.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityAntibioticDetailBinding;

import java.util.Calendar;
import java.util.Date;

import app.common.DateUtils;
import app.common.DatePickerHelper;
import app.common.KeyboardHelper;
import app.common.ViewStyleHelper;

import app.popup.BottomListDialog;

public class AntibioticDetailActivity extends BaseTitleActivity {
    private DatePickerHelper timePicker;
    /**
     * minDate and maxDate are shared by every showPicker call and are set again there before each
     * use.
     */
    private Calendar minDate = Calendar.getInstance();
    private Calendar maxDate = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    private ActivityAntibioticDetailBinding binding;
    private String today;

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityAntibioticDetailBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText("抗生素授权");
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each row opens the picker for its own text view, seeded with that view's current text.
        binding.llStartTime.setOnClickListener(v -> showPicker(binding.tvStartTime, binding.tvStartTime.getText().toString()));
        binding.llEndTime.setOnClickListener(v -> showPicker(binding.tvEndTime, binding.tvEndTime.getText().toString()));
        // The chosen item's text is written as-is into the level field; the level is not stored
        // anywhere else.
        binding.llAntibioticDetailDegree.setOnClickListener(v -> {
            BottomListDialog listDialog = new BottomListDialog(this);
            listDialog.setTitle("授权等级");
            String[] items = {"一级", "二级", "三级"};
            listDialog.setItems(items);
            listDialog.setItemClick(new BottomListDialog.BottomListItemClickListener() {
                @Override
                public void onClick(View v, CharSequence item) {
                    binding.tvAntibioticDetailDegree.setText(item);
                }
            });
            listDialog.show();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        timePicker = new DatePickerHelper(this);
        // showPicker parses these texts back with DateUtils.parseDate, so whatever is written here
        // and by formatDate must be a form that parseDate accepts.
        today = DateUtils.formatNow("yyyy-MM-dd");
        binding.tvStartTime.setText(today);
        binding.tvEndTime.setText(today);
        binding.tlAntibioticDetail.setRightText(Html.fromHtml("<font color='#00b369'>确认授权</font>"));
        ViewStyleHelper styleHelper = new ViewStyleHelper();
        styleHelper.applyShadow(this, binding.llAntibioticDetailBottom,
                5, 16, Color.parseColor("#c6c6c6"));
    }

    /**
     * Parses both current texts before showing the picker. For the start field the lower bound is
     * the current moment; for the end field it is the start date. Both share the same upper bound.
     */
    private void showPicker(TextView tv, String initValue) {
        KeyboardHelper.hideKeyboard(AntibioticDetailActivity.this);
        Date startDate = DateUtils.parseDate(binding.tvStartTime.getText().toString());
        Date endDate = DateUtils.parseDate(binding.tvEndTime.getText().toString());
        if (tv.getId() == binding.tvStartTime.getId()) {
            selectedDate.setTime(startDate);
            // A fresh instance is used because the end branch changes minDate in place through
            // setTime.
            minDate = Calendar.getInstance();
            maxDate.set(2050, Calendar.DECEMBER, 31);
        } else if (tv.getId() == binding.tvEndTime.getId()) {
            selectedDate.setTime(endDate);
            minDate.setTime(startDate);
            maxDate.set(2050, Calendar.DECEMBER, 31);
        }
        timePicker.showTimePicker(initValue, minDate, maxDate, selectedDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //如果是开始时间有效期跟随
                if (tv.getId() == binding.tvStartTime.getId()) {
                    // endDate was parsed when the picker opened. Example: start and end are both
                    // today and a start three days later is picked; it exceeds endDate, so the end
                    // text becomes that same day before the start text is set.
                    if (date.getTime() > endDate.getTime()) {
                        binding.tvEndTime.setText(DateUtils.formatDate(date));
                    }
                }
                tv.setText(DateUtils.formatDate(date));
            }
        });
    }

}
