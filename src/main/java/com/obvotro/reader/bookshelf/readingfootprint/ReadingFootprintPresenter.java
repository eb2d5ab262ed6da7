/*
 * Presenter for the reading-footprint screen, built around a ReadingFootprintView that the
 * constructor passes to ObvotroBasePresenter.
 */
package com.obvotro.reader.bookshelf.readingfootprint;

import com.obvotro.reader.base.ObvotroBasePresenter;

public class ReadingFootprintPresenter extends ObvotroBasePresenter<ReadingFootprintView> {

    public ReadingFootprintPresenter(ReadingFootprintView view) {
        super(view);
    }

    void loadReadRecord() {

    }
}
