/*
 * View contract that adds showing a favorites count string to BaseView.
 */
package com.obvotro.reader.tinder.carddetail;

import com.obvotro.reader.base.BaseView;

public interface ICardDetailView extends BaseView {
    void showFavoritesCount(String count);
}
