/*
 * Base model that stores the lifecycle owner given to onCreate and logs creation and destruction
 * with the concrete subclass name. Subclasses call bindLifecycle to tie Rx streams to that owner,
 * so onCreate must have run with a non-null owner before bindLifecycle is called.
 */
package com.obvotro.reader.base.m;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.Nullable;

import com.obvotro.reader.utils.RxLifecycleUtils;
import com.obvotro.reader.utils.log.RsLog;
import com.uber.autodispose.AutoDisposeConverter;

public class BaseModel implements IModel{
    protected LifecycleOwner lifecycleOwner;
    @Override
    public void onCreate(@Nullable LifecycleOwner owner) {

        this.lifecycleOwner=owner;

        RsLog.d("BaseModel onCreate()--->"+getClass().getSimpleName());

    }

    @Override
    public void onDestroy(@Nullable LifecycleOwner owner) {

        RsLog.d("BaseModel onDestroy()--->"+getClass().getSimpleName());
    }

    @Override
    public void onLifecycleChanged(@Nullable LifecycleOwner owner, @Nullable Lifecycle.Event event)
    {

    }

    /**
     * Throws NullPointerException if onCreate has not stored an owner yet or stored null.
     * Otherwise it delegates to RxLifecycleUtils, so that subscriptions using the converter end
     * with the owner's lifecycle.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {

        if (lifecycleOwner==null)
            throw new NullPointerException("lifecycleOwner == null");

        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

}
