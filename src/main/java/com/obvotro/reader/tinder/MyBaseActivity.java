/*
 * Base activity that fixes the startup order for subclasses and ties lifecycle events to logging,
 * analytics and push. onCreate creates the presenter, sets the layout from getLayoutId(), binds
 * annotated views with ButterKnife and only then calls initView, so bound views can be used in
 * initView but are still null in initPresenter. onDestroy releases that binding. Each lifecycle
 * step is logged with the concrete class name, onResume and onPause are paired with MobclickAgent,
 * and activity results are forwarded to UMShareAPI for share callbacks.
 */
package com.obvotro.reader.tinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.utils.log.RsLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

public abstract class MyBaseActivity<P extends SwipePresenter> extends AppCompatActivity {

    private static final String TAG="BaseActivity-App";

    protected P presenter;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();

        RsLog.i(getClass().getSimpleName()+"---onCreate()");
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();

        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 初始化 Presenter 类， 用于 mvp 模式
     */
    protected abstract void initPresenter();

    /**
     * 初始化 view 的操作
     */
    protected abstract void initView();

    /**
     * 设置 Layout id
     * @return layout id
     */
    public abstract int getLayoutId();

    @Override
    protected void onStart() {
        super.onStart();
        RsLog.i(getClass().getSimpleName()+"---onStart()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this newest intent
        // rather than the one that first started the activity.
        setIntent(intent);

        RsLog.i(getClass().getSimpleName()+"---onNewIntent()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        RsLog.i(getClass().getSimpleName()+"---onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        RsLog.i(getClass().getSimpleName()+"---onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RsLog.i(getClass().getSimpleName()+"---onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate, which is the only place unbinder is
        // assigned.
        unbinder.unbind();
        RsLog.i(getClass().getSimpleName()+"---onDestroy()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享结果回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
