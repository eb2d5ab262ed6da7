package com.obvotro.reader.base;

/**
 * View side of the Obvotro MVP family: the five states every screen shows.
 */
public interface BaseView {

    void initData();

    void showProgress();

    void showContent();

    void showError(Throwable e);

    void showEmpty();
}
