/*
 * Inflates an item layout using the parent's context; passing false gives the view the parent's
 * layout params without attaching it.
 */
package com.obvotro.reader.utils;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {
    public static View createView(ViewGroup parent, @LayoutRes int itemLayoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
    }
}
