/*
 * Bottom-sheet style dialog offering actions for one bookshelf book. newInstance stores the book
 * id in the arguments. onCreateView styles the window and routes all four action views to onClick.
 * onClick reads the id back and either opens the detail screen or asks the presenter set through
 * setPresenter to delete the book. The view fields are filled by the binding made in onCreateView
 * and released in onDestroyView.
 */
package com.obvotro.reader.bookshelf;

import android.content.Context;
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
import com.obvotro.reader.bookdetail.view.BookDetailActivity;

public class BookLongPressDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_topping)
    TextView tvTopping;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_book_detail)
    TextView tvBookDetail;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    Unbinder unbinder;

    /**
     * Argument key under which newInstance stores the book id and onClick reads it back.
     */
    public static final String BOOK_ID = "book_id";

    /**
     * Set in onAttach and used as the launching context for the detail screen.
     */
    private Context mContext;
    /**
     * Stays null until setPresenter is called; until then a delete tap only closes the dialog.
     */
    private BookShelfPresenter mPresenter;

    public static BookLongPressDialog newInstance(String bookId) {

        Bundle args = new Bundle();
        args.putString(BOOK_ID, bookId);
        BookLongPressDialog fragment = new BookLongPressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled before inflating: it is pinned bottom-centre with the bottom-sheet
        // animation, has no title and a transparent background, and spans the full width with the
        // height wrapping the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            windowParams.windowAnimations = R.style.bottomSheet_animation;
            getDialog().getWindow().setAttributes(windowParams);
            // The platform requires requestFeature to run before the dialog's content is set,
            // which is why it sits here ahead of returning the view.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        View view = inflater.inflate(R.layout.dialog_book_press, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTopping.setOnClickListener(this);
        tvBookDetail.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Without arguments nothing runs and the dialog stays open. Topping and share taps reach
        // only the dismiss below.
        if (getArguments() != null) {
            String bookId = getArguments().getString(BOOK_ID);
            if(v == tvBookDetail){
                BookDetailActivity.startDetailActivity(mContext, bookId);
            }
            if(v == tvDelete && mPresenter != null){
                mPresenter.deleteBook(bookId);
            }
            dismiss();
        }
    }

    public void setPresenter(BookShelfPresenter presenter) {
        this.mPresenter = presenter;
    }
}
