/*
 * Lets the user pick a birthday with a DatePicker and returns it to the calling activity. The
 * picker starts on the stored birthday if one parses, otherwise on 1995-01-01. The title bar's
 * right button formats the date and finishes with RESULT_OK.
 */
package com.obvotro.reader.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the birthday. The caller gets it back under the "birthday" extra as "yyyy-MM-dd" with
 * RESULT_OK (request code 2).
 */
public class BirthdayActivity extends BaseActivity {

    private DatePicker mDatePicker;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mDatePicker = findViewById(R.id.birthday_picker);
        // Future dates cannot be chosen.
        mDatePicker.setMaxDate(System.currentTimeMillis());
        // Fallback start date; month is zero-based for DatePicker, so 0 is January.
        int year = 1995, month = 0, day = 1;
        LoginData loginData = UserInstance.getLoginData();
        String birthday = loginData == null ? null : loginData.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            try {
                // Example: "1990-05-20" gives year 1990, month 4 (May, zero-based) and day 20.
                String[] parts = birthday.split("-");
                year = Integer.parseInt(parts[0].trim());
                month = Integer.parseInt(parts[1].trim()) - 1;
                day = Integer.parseInt(parts[2].trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDatePicker.updateDate(year, month, day);
        findViewById(R.id.title_right_btn).setOnClickListener(v -> save());
    }

    private void save() {
        // Pads to four, two and two digits and turns the zero-based month back to 1-12, so year
        // 1990, month 4, day 3 gives "1990-05-03".
        String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d",
                mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
        Intent intent = new Intent();
        intent.putExtra("birthday", birthday);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * The context must be an Activity; request code 2 identifies this result in onActivityResult.
     */
    public static void startActivity(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, BirthdayActivity.class), 2);
    }
}
