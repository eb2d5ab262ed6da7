/*
 * Plain FrameLayout with only the XML attribute constructor, so it can be inflated from layouts
 * but adds no behaviour of its own.
 */
package com.obvotro.reader.reading.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MenuView extends FrameLayout {

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
