/*
 * The app's home screen: four tab labels, each tied by its index to one fragment. A fragment is
 * created on the first selection of its tab, added once under the tag "main_tab_<index>", and
 * after that only hidden or shown. mFragments and mCurrentTab hold the whole tab state, and
 * setTabSelection is the only place that changes them after onCreate. initData refreshes the
 * signed-in user's data off the main thread and then posts a MessageEvent carrying the login
 * state, so that other screens redraw.
 */
package com.obvotro.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.bookshelf.HomeBookShelfFragment;
import com.obvotro.reader.bookstore.HomeBookStoreFragment;
import com.obvotro.reader.dialog.DialogManager;
import com.obvotro.reader.discovery.HomeDiscoveryFragment;
import com.obvotro.reader.mine.HomeUserCenterFragment;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：书架、书城、发现、我的 四个 tab，只添加一次，切换时 hide/show，这样各 fragment 的 onHiddenChanged 才会被调用。
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Indexed like mTabs and newTab (0 to 3). An entry is null until its tab is first selected or
     * its fragment is found again after recreation.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first setTabSelection has nothing to hide.
     */
    private int mCurrentTab = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order of these views sets the tab indexes, and these must match newTab and the tag
        // numbers.
        mTabs = new TextView[]{findViewById(R.id.tab_book_shelf), findViewById(R.id.tab_book_store),
                findViewById(R.id.tab_discovery), findViewById(R.id.tab_user_center)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        if (savedInstanceState != null) {
            // After recreation, the fragment manager brings back every fragment in its saved
            // visible or hidden state. Hiding all of them first leaves only the one shown by
            // setTabSelection(0) on screen.
            FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (mFragments[i] != null) {
                    restore.hide(mFragments[i]);
                }
            }
            restore.commitAllowingStateLoss();
        }
        // mCurrentTab is -1 here even after recreation, so the screen always opens on tab 0,
        // whichever tab was shown before.
        setTabSelection(0);
        // 15天免费阅读活动弹窗：用户关闭过一次后不再弹出
        // A recreated screen gets its dialog back from the fragment manager.
        if (savedInstanceState == null && !PreferenceUtil.getInstance(this).isNeverShowFifteenDaysDialog()) {
            DialogManager.showFifteenFreeDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity. The four views are distinct objects, so at most one index matches.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                setTabSelection(i);
            }
        }
    }

    /**
     * @param index 0 书架，1 书城，2 发现，3 我的
     */
    public void setTabSelection(int index) {
        // Tapping the tab already shown does nothing: no transaction is made and no second
        // fragment is added.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            mTabs[mCurrentTab].setSelected(false);
        }
        // Example: tab 0 is current and tab 2 is tapped for the first time. Fragment 0 is hidden,
        // a HomeDiscoveryFragment is added tagged "main_tab_2", label 2 is selected and
        // mCurrentTab becomes 2. The tag is what lets onCreate find this fragment again.
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            transaction.add(R.id.main_container, mFragments[index], "main_tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        mTabs[index].setSelected(true);
        mCurrentTab = index;
        // Allowing state loss lets the switch run even after the state has been saved; a switch
        // made then may be missing after recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Any index other than 0, 1 or 2 gives the user-centre fragment. Callers must still pass 0 to
     * 3, because setTabSelection reads mFragments[index] first.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeBookShelfFragment();
            case 1:
                return new HomeBookStoreFragment();
            case 2:
                return new HomeDiscoveryFragment();
            default:
                return new HomeUserCenterFragment();
        }
    }

    /**
     * 刷新登录用户的信息（余额等），完成后发 MessageEvent 让各页面重新显示。
     */
    public void initData() {
        // A signed-out user gets the false event at once, without any request.
        if (!UserInstance.isLogin()) {
            EventBus.getDefault().post(new MessageEvent(false));
            return;
        }
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // UserInstance is changed only on the main thread.
        ApiImp.getInstance().getService(UserService.class).getUserInfo(UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code 0 with data updates the user. Failed replies and errors still post
                    // an event with the current login state, so listeners refresh in every case.
                    if (result.getCode() == 0 && result.getData() != null) {
                        UserInstance.getUser().setLoginData(result.getData());
                    }
                    EventBus.getDefault().post(new MessageEvent(UserInstance.isLogin()));
                }, throwable -> EventBus.getDefault().post(new MessageEvent(UserInstance.isLogin())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
