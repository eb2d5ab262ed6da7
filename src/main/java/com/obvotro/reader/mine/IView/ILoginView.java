/*
 * View callbacks to show a message, set the verify text and its enabled state, dismiss, and hide
 * progress.
 */
package com.obvotro.reader.mine.IView;

import com.obvotro.reader.base.v.IView;

public interface ILoginView extends IView {
    void toastMsg(String msg);

    void updateVerifyText(String wait, boolean isEnable);

    void dismiss();

    void hideProgress();

}
