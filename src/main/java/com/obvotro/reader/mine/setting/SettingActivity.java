/*
 * Shows the settings screen, whose birthday-publicity switch and logout row appear only while
 * UserInstance reports a login. The switch reads and writes its value through
 * GlobalSettingManager. Logging out clears the user, posts a MessageEvent(false) on the default
 * EventBus and closes the screen.
 */
package com.obvotro.reader.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.setting.GlobalSettingManager;
import com.obvotro.reader.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: whether the birthday is public (kept per account), and logging out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        boolean login = UserInstance.isLogin();
        SwitchCompat birthdaySwitch = findViewById(R.id.setting_birthday_switch);
        View birthdayLayout = findViewById(R.id.setting_birthday_layout);
        View logout = findViewById(R.id.setting_logout);
        birthdayLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        logout.setVisibility(login ? View.VISIBLE : View.GONE);
        // The saved value is applied before the listener is attached, so this setChecked does not
        // trigger a write of the same value back.
        birthdaySwitch.setChecked(GlobalSettingManager.settingManager().getPublicityBirthday(this));
        birthdaySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                GlobalSettingManager.settingManager().setPublicityBirthday(this, isChecked));
        logout.setOnClickListener(v -> logout());
    }

    private void logout() {
        UserInstance.logout();
        // Posted after UserInstance.logout() returns; false is the value this screen sends when
        // the user logs out.
        EventBus.getDefault().post(new MessageEvent(false));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
