package com.obvotro.reader.base.v;

import android.app.Activity;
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

import com.obvotro.reader.base.p.BasePresenter;

/**
 * Base fragment of the lifecycle MVP family: inflates and binds the layout, creates the presenter
 * and lets it follow this fragment's lifecycle, then sets up the views and loads the data.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {

    protected P presenter;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        initViews();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
