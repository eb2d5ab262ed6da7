/*
 * Subclasses register each Disposable they start through addCompositeDisposable and take their
 * thread schedulers from the two getters. The owning base screen calls unsubscribe when its view
 * or the screen itself is torn down.
 */
package com.obvotro.reader.base;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the view and the subscriptions of one screen; unsubscribe drops the subscriptions still
 * running.
 */
public class ObvotroBasePresenter<V> implements BasePresenter {

    protected V mView;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ObvotroBasePresenter(V view) {
        this.mView = view;
    }

    protected void addCompositeDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    protected Scheduler getIOSchedulers() {
        return Schedulers.io();
    }

    protected Scheduler getMainSchedulers() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void unsubscribe() {
        // clear, unlike dispose, leaves the container usable, so disposables added after an
        // unsubscribe are still tracked. This matters because the base fragment calls unsubscribe
        // twice.
        mCompositeDisposable.clear();
    }
}
