/*
 * Builds and shows wheel-style date and time pickers from the pickerview library, all with the
 * same look: black cancel and confirm buttons, a grey title bar and a white background.
 * createTimePicker takes a numeric mode that picks one text pattern and one column mask. It uses
 * that pattern to parse the range and default strings and to format the chosen Date back into text
 * for the caller's listener. showTimePicker instead takes Calendar values and hands the library's
 * own listener straight through. Both build from the Context given to the constructor and show the
 * picker at once.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述: 包装时间和日期的日历组件.
 */
public class DatePickerHelper {
    /**
     * Held for the lifetime of the helper and passed to every builder.
     */
    private Context context;

    /**
     * Receives the selection already turned into text in the same pattern that the picker's type
     * uses to parse its inputs, together with the view from the library callback.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(String time, View v);
    }

    public DatePickerHelper(Context context) {
        this.context = context;
    }


    /**
     * 创建时间选择组件
     *
     * @param type         0 ： 只显示时分秒
     *                     2 : 日期时间
     *                     3 : 日期 时间（不含秒）
     *                     其他 : 日期
     * @param start        范围起点时间
     * @param end          范围终点时间
     * @param defaultValue 默认值
     * @param listener     时间选择结果监听器
     */
    public com.bigkoo.pickerview.TimePickerView createTimePicker(final int type,
                                              String start,
                                              String end,
                                              String defaultValue,
                                              final OnTimeSelectListener listener) {
        //时间选择器
        String datePattern ;
        // Six flags in year, month, day, hour, minute, second order; type 0 pairs the last three
        // with "HH:mm:ss", which shows the order.
        boolean[] contents ;
        // Only 0, 2 and 3 are special; any other value, such as 1 or -1, falls through to a
        // date-only picker.
        if(type == 0){
            datePattern = "HH:mm:ss";
            contents = new boolean[]{false,false,false,true,true,true};
        } else if(type == 2){
            datePattern = "yyyy-MM-dd HH:mm:ss";
            contents = new boolean[]{true,true,true,true,true,true};
        }else if(type == 3){
            datePattern = "yyyy-MM-dd HH:mm";
            contents = new boolean[]{true,true,true,true,true,false};
        }else{
            datePattern = "yyyy-MM-dd";
            contents = new boolean[]{true,true,true,false,false,false};
        }
        // One pattern parses start, end and default, so all three strings must be written in the
        // format of the chosen type; for example, type 3 expects "yyyy-MM-dd HH:mm".
        DateFormat dataSdf = new SimpleDateFormat(datePattern);
        // All three calendars begin at the current moment and are overwritten only when their
        // string parses.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar defaultDate = Calendar.getInstance();

        // An empty or unparsable start is set to null, so the library receives null for that side
        // of the range.
        if (!TextUtils.isEmpty(start)) {
            try {
                Date date = dataSdf.parse(start);
                startDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
                startDate = null;
            }
        }else{
            startDate = null;
        }
        // The end bound follows the same rule: empty or unparsable gives null.
        if (!TextUtils.isEmpty(end)) {
            try {
                Date date = dataSdf.parse(end);
                endDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
                endDate = null;
            }
        } else{
            endDate = null;
        }
        // The default never becomes null: empty input sets it to now, and unparsable input leaves
        // the calendar at the time it was created.
        if (TextUtils.isEmpty(defaultValue)) {
            defaultDate.setTime(new Date());
        } else {
            try {
                Date date = dataSdf.parse(defaultValue);
                defaultDate.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Adapts the library's Date callback into the string-based OnTimeSelectListener.
        com.bigkoo.pickerview.TimePickerView pvCustomTime = new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // With a null listener the selection is dropped without notice.
                if (listener != null) {
                    String result;
                    // The patterns mirror the ones chosen above, so a result can be passed back as
                    // start, end or default for the same type.
                    if (type == 0) {
                        result = DateUtils.formatDateWithPattern(date, "HH:mm:ss");
                    } else if (type == 2) {
                        result = DateUtils.formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
                    }else if(type == 3){
                        result = DateUtils.formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
                    } else {
                        result = DateUtils.formatDateWithPattern(date, "yyyy-MM-dd");
                    }
                    listener.onTimeSelected(result, view);
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.BLACK)
                .setContentSize(18)
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(Color.BLACK)
                .setSubCalSize(18)
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#555555"))
                .setContentSize(20)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(Color.parseColor("#cccccc"))
                .setLineSpacingMultiplier(1.4f)
                .setTitleBgColor(Color.parseColor("#f7f7f7"))
                .setBgColor(Color.WHITE)
                .gravity(17)
                .setType(contents)
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)//时间范围设置
                .setDate(defaultDate)//设置默认时间
                .build();

        // Shown before it is returned, so the caller gets a picker that is already visible, which
        // it can use to dismiss it later.
        pvCustomTime.show();
        return pvCustomTime;
    }

    /**
     * 创建通用的时间选择控件
     *
     * @param title      标题
     * @param minDate    最小时间
     * @param maxDate    最大时间
     * @param selectDate 默认时间
     * @param listener   时间选择结果监听器
     */
    public void showTimePicker(String title,
                               Calendar minDate,
                               Calendar maxDate,
                               Calendar selectDate,
                               com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        // The caller's listener goes to the library unchanged and receives the raw Date. The title
        // is set only here, and the Calendar bounds and default are passed as given, including
        // null.
        com.bigkoo.pickerview.TimePickerView pvCustomTime = new com.bigkoo.pickerview.TimePickerView.Builder(context, listener)
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(Color.BLACK)
                .setContentSize(18)
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(Color.BLACK)
                .setSubCalSize(18)
                .setTitleText(title)
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#555555"))
                .setContentSize(20)
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(Color.parseColor("#cccccc"))
                .setLineSpacingMultiplier(1.4f)
                .setTitleBgColor(Color.parseColor("#f7f7f7"))
                .setBgColor(Color.WHITE)
                .gravity(17)
                .setType(new boolean[]{true, true, true})
                .isCenterLabel(false)
                .setRangDate(minDate, maxDate)//时间范围设置
                .setDate(selectDate)//设置默认时间
                .build();
        // The picker is not returned, so the caller keeps no reference to it.
        pvCustomTime.show();
    }
}
