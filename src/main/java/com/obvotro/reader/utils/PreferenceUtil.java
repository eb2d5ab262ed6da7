/*
 * Keeps one instance bound to the application context and reads and writes a private
 * SharedPreferences file through it. Every setter uses apply(), so a later read sees the value at
 * once while the disk write happens in the background. The daily recharge flag works by storing
 * today's date string and comparing it when read. Free books are a string set stored under one key
 * per user.
 */
package com.obvotro.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's own flags in one SharedPreferences file: the chosen gender (0 = not chosen yet,
 * 1 = male, 2 = female, 3 = skipped), the books free for each user, and the recharge dialogs'
 * shown-state.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "obvotro_preference";
    private static final String KEY_USER_GENDER = "user_gender";
    private static final String KEY_FREE_BOOKS = "free_books_";
    private static final String KEY_NOT_SHOW_RECHARGE_DIALOG_DAY = "not_show_recharge_dialog_day";
    private static final String KEY_NEVER_SHOW_FIFTEEN_DAYS_DIALOG = "never_show_fifteen_days_dialog";

    private static PreferenceUtil instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private PreferenceUtil(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (a fresh process or test) gets a new one.
     */
    public static synchronized PreferenceUtil getInstance(Context context) {
        // Falls back to the given context when getApplicationContext() returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by reference: a different application context replaces the singleton and its
        // preferences handle.
        if (instance == null || instance.appContext != app) {
            instance = new PreferenceUtil(app);
        }
        return instance;
    }

    public int loadUserGender() {
        return sp.getInt(KEY_USER_GENDER, 0);
    }

    public void saveUserGender(int gender) {
        sp.edit().putInt(KEY_USER_GENDER, gender).apply();
    }

    /**
     * 限时充值弹窗今天不再显示
     */
    public void setNotShowRechargeDialogToday() {
        sp.edit().putString(KEY_NOT_SHOW_RECHARGE_DIALOG_DAY, today()).apply();
    }

    /**
     * 阅读页点击单章付费时，今天还没关过限时充值弹窗才显示
     */
    public boolean isShowRechargeDialogShowInReader() {
        // True when nothing was stored (the empty default) or the stored date is not today, so the
        // dialog comes back on the next local day.
        return !today().equals(sp.getString(KEY_NOT_SHOW_RECHARGE_DIALOG_DAY, ""));
    }

    /**
     * 15天免费弹窗以后不再显示
     */
    public void setNeverShowFifteenDaysDialogState() {
        sp.edit().putBoolean(KEY_NEVER_SHOW_FIFTEEN_DAYS_DIALOG, true).apply();
    }

    public boolean isNeverShowFifteenDaysDialog() {
        return sp.getBoolean(KEY_NEVER_SHOW_FIFTEEN_DAYS_DIALOG, false);
    }

    public boolean checkIfBookFree(String userId, String bookId) {
        // An empty bookId is never free; each user's set lives under the prefix followed by the
        // userId.
        return !TextUtils.isEmpty(bookId) && sp.getStringSet(KEY_FREE_BOOKS + userId, new HashSet<String>()).contains(bookId);
    }

    public void saveFreeBooks(String userId, String bookId) {
        if (TextUtils.isEmpty(bookId) || checkIfBookFree(userId, bookId)) {
            return;
        }
        // The set returned by getStringSet is edited through a copy, since that instance must not
        // be modified in place.
        Set<String> books = new HashSet<>(sp.getStringSet(KEY_FREE_BOOKS + userId, new HashSet<String>()));
        books.add(bookId);
        sp.edit().putStringSet(KEY_FREE_BOOKS + userId, books).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
