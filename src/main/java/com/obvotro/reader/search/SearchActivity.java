/*
 * Search screen that sends keywords from the Enter key or from tapped history and hot items to
 * SearchPresenter, and switches between three areas: the hot-and-history panel, the result list
 * and the no-result view. Results arrive through the ISearchView callbacks. Scrolling near the end
 * of the list asks the presenter for the next page, and isLoadingMore keeps one such request
 * pending at a time until addSearchResult appends the page. Clearing the input returns to the
 * hot-and-history panel.
 */
package com.obvotro.reader.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.search.adpter.SearchBeforeAdapter;
import com.obvotro.reader.search.adpter.SearchResultAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

/**
 * 搜索页
 *
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements View.OnClickListener
        ,OnItemClickListener, ISearchView {

    private static final String TAG = "SearchActivity-App";

    @BindView(R.id.search_edit)
    EditText mInputText;

    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;

    /**
     * Shown in place of the result list only when a search returns a non-null empty list.
     */
    @BindView(R.id.no_search_result_layout)
    View noSearchView;

    /**
     * Panel listing hot keywords and search history; visible before a search and after the input
     * is cleared.
     */
    @BindView(R.id.search_before_recycler)
    RecyclerView mSearchBeforeRecycler;

    private SearchResultAdapter mAdapter;
    private SearchBeforeAdapter mBeforeAdapter;

    /**
     * Set when scrolling triggers a next-page request and cleared only by addSearchResult, so
     * further scroll events while a page is pending send no extra requests.
     */
    boolean isLoadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        final Activity activity = this;
        // On Enter key-down, hides the soft keyboard and starts a fresh search with the current
        // text; returning false lets the EditText still process the key. requireNonNull throws if
        // no view currently holds focus.
        mInputText.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(((InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE)));
                imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus())
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                presenter.search(mInputText.getText().toString());
            }
            return false;
        });

        mAdapter = new SearchResultAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mSearchRecycler.setLayoutManager(layoutManager);
        mSearchRecycler.setAdapter(mAdapter);
        mSearchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findLastVisibleItemPosition();
                // Loads more only when scrolling down and the last visible row is within the final
                // two: with 10 rows, positions 8 and 9 qualify, so the request fires as row 8
                // comes into view.
                if (position >= (mAdapter.getItemCount() - 2) && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    presenter.searchNext(mInputText.getText().toString());
                }
            }
        });

        mBeforeAdapter = new SearchBeforeAdapter(this);
        // Change refreshes the hot keywords; delete asks the presenter to clear stored history and
        // then queries the history again for the panel.
        mBeforeAdapter.setInteractionListener(new SearchBeforeAdapter.SearchBeforeInteractionListener() {
            @Override
            public void onChangeClicked() {
                presenter.getHotPush();
            }

            @Override
            public void onDeleteClicked() {
                presenter.deleteAllHistory();
                presenter.getAllHistory();
            }
        });
        mSearchBeforeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mSearchBeforeRecycler.setAdapter(mBeforeAdapter);

        mInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps focus on the input after every edit, including the setText calls made when
                // a history or hot item is tapped.
                mInputText.requestFocus();
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchPresenter(this);
    }

    @Override
    @OnClick({R.id.search_cancel, R.id.clear_image})
    public void onClick(View v) {
        // search_cancel and clear_image are wired by the binding class; the history_item_group and
        // hot_text branches run only when other views pass their clicks to this activity.
        int i = v.getId();
        if (i == R.id.search_cancel) {
            finish();
        } else if (i == R.id.clear_image) {
            mInputText.setText("");
            showHotAndHistory();
        } else if (i == R.id.history_item_group) {
            // A history item carries its keyword in the view tag; the cursor is then moved to the
            // end of the inserted text.
            String text = (String) v.getTag();
            mInputText.setText(text);
            presenter.search(text);
            mInputText.setSelection(text.length());
        } else if (i == R.id.hot_text) {
            String text = ((TextView) v).getText().toString();
            mInputText.setText(text);
            presenter.search(text);
            mInputText.setSelection(text.length());
            // Hot-keyword taps are also reported as a "search" analytics event carrying the
            // keyword.
            MobclickAgent.onEvent(this, "search", text);
        }
    }

    @Override
    public void showSearchResult(List<SearchBean> data, String keyWord) {
        mSearchBeforeRecycler.setVisibility(View.GONE);
        // A null list falls to the else branch, so the result list stays visible and the adapter
        // receives null; only an empty list shows the no-result view.
        if (data != null && data.size() == 0) {
            noSearchView.setVisibility(View.VISIBLE);
            mSearchRecycler.setVisibility(View.GONE);
        } else {
            noSearchView.setVisibility(View.GONE);
            mSearchRecycler.setVisibility(View.VISIBLE);
        }
        mAdapter.setList(data, keyWord);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHot(List<String> hotList) {
        mBeforeAdapter.setHotList(hotList);
    }

    @Override
    public void showHistory(List<SearchHistory> historyList) {
        mBeforeAdapter.setHistoryList(historyList);
    }

    @Override
    public void showHotAndHistory() {
        // History is reloaded on each call before the panel is revealed; the hot list is not
        // refetched here.
        presenter.getAllHistory();
        mSearchBeforeRecycler.setVisibility(View.VISIBLE);
        noSearchView.setVisibility(View.GONE);
        mSearchRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View itemView, int position) {

    }

    @Override
    public void addSearchResult(List<SearchBean> data, String keyWord) {
        // Appends the next page and clears isLoadingMore, allowing the scroll listener to request
        // another page.
        mAdapter.addList(data, keyWord);
        isLoadingMore = false;
    }
}
