/*
 * Connects SignInDialog's @BindView fields to the views in its layout and hooks the close icon to
 * closeDialog. ButterKnife.bind in the dialog creates this object and the dialog keeps it as its
 * Unbinder. unbind clears every field and the click listener, and it may run only once.
 */
package com.obvotro.reader.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SignInDialog_ViewBinding implements Unbinder {
    private SignInDialog target;

    private View ivXView;

    @UiThread
    public SignInDialog_ViewBinding(SignInDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        target.tvBonusInfo = Utils.findRequiredViewAsType(source, R.id.tv_bonus_info, "field 'tvBonusInfo'", TextView.class);
        target.tvSignInSuccess = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success, "field 'tvSignInSuccess'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'closeDialog'");
        target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
        // Kept so unbind can still remove the listener after the dialog's own field has been
        // nulled.
        ivXView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
        target.ivBonusBook = Utils.findRequiredViewAsType(source, R.id.iv_bonus_book, "field 'ivBonusBook'", ImageView.class);
        target.tvBonusBookName = Utils.findRequiredViewAsType(source, R.id.tv_bonus_book_name, "field 'tvBonusBookName'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SignInDialog target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSuccess = null;
        target.tvBonus = null;
        target.tvBonusInfo = null;
        target.tvSignInSuccess = null;
        target.ivX = null;
        target.ivBonusBook = null;
        target.tvBonusBookName = null;

        ivXView.setOnClickListener(null);
        ivXView = null;


    }
}
