/*
 * Formats a date with a pattern chosen by its distance from the current calendar day, and inserts
 * the result into the caller's format string. Parsing is unsupported.
 */
package com.obvotro.reader.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a refresh time relative to today ("今天 12:30", "昨天 12:30", "3月5日 12:30", or the full
 * date in another year), put into the given pattern's %s, e.g. "更新于 %s".
 */
public class DynamicTimeFormat extends DateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        mFormat = format;
        // DateFormat's inherited calendar and numberFormat fields are set so that its own methods
        // that use them have objects to work on.
        calendar = Calendar.getInstance();
        numberFormat = NumberFormat.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日 HH:mm";
        } else {
            // Same-year day-of-year difference: 0 is today and 1 is yesterday; a future date gives
            // a negative number and uses the month-day pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "今天 HH:mm" : days == 1 ? "昨天 HH:mm" : "M月d日 HH:mm";
        }
        String text = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        return toAppendTo.append(mFormat == null ? text : String.format(mFormat, text));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        // Returning null makes DateFormat.parse(String) throw ParseException.
        return null;
    }
}
