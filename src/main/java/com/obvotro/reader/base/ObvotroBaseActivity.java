package com.obvotro.reader.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.utils.log.RsLog;

/**
 * Base activity of the Obvotro family: sets and binds the layout, creates the presenter, then lets
 * the subclass style the status bar, set up its views and load its data.
 */
public abstract class ObvotroBaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RsLog.i(getClass().getSimpleName() + "---onCreate()");
        setContentView(getLayoutId());
        // initStatusBar and initView use the bound views.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initStatusBar();
        initView();
        initData();
    }

    /**
     * 设置 Layout id
     * @return layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化 Presenter 类， 用于 mvp 模式
     */
    protected abstract void initPresenter();

    /**
     * 设置状态栏和标题栏
     */
    protected void initStatusBar() {
    }

    /**
     * 初始化 view 的操作
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * The up arrow of the title bar goes back, like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        unbinder.unbind();
        RsLog.i(getClass().getSimpleName() + "---onDestroy()");
    }
}
