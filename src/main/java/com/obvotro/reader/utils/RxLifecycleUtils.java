/*
 * Builds an AutoDispose converter whose scope is a Completable that completes when the owner's
 * lifecycle is destroyed. A lifecycle observer is added for each scope request and removed when
 * destroy arrives or the scope is disposed.
 */
package com.obvotro.reader.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;

/**
 * Ties an Rx subscription to a LifecycleOwner: it is disposed when the owner reaches ON_DESTROY.
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(final LifecycleOwner lifecycleOwner) {
        return AutoDispose.autoDisposable(() -> onDestroyOf(lifecycleOwner.getLifecycle()));
    }

    private static Completable onDestroyOf(final Lifecycle lifecycle) {
        return Completable.create(emitter -> {
            // An owner that is already destroyed completes at once, so the stream is disposed
            // immediately.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        emitter.onComplete();
                    }
                }
            };
            lifecycle.addObserver(observer);
            // If the scope is disposed before destroy, the observer is detached so the lifecycle
            // keeps no reference to it.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
