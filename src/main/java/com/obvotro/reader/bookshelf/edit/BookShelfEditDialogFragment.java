package com.obvotro.reader.bookshelf.edit;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.obvotro.reader.R;

/**
 * The non-default constructor is kept. It saves the top offset in the fragment's arguments, so a copy
 * that the framework rebuilds through the empty one keeps it.
 */
@SuppressLint("ValidFragment")
public class BookShelfEditDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Values passed to Callback.callback to tell which entry was tapped.
     */
    public static final int CLICK_READER_HIST = 0;
    public static final int CLICK_EDIT_BOOK_SHELF = 1;
    private Callback callback;

    private int top;

    private static final String TOP = "top";

    public BookShelfEditDialogFragment() {
    }

    public BookShelfEditDialogFragment(int top) {
        this.top = top;
        Bundle args = new Bundle();
        args.putInt(TOP, top);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        top = getArguments().getInt(TOP);
        // A rebuilt copy had no setCallback call; the host that implements Callback answers it.
        if (callback == null && getParentFragment() instanceof Callback) {
            callback = (Callback) getParentFragment();
        } else if (callback == null && context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View shelfOperationView = inflater.inflate(R.layout.shelf_operation_layout, container, false);
        shelfOperationView.findViewById(R.id.edit_shelf_text).setOnClickListener(this);
        shelfOperationView.findViewById(R.id.reader_history_text).setOnClickListener(this);
        return shelfOperationView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The feature must be requested before super.onActivityCreated, which installs the content
        // view. Requesting window features after content is added throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // 锁定到右上角
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Because the gravity is TOP, y is measured down from the top edge of the window.
        params.y = top;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_shelf_text:
                // A callback must be set before any tap, by setCallback or by a host that
                // implements Callback; otherwise this throws NullPointerException. It fires before
                // the dialog is dismissed.
                callback.callback(CLICK_EDIT_BOOK_SHELF);
                this.dismiss();
                break;
            case R.id.reader_history_text:
                callback.callback(CLICK_READER_HIST);
                this.dismiss();
                break;
        }
    }

    public interface Callback {
        void callback(int param);
    }
}
