/*
 * Parses server time strings into epoch milliseconds.
 */
package com.obvotro.reader.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 把服务端的时间字符串（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）转成毫秒，解析不了返回 0
     */
    public static long formatDateToLong(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        // Longest pattern first: parse(String) may stop before the end of the text, so a date-only
        // pattern tried first would drop the time of day.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        // A plain number is taken as milliseconds already.
        try {
            // For example, "1500000000000" fails all three patterns and is returned as that
            // number.
            return Long.parseLong(date.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
