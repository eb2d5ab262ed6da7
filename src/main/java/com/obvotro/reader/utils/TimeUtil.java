/*
 * Splits a millisecond duration into whole days and the hours, minutes and seconds left over
 * within each larger unit, as numbers or strings. It also formats a duration as minutes and
 * seconds text, and maps a Date to a Chinese weekday name. Integer division truncates, so partial
 * units are dropped.
 */
package com.obvotro.reader.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * 根据时间戳，获取精确到天的时间
     */
    public static long getDay(long timeLong) {
        // Example: 90,061,000 ms divided by 86,400,000 gives 1 day.
        return timeLong / (24 * 3600 * 1000);
    }

    /**
     * 根据时间戳，获取精确到小时的时间(去掉精确到天的时间)
     */
    public static long getHour(long timeLong) {
        // Example: 90,061,000 % 86,400,000 leaves 3,661,000, and dividing by 3,600,000 gives 1
        // hour.
        return timeLong % (24 * 3600 * 1000) / (3600 * 1000);
    }

    /**
     * 根据时间戳，获取精确到分钟的时间（去掉精确到小时的时间）
     */
    public static long getMinute(long timeLong) {
        // Example: 3,661,000 % 3,600,000 leaves 61,000, which gives 1 minute.
        return timeLong % (3600 * 1000) / (60 * 1000);
    }

    /**
     * 根据时间戳，获取精确到秒时间
     */
    public static long getSecond(long timeLong) {
        // Example: 61,000 % 60,000 leaves 1,000, which gives 1 second.
        return timeLong % (60 * 1000) / 1000;
    }

    /**
     * 根据时间戳，.以字符串形式呈现时间
     */
    public static String getStringDay(long timeLong) {
        return String.valueOf(timeLong / (24 * 3600 * 1000));
    }

    /**
     * 根据时间戳，.以字符串形式呈现时间
     */
    public static String getStringHour(long timeLong) {
        return String.valueOf(timeLong % (24 * 3600 * 1000) / (3600 * 1000));
    }

    /**
     * 根据时间戳，.以字符串形式呈现时间
     */
    public static String getStringMinute(long timeLong) {
        return String.valueOf(timeLong % (3600 * 1000) / (60 * 1000));
    }

    /**
     * 根据时间戳，.以字符串形式呈现时间
     */
    public static String getStringSecond(long timeLong) {
        return String.valueOf(timeLong % (60 * 1000) / 1000);
    }

    /**
     * 根据时间戳，.以字符串形式呈现总的小时数
     */
    public static String getAllHour(long timeLong) {
        // Adds the leftover hours to 24 per whole day, so 90,061,000 ms gives 1 + 24 = "25".
        return String.valueOf(
                timeLong % (24 * 3600 * 1000) / (3600 * 1000) + 24 * getDay
                        (timeLong));
    }

    public String formatTime(long time) {
        // Minutes are not wrapped at 60, so 3,725,000 ms gives 3725 s and returns "62:05".
        time = time / 1000; // 总秒数
        int minute = (int) (time / 60); // 分钟数
        int second = (int) (time % 60); // 秒数
        if (minute < 10) {
            return second < 10 ? ("0" + minute + ":0" + second) : ("0" + minute + ":" + second);
        } else {
            return second < 10 ? (minute + ":0" + second) : (minute + ":" + second);
        }
    }

    /**
     * 返回指定日期的星期
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs 1 to 7 starting on Sunday, so subtracting 1 gives indexes 0 to 6 into
        // weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }
}
