/*
 * Pairs a view that shows recharge price offers and a countdown with a presenter that activates
 * the recharge activity and loads offers by activity id.
 */
package com.obvotro.reader.dialog.limitedrecharge;

import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

public interface LimitedRechargeContract  {
    interface View  extends BaseView {

        void showRemainingTime();

        void showPrice(List<ActivityRechargePrice> prices);

    }

    interface Presenter extends BasePresenter {

        void activateRechargeActivity();
        void loadRechargePrice(int activityId);
    }
}
