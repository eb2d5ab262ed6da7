/*
 * Stores reader display settings as ints in the private "reader_setting" preferences file. When a
 * key is absent, getters fall back to defaults: sizes come from dimension resources and colours
 * from fixed ARGB ints. Setters write synchronously and return whether the write succeeded.
 */
package com.obvotro.reader.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvotro.reader.R;

public class ReaderSettingSharedPref {
    private static final String READER_SETTING_NAME = "reader_setting";



    private static SharedPreferences sharedPreference(Context context) {
        return context.getSharedPreferences(READER_SETTING_NAME, Context.MODE_PRIVATE);
    }

    static int getTextSize(Context context) {
        // getDimension yields pixels as a float and the cast truncates, so 25.7 becomes 25.
        return sharedPreference(context).getInt("text_size", (int) context.getResources().getDimension(R.dimen.qb_px_25));
    }

    static int getTextColor(Context context) {
        return sharedPreference(context).getInt("text_color", 0xff000000);
    }

    static int getBackgroundColor(Context context) {
        return sharedPreference(context).getInt("background_color", 0xffd8c9aa);
    }

    static int getLineSpace(Context context) {
        return sharedPreference(context).getInt("line_space", (int) context.getResources().getDimension(R.dimen.qb_px_23));
    }

    static boolean setTextSize(Context context, int textSize) {
        // Only positive sizes are stored; any other value returns false and keeps the old size.
        if (textSize <= 0) {
            return false;
        }
        // commit blocks until the write finishes, which is what lets the caller receive a true or
        // false result.
        return sharedPreference(context).edit()
                .putInt("text_size", textSize)
                .commit();
    }

    static boolean setTextColor(Context context, int textColor) {
        return sharedPreference(context).edit()
                .putInt("text_color", textColor)
                .commit();
    }

    static boolean setBackgroundColor(Context context, int backColor) {
        return sharedPreference(context).edit()
                .putInt("background_color", backColor)
                .commit();
    }

    static boolean setLineSpace(Context context, int lineStep) {
        // Unlike text size, a line space of zero is accepted.
        if (lineStep < 0) {
            return false;
        }
        return sharedPreference(context).edit()
                .putInt("line_space", lineStep)
                .commit();
    }

}
