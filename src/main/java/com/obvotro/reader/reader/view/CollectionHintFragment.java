/*
 * Shows a centred hint dialog with a cancel button and a complete button; a click on either one
 * tells the optional Callback and then dismisses the dialog. The click wiring comes from the
 * ButterKnife binding class, which routes both buttons into onClick. Once the activity exists,
 * onActivityCreated makes the window transparent and stops outside taps from closing it. It also
 * sets the enter and exit animation and sizes the width to 80% of the display.
 */
package com.obvotro.reader.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseDialog;

@SuppressLint("ValidFragment")
public class CollectionHintFragment extends ObvotroBaseDialog {

    private final static String TAG = CollectionHintFragment.class.getSimpleName();
    /**
     * Only the one-argument constructor sets this; with the no-argument constructor it stays null,
     * and clicks then just dismiss.
     */
    private Callback callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_hint;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    public CollectionHintFragment() {
    }

    public CollectionHintFragment(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.cancel_btn, R.id.complete_btn})
    public void onClick(View view) {
        // Both cases check for a null callback, and dismiss() runs after the switch in every case,
        // so the dialog always closes on a click.
        switch (view.getId()) {
            case R.id.cancel_btn:
                if (callback!=null){
                    callback.onCancelButtonClicked();
                }
                break;

            case R.id.complete_btn:
                if (callback!=null){
                    callback.onOkButtonClicked();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside taps no longer close the dialog, so the two buttons are the intended way out.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (window != null) {
            // Fully transparent ARGB colour, so only the layout's own drawing shows instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.LoginFragmentAnimation);
            // Only the width is changed and the height keeps its window default; for example, a
            // display 1080 px wide gives (int)(1080*0.8) = 864 px.
            wlp.width = (int) (dm.widthPixels*0.8);
            window.setAttributes(wlp);
        }
    }


    public interface Callback {
        void onCancelButtonClicked();
        void onOkButtonClicked();
    }
}
