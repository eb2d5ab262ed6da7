package com.obvotro.reader.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are plain views: a subclass inflates each page, and the page view
 * itself is the page's key.
 */
public abstract class GalleryAdapter extends PagerAdapter {

    private final LayoutInflater mInflater;

    public GalleryAdapter(@NonNull Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the page at position, inflated into parent without attaching it.
     */
    protected abstract View onInflateLayout(LayoutInflater inflater, ViewGroup parent, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = onInflateLayout(mInflater, container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
