/*
 * Declares the screen states FavoritesPresenter drives: progress, error, empty, and content
 * carrying the loaded cart books.
 */
package com.obvotro.reader.tinder.favorites;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.tinder.tinder.CartBook;

import java.util.List;

public interface IFavoritesView extends BaseView {
    @Override
    void showProgress();

    void showError();

    @Override
    void showEmpty();

    void showContent(List<CartBook> cartBooks);
}
