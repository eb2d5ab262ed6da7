/*
 * Sets the status bar colour through the window, either directly or from the theme through a
 * one-shot builder that holds the activity. Both routes end in the same static setter.
 */
package com.obvotro.reader.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar. {@code setStatusBarColor} takes the colour directly;
 * {@code getInstance().setUpStatusBar(activity).build()} applies the theme's colorPrimaryDark.
 */
public class StatusBarUtil {

    private static final StatusBarUtil INSTANCE = new StatusBarUtil();

    public static StatusBarUtil getInstance() {
        return INSTANCE;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing the translucent flag and asking the window to draw system bar backgrounds is
        // needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public Builder setUpStatusBar(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public void build() {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
            // A theme without colorPrimaryDark keeps the current status bar colour.
            int color = a.getColor(0, activity.getWindow().getStatusBarColor());
            // A TypedArray must be recycled after use.
            a.recycle();
            setStatusBarColor(activity, color);
        }
    }
}
