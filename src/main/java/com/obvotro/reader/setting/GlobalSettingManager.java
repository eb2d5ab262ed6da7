/*
 * Single app-wide entry point for reader display settings and the birthday-visibility flag. Each
 * call goes straight to ReaderSettingSharedPref or UserSettingSharedPref. Apart from the lazily
 * created instance it keeps no state, since every value lives in shared preferences. Setters pass
 * back the boolean result of the underlying write.
 */
package com.obvotro.reader.setting;

import android.content.Context;

public class GlobalSettingManager {
    private static volatile GlobalSettingManager sGlobalSettingManager;


    /**
     * Double-checked locking: the volatile field and the second null test inside the lock make two
     * threads racing on first use share one instance.
     */
    public static GlobalSettingManager settingManager() {
        if (sGlobalSettingManager == null) {
            synchronized (GlobalSettingManager.class) {
                if (sGlobalSettingManager == null) {
                    sGlobalSettingManager = new GlobalSettingManager();
                }
            }
        }
        return sGlobalSettingManager;
    }

    public int getTextSize(Context context) {
        return ReaderSettingSharedPref.getTextSize(context);
    }

    public int getTextColor(Context context) {
        return ReaderSettingSharedPref.getTextColor(context);
    }

    public int getBackgroundColor(Context context) {
        return ReaderSettingSharedPref.getBackgroundColor(context);
    }

    public int getLineSpace(Context context) {
        return ReaderSettingSharedPref.getLineSpace(context);
    }

    /**
     * Returns false and stores nothing when textSize is zero or negative.
     */
    public boolean setTextSize(Context context, int textSize) {
        return ReaderSettingSharedPref.setTextSize(context, textSize);
    }

    public boolean setTextColor(Context context, int textColor) {
        return ReaderSettingSharedPref.setTextColor(context, textColor);
    }

    public boolean setBackgroundColor(Context context, int backColor) {
        return ReaderSettingSharedPref.setBackgroundColor(context, backColor);
    }

    /**
     * Negative steps return false; zero is stored.
     */
    public boolean setLineSpace(Context context, int lineStep) {
        return ReaderSettingSharedPref.setLineSpace(context, lineStep);
    }

    public boolean setPublicityBirthday(Context context, boolean isPublicityBirthday) {
        return UserSettingSharedPref.setPublicityBirthday(context, isPublicityBirthday);
    }

    public boolean getPublicityBirthday(Context context) {
        return UserSettingSharedPref.getPublicityBirthday(context);
    }
}
