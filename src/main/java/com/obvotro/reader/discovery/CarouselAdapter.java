/*
 * Feeds a CarouselLayout with one cover image per book in the given list.
 */
package com.obvotro.reader.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.view.CarouselLayout;

import java.util.List;

/**
 * One carousel row of book covers.
 */
public class CarouselAdapter extends CarouselLayout.Adapter {

    /**
     * The list is kept by reference, not copied, so later changes to it show up on the next
     * getCount.
     */
    private final List<BookCategoryBean> mBooks;

    public CarouselAdapter(List<BookCategoryBean> books) {
        mBooks = books;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the carousel shows nothing.
        return mBooks == null ? 0 : mBooks.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // Builds a new view on every call; nothing is recycled here.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Grey fill stays visible until Glide finishes loading the cover.
        imageView.setBackgroundColor(0xFFE0E0E0);
        Glide.with(parent.getContext()).load(mBooks.get(position).getCover()).into(imageView);
        return imageView;
    }
}
