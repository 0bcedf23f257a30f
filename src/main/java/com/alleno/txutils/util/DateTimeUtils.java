/*
 * Turns an end time given as "yyyy-MM-dd HH:mm:ss" in the default time zone into the hours,
 * minutes and seconds left from now. An unparsable time parses to 0 millis, so it shows as an
 * expired "00:00:00".
 */
package com.alleno.txutils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimeUtils {

    public static String getCountdownText(String endTime) {
        long currentTimeMillis = System.currentTimeMillis();
        long time = parseToMillis(endTime) - currentTimeMillis;
        if (time < 0) {
            return "00:00:00";
        }
        // Hours are not capped at 24: 90,061,000 ms left gives 25:01:01.
        long hour = time / (60 * 60 * 1000);
        long minute = time / (60 * 1000) - 60 * hour;
        long second = time / 1000 - 60 * 60 * hour - 60 * minute;
        String result = "";
        result += String.format("%02d:%02d:%02d", hour, minute, second);
        return result;
    }

    public static long parseToMillis(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
