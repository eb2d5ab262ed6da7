/*
 * Callbacks a sign-in screen implements to show sign-in info, report the result of signing in, and
 * refresh its state afterwards.
 */
package com.obvotro.reader.signin;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo;

public interface SignInView extends BaseView {
    void showData(SignInInfo signInInfo);

    void onSignInSucceed(SignIn signIn);

    void onSignInFailed(Throwable e);

    void setReceivingCompleted();

    void UpdateSignInfo();
}
