/*
 * Binds each examination sub-item to one list row. It fills the name, unit, value, range and flag
 * text, and colors the value and flag by result_flag. It then sizes the name and range text views
 * from line counts measured at fixed fractions of the screen width. The row's view tag is set to
 * overflowFlag when the range text is cut short and to null otherwise, so code that reads the tag
 * can tell which rows are truncated.
 */
package com.alleno.prototype.module.examine_check.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.examine_check.model.Examine;

import com.alleno.txutils.util.DisplayUtils;
import app.common.StringHelper;
import app.common.ViewMeasureUtils;
import app.common.WindowAlphaUtils;

public class ExamineDetailAdapter extends BaseQuickAdapter<Examine.SubitemsBean,BaseViewHolder> {

    /**
     * Static and mutable, so one value is shared by every adapter instance; it is this value that
     * gets stored as the tag of a truncated row.
     */
    public static boolean overflowFlag = true;

    @Override
    protected void convert(BaseViewHolder holder, Examine.SubitemsBean bean) {
        TextView tvSubitem = holder.getView(R.id.tv_subitem_name);
        TextView tvRangeInfo =  holder.getView(R.id.tv_range_info);
        tvSubitem.setText(StringHelper.defaultIfEmpty(bean.getSubitem_name(),""));
        holder.setText(R.id.tv_unit,StringHelper.defaultIfEmpty(bean.getUnit(),""));
        holder.setText(R.id.tv_report_value,StringHelper.defaultIfEmpty(bean.getValue(),""));

        tvRangeInfo.setText(StringHelper.defaultIfEmpty(bean.getRange_info(),""));

        // Unlike the other fields, report_flag is passed through without defaultIfEmpty.
        holder.setText(R.id.tv_result_flag,bean.getReport_flag());

        String resultFlag = bean.getResult_flag();
        // Gray is the fallback for any result_flag other than "Down" or "Up", including null. The
        // match is case-sensitive, so "down" also stays gray.
        int color = Color.parseColor("#555555");
        if("Down".equals(resultFlag)){
            color = Color.parseColor("#36a373");
        }else if("Up".equals(resultFlag)){
            color = Color.parseColor("#ff0000");
        }else if("Normal".equals(resultFlag)){
            color = Color.parseColor("#555555");
        }
        holder.setTextColor(R.id.tv_report_value,color);
        holder.setTextColor(R.id.tv_result_flag,color);


        // The name column is a quarter of the screen width, by integer division, less 8dp
        // converted by DisplayUtils. The range column gets the full quarter; for example, a 1080px
        // screen gives 270px.
        int maxWidth = WindowAlphaUtils.getScreenWidth(tvRangeInfo.getContext())/4-DisplayUtils.dpToPx(holder.itemView.getContext(),8.0F);

        int maxValueWidth = WindowAlphaUtils.getScreenWidth(tvRangeInfo.getContext())/4;
        // Each line count is measured with the text already set above, so the text must be set
        // before measuring.
        int lines1 = ViewMeasureUtils.getTextLineCount(tvSubitem,maxWidth);
        int lines2 = ViewMeasureUtils.getTextLineCount(tvRangeInfo,maxValueWidth);
        // The name always gets at least two lines: a count of 1 becomes 2, and a count of 3 stays
        // 3.
        if(lines1>=2){
            tvSubitem.setLines(lines1);
        }else{
            tvSubitem.setLines(2);
        }


        // range text is cut to the name's line count; the tag marks the row as truncated
        if(lines2>Math.max(lines1,2)){
            tvRangeInfo.setLines(Math.max(lines1,2));
            holder.itemView.setTag(overflowFlag);
        }else{
            // Rows are recycled, and setLines fixes both the minimum and maximum line count, so
            // these limits must be reset or a row could keep an earlier row's cut.
            tvRangeInfo.setMinLines(0);
            tvRangeInfo.setMaxLines(Integer.MAX_VALUE);
            holder.itemView.setTag(null);
        }


    }

    protected ExamineDetailAdapter() {
        super(0);
    }
}
