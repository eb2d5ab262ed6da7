/*
 * Contract between the gender and category selection screen and its presenter: the presenter
 * fetches categories per gender and reports the final choice, and the view receives the category
 * list.
 */
package com.obvotro.reader.choosegender;

import com.obvotro.reader.api.entry.GenderCategory;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

public interface ChooseContract {
     interface Presenter extends BasePresenter {
        /**
         * 加载并展示分类
         */
        void loadCategories(String gender);

        /**
         * categoryIds is a comma-separated id string, or empty when nothing was picked. The shown
         * implementation fetches gift books for these arguments and stores them locally.
         */
        void skipChoose(String gender,String categoryIds);
    }

     interface View extends BaseView {
         void setCategories(List<GenderCategory> data);
     }
}
