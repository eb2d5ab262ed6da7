package com.obvotro.reader.base.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.utils.log.RsLog;

/**
 * Base activity of the lifecycle MVP family: sets and binds the layout, creates the presenter and
 * lets it follow this activity's lifecycle, then lets the subclass set up its views.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RsLog.i(getClass().getSimpleName() + "---onCreate()");
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        // The presenter gets onCreate once this activity's onCreate is done.
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        initView();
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
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        RsLog.i(getClass().getSimpleName() + "---onDestroy()");
    }
}
