/*
 * A DrawerLayout whose constructors pass straight to the superclass. Its only change is that each
 * touch event's handling result from DrawerLayout is logged, tagged with the class's simple name,
 * and then returned unchanged, so drawer behaviour stays the same as the base class.
 */
package com.obvotro.reader.reader.v;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obvotro.reader.utils.log.DLog;

public class MyDrawerLayout extends DrawerLayout {
    public MyDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result=super.onTouchEvent(ev);
        DLog.d(getClass().getSimpleName(),"super.onTouchEvent == "+result);
        return result;
    }
}
