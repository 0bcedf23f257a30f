/*
 * Static helpers convert between Date, millisecond time and text using fixed patterns, and a
 * countdown formatter is built on parseDateTimeToMillis. The parse helpers catch ParseException,
 * print the trace and return a fallback instead of throwing, so a caller cannot tell bad input
 * from a real value. Each call creates its own SimpleDateFormat, so no formatter instance is
 * shared between calls.
 */
package app.common;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述: 日期处理帮助类.
 */

public class DateUtils
{
    /**
     * Expects "yyyy-MM-dd HH:mm:ss" text; on a parse failure it returns 0, which is the epoch.
     */
    public static long parseDateTimeToMillis(String dateTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date,"yyyy-MM-dd");
    }

    /**
     * Fixing Locale.CHINA makes the output independent of the device's locale.
     */
    public  static String formatDateWithPattern(Date date,String pattern){
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析日期
     */
    public static Date parseDate(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * 根据当前时间格式化成对应的格式的字符串
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d = new Date(System.currentTimeMillis());
        return sdf.format(d);
    }

    /**
     * 格式化倒计时显示
     */
    public static String formatCountdown(String endDateTime){

        // Empty input gives an empty string, not "00:00:00".
        if(TextUtils.isEmpty(endDateTime)){
            return "";
        }
        long nowTime = System.currentTimeMillis();
        // Unparsable input yields 0 here, so the span is negative and the result is "00:00:00".
        long endTime = parseDateTimeToMillis(endDateTime);
        long timeSpan = endTime - nowTime;
        if(timeSpan <= 0){
            return "00:00:00";
        }
        // 计算天
        long day = timeSpan / (24 * 60 * 60 * 1000);
        // 计算小时
        long hour = timeSpan / (60 * 60 * 1000) - day * 24;
        // 计算分钟
        long minute = timeSpan / (60 * 1000) - day * 24 * 60 - hour * 60;
        // 计算秒
        long second = timeSpan / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;

        // Zero parts are left out. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1
        // second, so "1天1时1分1秒", while 3600000 ms gives only "1时". A positive span under 1000 ms
        // leaves every part at 0 and returns "".
        String str = "";
        if(day > 0){
            str += String.format("%d天",day);
        }
        if(hour > 0){
            str += String.format("%d时", hour);
        }
        if(minute > 0){
            str += String.format("%d分", minute);
        }
        if(second > 0){
            str += String.format("%d秒", second);
        }
        return str;
    }
}
