/*
 * Shows a dialog fragment with a text message taken from its arguments, sized to 80% of the screen
 * width, that an outside tap does not close. newInstance stores the message, onCreateView binds
 * the view and sets the text, and setMsg can change it while the view exists.
 */
package com.obvotro.reader.dialog.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.R;

public class LoadingDialog extends DialogFragment {

    @BindView(R.id.tv_text_tips)
    TextView tvTextTips;

    // Activity
    private Activity mActivity;
    // ButterKnife
    Unbinder unbinder;

    public static LoadingDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; onStart uses it to read display
        // metrics.
        mActivity = (Activity) context;
    }

    /**
     * Works only between onCreateView and onDestroyView; outside that window tvTextTips is null.
     */
    public void setMsg(String msg) {
        tvTextTips.setText(msg);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stops outside touches from dismissing the dialog; the back key is not affected by this
        // call.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires creation through newInstance; otherwise getArguments() returns null here.
        String msg = getArguments().getString("msg");
        tvTextTips.setText(msg);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // ColorDrawable(0) is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dl = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dl);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dl.widthPixels * 0.8);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
