/*
 * Shows one book as a card on a discovery page, with its cover, name, author and pursuit count,
 * and opens the book's detail screen when the card is tapped. newInstance stores the book as a
 * serialized argument, and onCreate reads it back into bookCategoryBean. initView needs that
 * field, so onCreate must run before it. The view fields are filled by ButterKnife in onCreateView
 * and released in onDestroyView through the Unbinder kept here.
 */
package com.obvotro.reader.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.base.ObvotroBaseFragment;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;

/**
 * 此页面是发现界面的Pager～～～～～～～
 */
public class DiscoveryFragment extends ObvotroBaseFragment{

    /**
     * Argument key that newInstance writes the book under and that onCreate reads it back from.
     */
    public static final String BOOK_CATEGORY ="book_category";

    private static final String TAG ="DiscoveryFragment";

    @BindView(R.id.discovery_content)
    ConstraintLayout discoveryContent;
    @BindView(R.id.book_poster)
    ImageView mPosterIV;
    @BindView(R.id.book_name)
    TextView mBookNameTv;
    @BindView(R.id.author)
    TextView mAuthorTv;
    @BindView(R.id.pursuitVolume)
    TextView mPursuitVolumeTv;



    Unbinder unbinder;

    private BookCategoryBean bookCategoryBean;

    /**
     * The book goes into the arguments bundle rather than a field, so a copy that the framework
     * rebuilds through the implicit no-argument constructor still gets it in onCreate.
     */
    public static DiscoveryFragment newInstance(BookCategoryBean book) {
        Bundle args = new Bundle();
        args.putSerializable(BOOK_CATEGORY, book);

        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return  fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, bookCategoryBean stays null.
        if (getArguments() != null) {
            bookCategoryBean = (BookCategoryBean) getArguments().getSerializable(BOOK_CATEGORY);

        }
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Fills the card from the book that onCreate restored. The cover, name and author are applied
     * only when they are non-empty, so a null or empty value leaves that view as the layout
     * defines it. The pursuit count is always written.
     */
    @Override
    protected void initView() {
        String cover = bookCategoryBean.getCover();
        String bookName = bookCategoryBean.getBookName();
        String author = bookCategoryBean.getAuthor();
        int bookPursuitVolume = bookCategoryBean.getBookPursuitVolume();


        if (!TextUtils.isEmpty(cover)) {
            // Glide ties the request to the lifecycle of mActivity, cast to Activity, and loads
            // the cover into the poster asynchronously.
            Glide.with((Activity) mActivity).load(cover).into(mPosterIV);
        }

        if(!TextUtils.isEmpty(bookName)) {
            mBookNameTv.setText(bookName);
        }

        if(!TextUtils.isEmpty(author)) {
            mAuthorTv.setText(author);
        }

        // The count is shown as plain digits, so 0 shows as "0" and 1234 as "1234".
        mPursuitVolumeTv.setText(String.valueOf(bookPursuitVolume));


        discoveryContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "yw" is appended only when it is missing, so the id carries the suffix exactly
                // once: "1024" becomes "1024yw", while "1024yw" is passed through as it is.
                String  bookId=  bookCategoryBean.getBookId();
                if(!bookId.endsWith("yw")){
                    bookId=bookId+"yw";
                }
                BookDetailActivity.startDetailActivity(getContext(),bookId);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_discovery;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding happens only when it returned a view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
