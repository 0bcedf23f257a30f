/*
 * Binds each Schedule in the list to one row of the given layout. BaseQuickAdapter calls convert
 * once per row, which copies the date, morning and afternoon strings into that row's text views.
 */
package com.alleno.prototype.module.schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.schedule.model.Schedule;

import java.util.List;

/**
 * 日程
 */
public class ScheduleAdapter extends BaseQuickAdapter<Schedule, BaseViewHolder> {


    /**
     * layoutResId must contain the three text view ids that convert fills.
     */
    public ScheduleAdapter(int layoutResId, List<Schedule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Schedule item) {
        helper.setText(R.id.tv_list_schedule_data, item.getDate());
        helper.setText(R.id.tv_list_schedule_am, item.getAm());
        helper.setText(R.id.tv_list_schedule_pm, item.getPm());
    }

}
