/*
 * Reads the logged-in user's state from UserInstance. A missing token or nickname becomes an empty
 * string, so callers can test with isEmpty instead of checking for null.
 */
package com.obvotro.reader.utils;

import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.mine.IView.UserInstance;

public class UserUtil {
    public static String getToken() {
        String token = UserInstance.getToken();
        if (token == null)
            return "";
        return token;
    }

    public boolean checkLoginStatus() {
        // An empty token, including one that was null, counts as logged out and shows a prompt
        // asking the user to log in.
        if (getToken().isEmpty()) {
            ToastUtil.makeShortToast("您尚未登录，请登录后重试");
            return false;
        }
        return true;
    }

    public static boolean checkIsLoggedIn() {
        return UserInstance.isLogin();
    }

    public static String getNickName(){
        LoginData loginData = UserInstance.getLoginData();
        if (loginData == null)
            return "";
        String nickName = loginData.getNickName();
        if (nickName == null)
            return "";
        return nickName;
    }

    public static String getHeadPic(){
        // Unlike getNickName this has no null check, so call it only while UserInstance holds
        // LoginData.
        return UserInstance.getLoginData().getHead_pic();
    }
}
