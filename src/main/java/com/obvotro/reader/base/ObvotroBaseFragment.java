/*
 * Gives fragments a fixed setup and teardown order. Setup binds the layout first, then creates the
 * presenter, views and data in onViewCreated, so a subclass's initView can already use its bound
 * fields. Teardown clears the presenter's subscriptions and the view bindings when the view goes,
 * and unsubscribes again when the fragment itself is destroyed.
 */
package com.obvotro.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment of the Obvotro family: inflates and binds the layout in onCreateView, then (once
 * the subclass has finished its own onCreateView) creates the presenter, sets up the views and
 * loads the data.
 */
public abstract class ObvotroBaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    /**
     * Holds the attached context, which need not be an Activity. It is set in onAttach and never
     * cleared here.
     */
    protected Context mActivity;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    /**
     * Optional hook; by default it loads nothing.
     */
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the unbind below. mPresenter stays set, so onDestroy calls unsubscribe a
        // second time. For ObvotroBasePresenter, clearing an already cleared set has no effect.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        // The null check and reset keep a repeated onDestroyView harmless. An Unbinder throws when
        // it is unbound twice, as the _ViewBinding classes do.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
