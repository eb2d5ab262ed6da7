/*
 * Saves a per-user birthday visibility flag in the "user_info" preferences file. The key is the
 * current token followed by "publicity_birthday", so each token has its own value.
 */
package com.obvotro.reader.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvotro.reader.mine.IView.UserInstance;

class UserSettingSharedPref {


    private static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }


    static boolean setPublicityBirthday(Context context, boolean isPublicityBirthday) {
        return sharedPreferences(context).edit().putBoolean(UserInstance.getToken() + "publicity_birthday", isPublicityBirthday).commit();
    }

    static boolean getPublicityBirthday(Context context) {
        // Defaults to true when nothing has been stored for the current token.
        return sharedPreferences(context).getBoolean(UserInstance.getToken() + "publicity_birthday", true);
    }
}
