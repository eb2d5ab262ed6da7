/*
 * Callbacks of the batch purchase screen: setting up its pay view, the config request's result and
 * a finished multi-chapter payment.
 */
package com.obvotro.reader.paycenter.v;

import com.obvotro.reader.api.entry.MultiConfigBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

/**
 * 批量购买页面
 */
public interface IBatchPayView extends IView {
    void initPayView();

    void onRequestConfigSuccessfully(List<MultiConfigBean> list);

    void onRequestConfigError();

    void multiChapterPaySuccess(String chapterId, int payType);
}
