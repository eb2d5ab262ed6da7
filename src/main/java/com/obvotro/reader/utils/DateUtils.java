/*
 * Formats epoch milliseconds as relative Chinese time labels or as dates, all with Locale.CHINA
 * patterns.
 */
package com.obvotro.reader.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 距今多久：刚刚、N分钟前、N小时前、昨天、N天前，超过一个月显示日期
     */
    public static String getTheDayFromNow(long time) {
        // A time in the future gives a negative difference and so falls into 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors: 150000 ms gives 2分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            // 昨天 means 24 to 48 hours ago, not the previous calendar day, so 47 hours ago also
            // reads 昨天.
            return "昨天";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Past 30 days, the year is shown only when it differs from the current one.
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return transferLongToDate(sameYear ? "MM-dd" : "yyyy-MM-dd", time);
    }

    /**
     * 毫秒时间按给定格式显示
     */
    public static String transferLongToDate(String format, long time) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 今天的日期按给定格式显示
     */
    public static String getFormatDate(String format) {
        return transferLongToDate(format, System.currentTimeMillis());
    }
}
