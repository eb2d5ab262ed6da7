/*
 * Screen helpers: dp to pixel conversion, screen size in pixels, the system brightness setting,
 * and an app-window brightness override.
 */
package com.obvotro.reader.reader.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统亮度，0..255
     */
    public static int getSystemBrightness(Activity activity) {
        // Settings.System.getInt returns 125 when the brightness setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 只改本应用窗口的亮度，brightness 0..255；-1 跟随系统
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps 0..255 onto the window's 0..1 scale, with 0 raised to 1: 0 gives 1/255, 128
            // gives about 0.502 and 255 gives 1.0.
            lp.screenBrightness = Math.max(brightness, 1) / 255f;
        }
        // The change takes effect only when the modified attributes are set back on the window.
        window.setAttributes(lp);
    }
}
