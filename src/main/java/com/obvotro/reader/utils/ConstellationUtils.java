/*
 * Finds the zodiac sign name for a birth month and day.
 */
package com.obvotro.reader.utils;

public class ConstellationUtils {

    /** Day of each month on which the next sign begins. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * 按生日的月、日查星座；月份不在 1..12 时返回空串
     */
    public static String queryConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        // Before the month's start day the month's own sign applies, otherwise the next one does:
        // March 20 gives 双鱼座 and March 21 gives 白羊座; the 13th entry covers late December.
        return day < START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }
}
