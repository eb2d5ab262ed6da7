/*
 * A DialogFragment without a presenter. onCreateView styles the window, inflates the menu layout
 * and binds its single entry. Clicking that entry starts the edit screen from the host activity
 * and closes the menu. The binding lasts from onCreateView until onDestroyView.
 */
package com.obvotro.reader.bookshelf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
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
import com.obvotro.reader.bookshelf.edit.BookShelfEditActivity;

/**
 * Shelf menu opened from the toolbar's menu item, shown at the top right. 批量管理 opens the batch
 * edit screen.
 */
public class MenuClickDialog extends DialogFragment {
    @BindView(R.id.tv_batch_management)
    TextView tvBatchManagement;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A window feature must be requested before content is set. DialogFragment sets the
            // returned view as content only after onCreateView, so the request is made here.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the layout's own background show, instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // TOP | RIGHT gravity pins the window to that corner; the x and y offsets stay as they
            // were.
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            window.setAttributes(params);
        }
        View view = inflater.inflate(R.layout.dialog_menu_click, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvBatchManagement.setOnClickListener(v -> {
            // Starts the screen before dismiss, while getActivity() still returns the host.
            BookShelfEditActivity.startActivity(getActivity());
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound entry when the view goes; calling unbind again on the same Unbinder
        // would throw.
        unbinder.unbind();
    }
}
