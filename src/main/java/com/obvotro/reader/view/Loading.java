/*
 * A spinner dialog fragment built in code: a translucent rounded panel with a progress bar and a
 * line of text, centred on a transparent window. mShowing records a requested show from the moment
 * show commits it until dismiss, onDismiss or onDestroy clears it, so repeated show or dismiss
 * calls are ignored. The text is kept in mText, pushed into mTextView while a view exists, and
 * reset to the default after each dismiss.
 */
package com.obvotro.reader.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's spinner: one shared dialog (getInstance) shown over the current screen with a short
 * text, dismiss doing nothing while it is not shown. An instance added to a container instead
 * (the reader) is shown and hidden in place.
 */
public class Loading extends DialogFragment {

    private static final String TAG = "loading";
    private static final String DEFAULT_TEXT = "加载中...";

    /**
     * Created on the first getInstance call; nothing here ever clears it.
     */
    private static Loading sInstance;

    private String mText = DEFAULT_TEXT;
    private TextView mTextView;
    private boolean mShowing;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Loading getInstance() {
        if (sInstance == null) {
            sInstance = new Loading();
        }
        return sInstance;
    }

    public Loading() {
        setCancelable(false);
    }

    public void show(FragmentManager manager) {
        // A removal still pending from the last dismiss runs now, in the manager it was queued in.
        FragmentManager current = getFragmentManager();
        if (!mShowing && isAdded() && current != null) {
            current.executePendingTransactions();
        }
        // Skipped while a show is pending or visible, and after the manager has saved its state,
        // when committing the show transaction would throw.
        if (mShowing || isAdded() || manager.isStateSaved()) {
            return;
        }
        // Set before the commit, which runs later; until then isAdded is still false, so only this
        // flag stops a second show.
        mShowing = true;
        show(manager, TAG);
    }

    @Override
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // A dismiss before the fragment is attached has no manager to remove it from; the
        // state-loss variant avoids a throw when state is already saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        mText = DEFAULT_TEXT;
    }

    /** Whether this spinner is added and not hidden. */
    public boolean isShow() {
        return isAdded() && !isHidden();
    }

    public void setLoadingText(String text) {
        mText = text;
        // Null before onCreateView and after onDestroyView; onCreateView applies mText, so text
        // set during those times still appears.
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the dialog gets its content, while the window feature can still be
        // changed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(inflater.getContext()));
        mTextView = new TextView(inflater.getContext());
        mTextView.setTextColor(Color.WHITE);
        mTextView.setPadding(0, padding / 2, 0, 0);
        mTextView.setText(mText);
        layout.addView(mTextView);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTextView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here and in onDismiss, so a spinner closed by the framework rather than by
        // dismiss can be shown again.
        mShowing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mShowing = false;
    }
}
