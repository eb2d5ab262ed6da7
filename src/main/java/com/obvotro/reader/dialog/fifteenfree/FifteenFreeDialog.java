/*
 * Shows the fifteen-day free-reading offer as a dialog with a transparent window and an animation.
 * Both buttons close it, and the join button also opens FreeBookActivity first. Whenever the
 * fragment is destroyed, the presenter sends the user's state and a preference records the
 * dialog's state. The presenter is created in initPresenter, and onDestroy uses it.
 */
package com.obvotro.reader.dialog.fifteenfree;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.activity.freebook.FreeBookActivity;
import com.obvotro.reader.base.ObvotroBaseDialog;
import com.obvotro.reader.utils.PreferenceUtil;

public class FifteenFreeDialog extends ObvotroBaseDialog<FifteenFreeContract.Presenter> implements FifteenFreeContract.View {
    /**
     * The arguments Bundle is empty, so the dialog's content does not depend on anything the
     * caller passes in.
     */
    public static FifteenFreeDialog newInstance() {
        Bundle args = new Bundle();
        FifteenFreeDialog fragment = new FifteenFreeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fifteen_free;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new FifteenFreePresenter(this);
    }

    @Override
    protected void initView() {
        // Dialog style and theme are set here, before the dialog window exists, which is when
        // setStyle must run.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.QMUI_TipDialog);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * The dialog's window exists only once the fragment has started, so the window changes are
     * made here rather than at creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Attributes are read, changed and written back, because changing the copy alone does
            // not reach the window.
            layoutParams.windowAnimations = R.style.top_and_center_animation;
            window.setAttributes(layoutParams);
        }
    }


    /**
     * Both views end in dismiss(), so the dialog always closes after either click.
     */
    @OnClick({R.id.iv_dismiss,R.id.tv_join_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                break;
            case R.id.tv_join_in:
                // The activity is started before dismiss(), while mActivity is still attached.
                FreeBookActivity.start(mActivity);
                break;
        }

        dismiss();
    }

    /**
     * Runs on every destruction, whichever button closed the dialog, so leaving by the dismiss
     * icon also triggers the state update and the preference write.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs mPresenter, which initPresenter has set.
        mPresenter.setUserActivityState();
        PreferenceUtil.getInstance(mActivity).setNeverShowFifteenDaysDialogState();
    }
}
