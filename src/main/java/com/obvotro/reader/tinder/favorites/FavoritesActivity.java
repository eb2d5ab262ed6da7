/*
 * Shows the signed-in user's saved cart books in a list and lets the user multi-select them to
 * delete. The activity is both the presenter's view and the adapter's listener. FavoritesPresenter
 * loads the list and switches the screen between progress, content, error and empty states. The
 * adapter reports taps, selection changes and per-book deletions back here. The isInEditMode flag
 * is shared with the adapter, which reads it while binding rows and handling taps, so every change
 * to it is followed by a full adapter refresh.
 */
package com.obvotro.reader.tinder.favorites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.tinder.SwipeActivity;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.UserUtil;

import java.util.List;

/**
 * Implementing both the adapter listener and the presenter view interface routes row events and
 * network results into this one class.
 */
public class FavoritesActivity extends ObvotroBaseActivity<FavoritesPresenter> implements View.OnClickListener, FavoritesAdapter.OnItemSelectedListener, IFavoritesView {
    private static final String TAG = "FavoritesActivity-App";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_to_bookshelf)
    TextView tvAddToBookshelf;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.progress_bar_text)
    TextView progressBarText;
    @BindView(R.id.fl_error_container)
    FrameLayout flErrorContainer;
    @BindView(R.id.tv_right_top_btn)
    TextView tvRightTopBtn;

    /**
     * Created in initPresenter; onStart dereferences it, so that method must have run first.
     */
    private FavoritesPresenter mPresenter;
    private FavoritesAdapter mAdapter;

    /**
     * FavoritesAdapter reads this directly during onBindViewHolder and row clicks, so rows only
     * reflect a change after notifyDataSetChanged.
     */
    protected boolean isInEditMode = false;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FavoritesActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-attaches this activity as the presenter's view each time the screen becomes visible.
        mPresenter.setView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button leaves edit mode instead of closing the screen, matching
            // onBackPressed; super is still called afterwards.
            if (isInEditMode) {
                exitEditMode();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FavoritesPresenter(this);
    }

    /**
     * Overridden with an empty body, so this screen makes no status bar change of its own.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FavoritesAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Only the delete label and the top-right button are routed to onClick; both are handled
        // there by identity comparison.
        tvDelete.setOnClickListener(this);
        tvRightTopBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (isInEditMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    private void startEditMode() {
        this.isInEditMode = true;
        // While editing, the top-right button shows the select-all label; exitEditMode restores
        // the edit label.
        tvRightTopBtn.setText("全选");
        mAdapter.notifyDataSetChanged();
        viewDivider.setVisibility(View.VISIBLE);
        llBottomBar.setVisibility(View.VISIBLE);
    }

    private void exitEditMode() {
        this.isInEditMode = false;
        tvRightTopBtn.setText("编辑");
        // notifyDataSetChanged only schedules a rebind for a later layout pass, so the selection
        // cleared on the next line is what the rows show when they redraw.
        mAdapter.notifyDataSetChanged();
        mAdapter.clearSelected();
        // Called with an empty selection, so the bottom bar labels fall back to the plain delete
        // text and default colours.
        onItemSelected();
        viewDivider.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);
    }


    /**
     * Recomputes the bottom bar from the adapter's selection count; for example, 3 selected books
     * give the themed colour and the label 删除(已选3项).
     */
    @Override
    public void onItemSelected() {
        int selectedItemCount = mAdapter.getSelectedItemCount();
        if (selectedItemCount == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.text_view_default_color));
            tvAddToBookshelf.setTextColor(getResources().getColor(R.color.text_view_default_color));
        } else {
            tvAddToBookshelf.setTextColor(getResources().getColor(R.color.theme_color));
            tvDelete.setTextColor(getResources().getColor(R.color.theme_color));
            tvDelete.setText("删除(已选" + selectedItemCount + "项)");
        }
    }

    @Override
    public void onItemDeleted(String id) {
        mPresenter.delete(UserUtil.getToken(), id);
    }

    @Override
    public void onItemClicked(CartBook cartBook) {
        // Only reached outside edit mode; in edit mode the row tap toggles selection instead.
        BookDetailActivity.startDetailActivity(this, cartBook.getId());
    }

    @Override
    public void onClick(View v) {
        if (v == tvDelete) {
            // Items are removed from the list locally at once, without reloading it from the
            // server afterwards.
            if (mAdapter.getSelectedItemCount() > 0) {
                mAdapter.deleteSelectedItems();
                onItemSelected();
                if (mAdapter.getItemCount() == 0) {
                    // Once the list is empty, the top-right button text is blanked, but the screen
                    // stays in edit mode.
                    tvRightTopBtn.setText("");
                }
            }
        }

        if (v == tvRightTopBtn) {
            // The first press enters edit mode; later presses alternate between selecting all and
            // the adapter's setSelectedAll(false) path.
            if (!isInEditMode) {
                startEditMode();
            } else {
                if (mAdapter.isSelectedAll()) {
                    mAdapter.setSelectedAll(false);
                    tvRightTopBtn.setText("全选");

                } else {
                    mAdapter.setSelectedAll(true);
                    tvRightTopBtn.setText("反选");
                }
                onItemSelected();
            }
        }
    }

    @Override
    public void initData() {
        // Same request the error screen's retry callback repeats.
        mPresenter.getCartBookList(UserUtil.getToken());
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        tvRightTopBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    /**
     * The no-argument variant does nothing; content is shown through showContent(List).
     */
    @Override
    public void showContent() {

    }

    @Override
    public void showContent(List<CartBook> cartBooks) {
        // A null list leaves the adapter's previous data in place, but the list is still shown.
        if (cartBooks != null) {
            mAdapter.setData(cartBooks);
        }
        recyclerView.setVisibility(View.VISIBLE);
        tvRightTopBtn.setVisibility(View.VISIBLE);
        // The bottom bar and divider stay hidden until edit mode is entered.
        llBottomBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Places an error fragment in fl_error_container whose retry callback reloads the whole
        // list.
        ErrorUtils.showErrorFragment(R.id.fl_error_container,
                getSupportFragmentManager(),
                new ErrorUtils.doNextCallback() {
                    @Override
                    public void retry() {
                        mPresenter.getCartBookList(UserUtil.getToken());
                    }
                });
        tvRightTopBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        // Inflates the empty-state tips into the error container; its moveTo callback opens
        // SwipeActivity.
        ErrorUtils.showEmpty(this, flErrorContainer, R.layout.tinder_empty_tips, new ErrorUtils.doNextCallback() {
            @Override
            public void moveTo() {
                SwipeActivity.startActivity(FavoritesActivity.this);
            }
        });
        tvRightTopBtn.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        llBottomBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }
}
