package com.obvotro.reader.activity.limitedrecharge;

import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

/**
 * Contract between the limited recharge screen and its presenter.
 */
public interface LimitedRechargeContract {
    /**
     * The presenter calls these on the main scheduler.
     */
    interface View extends BaseView {

        /**
         * 显示活动规则
         * @param activityRules 规则
         */
        void showActivityInfo(String activityRules);

        /**
         * 显示个人支付金额
         * @param price 支付金额
         */
        void showPayDialog(String price);

        /**
         * 已经支付
         * @param msg 提示信息
         */
        void showAlreadyPay(String msg);

        /**
         * 隐藏进度条
         */
        void hideProgress();

        /**
         * 展示进度条
         */
        void showProgress(String msg);

        /**
         * 设置充值价格选项
         * @param prices 选项
         */
        void setPrices(List<ActivityRechargePrice> prices);

        /**
         * 本地时间倒计时
         * @param expire 时间
         */
        void showCountTime(long expire);

        /**
         * 网络时间倒计时
         * @param time 时间
         */
        void showNetCountTime(long time);
    }

    /**
     * The activity calls both loads once, from initData.
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载活动信息
         */
        void loadActivityInfo();


        /**
         * 加载价格选项
         * @param activityType 限时充值(三日活动)的价格类型为12
         */
        void loadRechargePrice(int activityType);
    }
}
