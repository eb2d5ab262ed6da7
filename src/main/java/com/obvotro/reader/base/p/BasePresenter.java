package com.obvotro.reader.base.p;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.v.IView;
import com.obvotro.reader.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * Presenter of the lifecycle MVP family. The screen adds it as an observer of its lifecycle:
 * onCreate keeps the owner (so subscriptions can be tied to it) and hands the event on to the
 * model, onDestroy does the same.
 */
public class BasePresenter<V extends IView, M extends IModel> implements LifecycleObserver {

    protected V view;
    protected M model;

    private LifecycleOwner lifecycleOwner;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(@NonNull LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        if (model != null) {
            model.onCreate(owner);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (model != null) {
            model.onDestroy(owner);
        }
    }

    /**
     * Usable only after onCreate received the owner. Otherwise it throws NullPointerException
     * instead of binding.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        if (lifecycleOwner == null)
            throw new NullPointerException("lifecycleOwner == null");

        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }
}
