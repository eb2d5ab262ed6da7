/*
 * Shows a three-column grid of books offered to a new reader, loads them through
 * GiftBooksPresenter and adds them to the bookshelf on request. The two static start overloads set
 * the shared START_FROM_POSITION before launching. initView reads that value to decide whether to
 * take gender and categories from the intent, or to hide the change and recommend views and show
 * the new-user texts. The presenter calls back into setBooks, which hands the list to
 * AlreadyGivenAdapter. The skip and add buttons save a gender preference, ask the presenter to
 * store books, open MainActivity and finish.
 */
package com.obvotro.reader.choosegender.giftbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已赠送的书籍
 */

public class GiftBooksActivity extends ObvotroBaseActivity<GiftBooksPresenter>
        implements View.OnClickListener, GiftBooksContract.View {
    private static final String TAG = "AlreadyGivenBooks";
    public static final String GENDER = "gender";
    public static final String CATEGORIES = "categories";
    /**
     * Static, so every instance shares it and it keeps whatever value the last start call wrote;
     * initView reads this value rather than anything in the intent.
     */
    public static int START_FROM_POSITION;
    public static final int START_FROM_DETERMINE = 1;
    public static final int START_FROM_SKIP = 2;
    /**
     * Cover width in pixels for one grid column, set in initView and read by the adapter when it
     * sizes each new cell.
     */
    private int mImageWidth;
    int screenWidth = ObvoTroApplication.SCREEN_WIDTH;
    int screenHeight = ObvoTroApplication.SCREEN_HEIGHT;

    private String mGender;
    private String mCategories;

    @BindView(R.id.tv_skip)
    TextView tvSkip;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.tv_gift_book)
    TextView tvGiftBook;

    @BindView(R.id.tv_new_user)
    TextView tvNewUser;

    @BindView(R.id.tv_add_to_bookshelf)
    TextView tvAddToBookshelf;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;


    private AlreadyGivenAdapter mAdapter;

    public static void start(Context context, String gender, String categories) {
        Intent intent = new Intent(context, GiftBooksActivity.class);
        intent.putExtra(GENDER, gender);
        intent.putExtra(CATEGORIES, categories);
        GiftBooksActivity.START_FROM_POSITION = GiftBooksActivity.START_FROM_DETERMINE;
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftBooksActivity.class);
        GiftBooksActivity.START_FROM_POSITION = GiftBooksActivity.START_FROM_SKIP;
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // From API 21 the layout extends under the status bar, which is made transparent; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GiftBooksPresenter(this);
    }

    @Override
    protected void initView() {
        int divideWidth = (int) ScreenUtils.convertDpToPixel(22f, this);
        // Three columns with a gap on both outer edges and between the columns make four gaps: a
        // 1080px screen with 22dp = 66px at density 3 gives (1080 - 264) / 3 = 272px per cover.
        mImageWidth = (screenWidth - 4 * divideWidth) / 3;
        // The adapter must exist before onClick or setBooks run, as both use mAdapter.
        mAdapter = new AlreadyGivenAdapter();
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, divideWidth, true));
        tvSkip.setOnClickListener(this);
        tvAddToBookshelf.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        // Only the determine path carries extras; on the skip path mGender and mCategories stay
        // null.
        if (START_FROM_POSITION == START_FROM_DETERMINE) {
            mGender = getIntent().getStringExtra(GENDER);
            mCategories = getIntent().getStringExtra(CATEGORIES);
        }
        if (START_FROM_POSITION == START_FROM_SKIP) {
            tvChange.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
            tvRecommend.setVisibility(View.GONE);
            tvGiftBook.setVisibility(View.VISIBLE);
            tvNewUser.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tvSkip) {
            // Skipping saves and sends the fixed value "3" and an empty category string; the
            // presenter then loads and stores the books in the background after this screen has
            // finished.
            PreferenceUtil.getInstance(this).saveUserGender(Integer.valueOf("3"));
            mPresenter.skipChoose("3", "");
            MainActivity.start(this);
            finish();
        }
        if (v == tvChange) {
            // Reloads through the presenter with the same gender and categories as before.
            initData();
        }
        if (v == tvAddToBookshelf) {
            // mGender is null on the skip path; the default "3" matches what tvSkip saves.
            // Integer.valueOf throws NumberFormatException if the extra is not numeric text.
            if (mGender == null) {
                mGender = "3";
            }
            PreferenceUtil.getInstance(this).saveUserGender(Integer.valueOf(mGender));
            // Stores whatever list the adapter currently holds, which is the one last passed to
            // setBooks.
            mPresenter.save(mAdapter.getLargessBooks());
            MainActivity.start(this);
            finish();
        }
    }

    @Override
    public void initData() {
        mPresenter.loadBooks(mGender, mCategories);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_given_books;
    }

    @Override
    public void setBooks(List<LargessBook> books) {
        // The list may be null; getItemCount then reports zero.
        mAdapter.setData(books);
    }

    static class AlreadyGivenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_image)
        ImageView ivBookImage;

        @BindView(R.id.tv_book_name)
        TextView tvBookName;

        public AlreadyGivenHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AlreadyGivenAdapter extends RecyclerView.Adapter<AlreadyGivenHolder> {
        private static final String TAG = "AlreadyGivenAdapter";

        private List<LargessBook> mLargessBooks = new ArrayList<>();

        public AlreadyGivenAdapter() {
        }

        public void setData(List<LargessBook> largessBooks) {
            // Keeps the caller's reference rather than a copy, so later changes to that list show
            // up here and in getLargessBooks.
            mLargessBooks = largessBooks;
            notifyDataSetChanged();
        }

        public List<LargessBook> getLargessBooks() {
            return mLargessBooks;
        }

        @NonNull
        @Override
        public AlreadyGivenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AlreadyGivenHolder holder = new AlreadyGivenHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_already_given_book, parent, false));
            ViewGroup.LayoutParams layoutParams = holder.ivBookImage.getLayoutParams();
            // Height is width times 1.322: with the 272px width above, (int) (272 * 1.322) =
            // 359px. It is set once per created holder, before the holder is laid out.
            layoutParams.height = (int) (mImageWidth * 1.322);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlreadyGivenHolder holder, int position) {
            LargessBook largessBook = mLargessBooks.get(position);
            holder.tvBookName.setText(largessBook.getBookName());
            // Glide is tied to the activity, so loads follow the activity's lifecycle.
            Glide.with(GiftBooksActivity.this)
                    .load(largessBook.getBookPic())
                    .into(holder.ivBookImage);
        }

        @Override
        public int getItemCount() {
            return mLargessBooks == null ? 0 : mLargessBooks.size();
        }
    }
}
