/*
 * Passes error messages on to DLog.e, which logs them whatever DEBUG says.
 */
package com.obvotro.reader.utils.log;

public class LogUtil {

    public static void e(String tag, String msg) {
        DLog.e(tag, msg);
    }
}
