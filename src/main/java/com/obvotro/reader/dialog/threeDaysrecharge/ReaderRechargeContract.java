/*
 * Defines the contract for a recharge dialog. The presenter fetches Alipay or WeChat Pay order
 * data for a price, and the view shows loading state and launches the matching payment SDK.
 */
package com.obvotro.reader.dialog.threeDaysrecharge;

import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

public interface ReaderRechargeContract {
    interface View extends BaseView {
        void showLoadingIndicator();

        void hideLoadingIndicator();

        /**
         * Receives the order string returned by the backend, which the dialog passes straight to
         * the Alipay SDK.
         */
        void invokeAliPay(String orderInfo);

        void invokeWXPay(WXPayBean wxPayBean);


    }

    interface Presenter extends BasePresenter {
        /**
         * 获取用于支付宝支付的订单信息
         * @param price 充值金额
         */
        void fetchAliPayOrderInfo(String price);

        /**
         * 获取用于微信支付的订单信息
         * @param price 充值金额
         */
        void fetchWXOrderInfo(String price);
    }
}
