package com.obvotro.reader.mine.IView;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.LoginData;

/**
 * The signed-in user: login state, token and LoginData, kept in SharedPreferences (LoginData as
 * Gson JSON) so they outlive a restart. A guest has no token (null) and no LoginData.
 */
public class UserInstance {

    private static final String PREF_NAME = "user_instance";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_DATA = "login_data";

    private static UserInstance sUser;

    private final Context context;
    private boolean login;
    private String token;
    private LoginData loginData;

    private UserInstance(Context context) {
        this.context = context;
        SharedPreferences sp = prefs();
        login = sp.getBoolean(KEY_LOGIN, false);
        token = sp.getString(KEY_TOKEN, null);
        String json = sp.getString(KEY_LOGIN_DATA, null);
        loginData = json == null ? null : new Gson().fromJson(json, LoginData.class);
    }

    /** The user of the running application, read from its preferences on first use. */
    public static synchronized UserInstance getUser() {
        Context app = ObvoTroApplication.getRSApplication();
        if (sUser == null || sUser.context != app) {
            sUser = new UserInstance(app);
        }
        return sUser;
    }

    public static boolean isLogin() {
        return getUser().login;
    }

    public static String getToken() {
        return getUser().token;
    }

    public static LoginData getLoginData() {
        return getUser().loginData;
    }

    public void setLogin(boolean login) {
        this.login = login;
        prefs().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public void setToken(String token) {
        this.token = token;
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
        prefs().edit().putString(KEY_LOGIN_DATA, loginData == null ? null : new Gson().toJson(loginData)).apply();
    }

    /** 退出登录: forgets the token and the user data. */
    public static void logout() {
        UserInstance user = getUser();
        user.login = false;
        user.token = null;
        user.loginData = null;
        user.prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
