/*
 * Ties FreeBookActivity to FreeBookPresenter: the view asks for covers by gender and for the free
 * period to start, and it receives the covers through setData.
 */
package com.obvotro.reader.activity.freebook;

import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;

import java.util.List;

public interface FreeBookContract {

  interface Presenter extends BasePresenter {

    void loadData(String gender);

    void startFifteenFreeActivity();
  }

  interface View extends BaseView {
    void setData(List<MorePlateInfo> infos);
  }
}
