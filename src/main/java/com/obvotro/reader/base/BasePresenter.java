package com.obvotro.reader.base;

/**
 * Presenter side of the Obvotro MVP family. The screen calls unsubscribe when it goes away.
 */
public interface BasePresenter {

    void unsubscribe();
}
