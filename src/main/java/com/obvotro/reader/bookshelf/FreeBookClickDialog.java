/*
 * Prompt dialog whose layout comes from getLayoutId, built on ObvotroBaseDialog, which also
 * supplies mActivity. Once the activity exists, it makes the window background transparent and
 * sets the window width to 80% of the screen. Once the view exists, it wires the login action to
 * open the login dialog and the close icon to dismiss.
 */
package com.obvotro.reader.bookshelf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseDialog;
import com.obvotro.reader.mine.login.LoginFragment;

public class FreeBookClickDialog extends ObvotroBaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;

    /**
     * Starts with an empty argument bundle, and nothing in this class reads from it.
     */
    public static FreeBookClickDialog newInstance() {

        Bundle bundle = new Bundle();
        FreeBookClickDialog fragment = new FreeBookClickDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_book_clicked;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the display width in pixels, truncated: a 1080 px wide screen gives
            // 864 px. The height keeps the window's existing value.
            params.width = (int)(dm.widthPixels * 0.8);
            window.setAttributes(params);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLogin.setOnClickListener(v -> {
            // The login dialog is shown through this fragment's manager before this dialog closes,
            // so the user goes straight from one to the other.
            LoginFragment.getInstance().show(getFragmentManager(), "login_fragment");
            dismiss();
        });
        ivDismiss.setOnClickListener(v -> {
            dismiss();
        });

    }
}
