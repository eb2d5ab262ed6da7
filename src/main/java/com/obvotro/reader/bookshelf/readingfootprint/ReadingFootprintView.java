/*
 * Contract the reading-footprint presenter talks to; it adds nothing to BaseView.
 */
package com.obvotro.reader.bookshelf.readingfootprint;

import com.obvotro.reader.base.BaseView;

public interface ReadingFootprintView extends BaseView {

}
