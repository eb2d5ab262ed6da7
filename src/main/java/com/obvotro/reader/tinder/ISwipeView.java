/*
 * Declares the operations of the swipe screen: switching among content, progress and error states,
 * appending fetched cards, storing a load error for later, reporting the card count, showing the
 * wish-list count and undoing a swipe.
 */
package com.obvotro.reader.tinder;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.tinder.tinder.SlideBean;

import java.util.List;

public interface ISwipeView extends BaseView {
    @Override
    void showContent();

    @Override
    void showError(Throwable throwable);

    @Override
    void showProgress();

    void retry();

    void addSwipeList(List<SlideBean> list);

    /**
     * 记录加载出错时的异常
     * @param throwable 出错的异常
     */
    void setError(Throwable throwable);

    int getCardListSize();

    void showFavoritesCount(String s);

    void onUndoClick();
}
