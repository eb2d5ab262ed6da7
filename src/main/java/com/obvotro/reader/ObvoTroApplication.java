package com.obvotro.reader;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import org.litepal.LitePal;

/**
 * The application: keeps itself for app-wide use, notes the screen size and opens the local
 * database.
 */
public class ObvoTroApplication extends Application {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    private static ObvoTroApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;

        LitePal.initialize(this);
        // Umeng analytics / push / share and the feedback SDK are stand-ins here that need no set-up.
    }

    public static ObvoTroApplication getRSApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }
}
