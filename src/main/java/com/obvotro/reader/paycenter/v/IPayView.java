package com.obvotro.reader.paycenter.v;

import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.base.v.IView;

import java.util.List;

/**
 * The recharge center: price options, the loading tip and the hand-over to WeChat or Alipay.
 */
public interface IPayView extends IView, BaseView {

    void setConfigList(List<PayConfigBean> list);

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void invokeWXPay(WXPayBean wxPayBean);

    void invokeAliPay(String url);

    void onPaySuccess(int status);

    void onPayFailed(String message);
}
