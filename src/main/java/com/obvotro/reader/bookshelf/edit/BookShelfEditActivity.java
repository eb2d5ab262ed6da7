/*
 * Shows the shelf's books in a three-column grid and lets the user switch into a batch mode to
 * select and delete them. initData asks BookShelfEditPresenter to load the books, which come back
 * through setBookList into BookShelfEditAdapter. The adapter reads isInEditMode directly to draw
 * selection marks, and reports taps back through onItemSelected so the delete button can refresh
 * its count. Deleting goes adapter → onItemsDeleted → presenter deleteAll, which answers with
 * showProgress and then showSuccess or showFailed.
 */
package com.obvotro.reader.bookshelf.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;

import java.util.List;
import java.util.Set;

public class BookShelfEditActivity extends ObvotroBaseActivity<BookShelfEditPresenter> implements
        BookShelfEditAdapter.OnItemSelectedListener, IBookShelfEditView {
    private static final String TAG = "BookShelfvity-App";

    @BindView(R.id.shelf_edit_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.no_book_layout)
    ConstraintLayout noBookLayout;
    /**
     * The adapter reads this field directly while binding rows and handling taps, so every change
     * must be followed by notifyDataSetChanged (as startEditMode and exitEditMode do) or visible
     * rows keep their old look.
     */
    protected boolean isInEditMode = false;
    private BookShelfEditAdapter mAdapter;
    /**
     * Created anew by each showProgress call; showSuccess and showFailed dismiss it only if it is
     * still showing.
     */
    private QMUITipDialog mLoadingDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BookShelfEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_shelf_edit;
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        // Gives the toolbar the same accent color as the status bar so the two read as one bar.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvTitle.setText("批量管理");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BookShelfEditPresenter(this);
    }

    @Override
    protected void initView() {
        mAdapter = new BookShelfEditAdapter(this);
        // Three books per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Both bound buttons land here; the view is matched by identity against the bound fields.
     */
    @OnClick({R.id.btn_delete, R.id.tv_right_btn})
    public void onClick(View view) {
        if (view == btnDelete) {
            // The adapter removes the rows and passes the removed books on through onItemsDeleted;
            // the extra refresh then shows the emptied selection, which disables the delete button
            // and shows the empty layout if no books are left.
            mAdapter.deleteSelectedItems();
            onItemSelected();
        }
        if (view == tvRightBtn) {
            // The first tap only enters edit mode; later taps toggle between selecting every book
            // and inverting the selection, and the label swaps between "全选" and "反选" to match.
            if (!isInEditMode) {
                startEditMode();
            } else {
                if (mAdapter.isSelectedAll()) {
                    mAdapter.setSelectedAll(false);
                    tvRightBtn.setText("全选");
                } else {
                    mAdapter.setSelectedAll(true);
                    tvRightBtn.setText("反选");
                }
                onItemSelected();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Outside edit mode the arrow closes the screen; inside it, the arrow only leaves edit
        // mode. Returning true consumes every menu item, not just home.
        if (item.getItemId() == android.R.id.home) {
            if (isInEditMode) {
                exitEditMode();
            } else {
                finish();
            }
        }
        return true;
    }

    private void startEditMode() {
        isInEditMode = true;
        tvRightBtn.setText("全选");
        // Forces every row to rebind so the shade and check mark appear on all of them.
        mAdapter.notifyDataSetChanged();
        btnDelete.setVisibility(View.VISIBLE);
    }

    private void exitEditMode() {
        isInEditMode = false;
        tvRightBtn.setText("编辑");
        mAdapter.notifyDataSetChanged();
        // Clearing the selection and refreshing resets the delete label to its disabled state, so
        // re-entering edit mode starts with nothing selected.
        mAdapter.clearSelected();
        onItemSelected();
        // Must come after onItemSelected, which makes the delete button visible whenever books
        // remain.
        btnDelete.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        // The list arrives later, on the main thread, through setBookList.
        mPresenter.requestPursuitBookList();
    }

    @Override
    public void showProgress() {
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("删除中")
                .create();
        mLoadingDialog.show();
    }

    /**
     * No-ops: the empty state is handled by setBookList and onItemSelected instead.
     */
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
    public void onBackPressed() {
        // Back behaves like the toolbar arrow: it leaves edit mode before it ever closes the
        // screen.
        if (isInEditMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setBookList(List<BookCollection> bookList) {
        // The presenter drops a null list, so only an empty one reaches the else branch, which
        // hides the right button and shows the no-book layout.
        if (bookList.size() > 0) {
            mAdapter.setBookList(bookList);
            tvRightBtn.setText("编辑");
            tvRightBtn.setVisibility(View.VISIBLE);
            noBookLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
            noBookLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            Log.d(TAG, "showSuccess: ");
        }
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(2)
                .setTipWord("删除成功")
                .create();
        dialog.show();
        // new Handler() uses the calling thread's looper; this is called on the main thread, so
        // the tip closes there after 800 ms.
        new Handler().postDelayed(dialog::dismiss, 800);
    }

    @Override
    public void showFailed() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(3)
                .setTipWord("删除失败")
                .create();
        dialog.show();
        // Same 800 ms auto-close as the success tip.
        new Handler().postDelayed(dialog::dismiss, 800);
    }

    /**
     * Tapping a book outside edit mode does nothing on this screen.
     */
    @Override
    public void onItemClicked(BookCollection bookCollection) {

    }

    @Override
    public void onItemSelected() {
        // Example: with 2 books selected the button reads "删除(已选2项)" and is enabled; with 0 it
        // reads "删除" and is disabled.
        int selectedCount = mAdapter.getSelectedItemCount();
        if (selectedCount == 0) {
            btnDelete.setTextColor(getResources().getColor(R.color.book_edit_delete_btn_color_selector));
            btnDelete.setText("删除");
            btnDelete.setEnabled(false);
        } else {
            btnDelete.setTextColor(getResources().getColor(R.color.text_view_default_color));
            btnDelete.setText("删除(已选" + selectedCount + "项)");
            btnDelete.setEnabled(true);
        }

        // After the last book is deleted, the grid and both buttons are hidden and the no-book
        // layout is shown.
        if (mAdapter.getItemCount() == 0) {
            tvRightBtn.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            noBookLayout.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            noBookLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onItemDeleted(BookCollection bookCollection) {
        // Single-book deletion is handed to the presenter unchanged.
        mPresenter.delete(bookCollection);
    }

    @Override
    public void onItemsDeleted(Set<BookCollection> deleteCollections) {
        mPresenter.deleteAll(deleteCollections);
        // The presenter reports the outcome separately through showSuccess or showFailed.
        onItemSelected();
    }

}
