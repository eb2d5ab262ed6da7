/*
 * Static accessors over three SharedPreferences files. "readerTheme" holds night mode, background,
 * spacing, text size and animation indexes. "firstOpen" holds the add-to-shelf flag, and "Login"
 * holds the token. Every setter uses commit(), which writes synchronously and returns whether the
 * write succeeded. Getters fall back to defaults when a key is missing.
 */
package com.obvotro.reader.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final String TAG = "SpUtils-App";

    private static final String THEME = "isNightTheme";

    private static final String BG_INDEX = "bgIndex";

    private static final String SPACE_INDEX = "spaceIndex";

    private static final String TEXT_SIZE = "textSize";

    private static final String ANIM_INDEX = "animation";

    public static boolean getTheme(Context context) {
        return getSp(context).getBoolean(THEME, false);
    }

    public static boolean setTheme(Context context, boolean isNightTheme) {
        return getSp(context).edit().putBoolean(THEME, isNightTheme).commit();
    }

    public static int getBgIndex(Context context) {
        return getSp(context).getInt(BG_INDEX, 0);
    }

    public static boolean setBgIndex(Context context, int index) {
        return getSp(context).edit().putInt(BG_INDEX, index).commit();
    }

    public static int getSpaceIndex(Context context) {
        return getSp(context).getInt(SPACE_INDEX, 0);
    }

    public static boolean setSpaceIndex(Context context, int index) {
        return getSp(context).edit().putInt(SPACE_INDEX, index).commit();
    }

    /**
     * The caller supplies the default, so the size is unset until setTextSize has run once.
     */
    public static int getTextSize(Context context, int defMinText) {
        return getSp(context).getInt(TEXT_SIZE, defMinText);
    }

    public static boolean setTextSize(Context context, int size) {
        return getSp(context).edit().putInt(TEXT_SIZE, size).commit();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("readerTheme", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true. The setter can only store false, so once set, the flag stays false until
     * the file is cleared.
     */
    public static boolean getWhetherAddShelf(Context context) {
        return context.getSharedPreferences("firstOpen", Context.MODE_PRIVATE).getBoolean("addShelfState", true);
    }

    public static boolean setWhetherAddShelf(Context context) {
        return context.getSharedPreferences("firstOpen", Context.MODE_PRIVATE).edit().putBoolean("addShelfState", false).commit();
    }

    public static boolean saveLoginState(Context context, String state) {
        return getLoginSp(context).edit().putString("token", state).commit();

    }

    /**
     * Clears the whole "Login" file, not just the token key.
     */
    public static boolean clearLoginState(Context context){
        return getLoginSp(context).edit().clear().commit();
    }

    public static String getLoginState(Context context) {
        // Returns an empty string when no token has been saved.
        return getLoginSp(context).getString("token", "");
    }

    private static SharedPreferences getLoginSp(Context context) {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    public static int getAnimIndex(Context context) {
        return getSp(context).getInt(ANIM_INDEX, 0);
    }

    public static boolean setAnimIndex(Context context, int index) {
        return getSp(context).edit().putInt(ANIM_INDEX, index).commit();
    }
}
