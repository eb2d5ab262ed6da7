/*
 * Keeps the view and the SortSubBean it was created with. On lifecycle create it only runs the
 * base presenter's handling, so it starts no loading; the pages load in the fragments.
 */
package com.obvotro.reader.bookstore.category;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.bookstore.category.view.ISubCategoryView;

public class SubCategoryPresenter extends BasePresenter<ISubCategoryView, IModel> {

    private SortSubBean sortSubBean;

    public SubCategoryPresenter(ISubCategoryView view,SortSubBean sortSubBean){
        this.view = view;
        this.sortSubBean = sortSubBean;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);

    }
}
