/*
 * Pairs the presenter and view interfaces for the plate list: the presenter loads first and later
 * pages by gender, plate type and page size, and the view receives rows, state changes or a failed
 * load.
 */
package com.obvotro.reader.bookstore.more;

import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;

import java.util.List;

public interface MoreContract {
    interface Presenter extends BasePresenter{
        void loadData(String gender, String plateType, int pageSize);
        void loadNextData(String gender,String plateType, int pageSize);
    }

    interface View extends BaseView{
        void setData(List<MorePlateInfo> plateInfo);
        void addData(List<MorePlateInfo> plateInfo);
        void loadFailed();
    }
}
