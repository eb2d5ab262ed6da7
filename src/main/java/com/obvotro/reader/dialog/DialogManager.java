/*
 * Static helpers that each show one dialog fragment under a fixed tag on the given
 * FragmentManager. Each tag lets the FragmentManager find that dialog again by name. The first
 * three helpers dismiss the dialog when it is already added and then show it. The last helper
 * shows a new dialog without that check.
 */
package com.obvotro.reader.dialog;

import android.support.v4.app.FragmentManager;

import com.obvotro.reader.dialog.fifteenfree.FifteenFreeDialog;
import com.obvotro.reader.dialog.limitedrecharge.LimitedRechargeDialog;
import com.obvotro.reader.dialog.threeDaysrecharge.ThreeDaysRechargeDialog;
import com.obvotro.reader.mine.login.LoginFragment;

public class DialogManager {
    /**
     * 登录界面
     */
    public static void showLoginDialog(FragmentManager fragmentManager) {
        // getInstance may hand back an existing fragment. A fragment that is already added cannot
        // be shown again, because the FragmentManager throws IllegalStateException, so it is
        // dismissed first.
        LoginFragment fragment = LoginFragment.getInstance();
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
        fragment.show(fragmentManager, "login_dialog");
    }

    /**
     * 限时充值dialog
     */
    public static void showLimitedRechargeDialog(FragmentManager fragmentManager) {
        LimitedRechargeDialog fragment = LimitedRechargeDialog.newInstance();
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
        fragment.show(fragmentManager, "limited_time_recharge_dialog");
    }

    /**
     * 15天免费阅读dialog
     */
    public static void showFifteenFreeDialog(FragmentManager fragmentManager) {
        FifteenFreeDialog fragment = FifteenFreeDialog.newInstance();
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
        fragment.show(fragmentManager, "fifteen_free_dialog");
    }

    /**
     * 限时优惠弹窗
     */
    public static void showThreeDaysRechargeDialog(FragmentManager fragmentManager, String type) {
        // The type string goes only to the dialog's factory, and the tag differs from the helper's
        // name.
        ThreeDaysRechargeDialog.newInstance(type).show(fragmentManager, "reader_recharge_dialog");
    }
}
