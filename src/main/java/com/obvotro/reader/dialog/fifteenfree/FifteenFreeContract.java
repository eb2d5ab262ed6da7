/*
 * Pairs a View with no methods of its own with a Presenter whose only extra call records the
 * user's activity state.
 */
package com.obvotro.reader.dialog.fifteenfree;

import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

public interface FifteenFreeContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
        void setUserActivityState();
    }
}
