/*
 * Runs a search screen with a text box, a hot-word flow layout, a search-history list and a paged
 * result list. Search2Presenter does all loading and calls back into the public show and add
 * methods. The text watcher switches panels: empty text shows hot words and history, and any text
 * shows results. Enter, a hot-word tap or a history tap starts a search, and scrolling near the
 * end of the list asks for the next page. isLoadingMore blocks repeated page requests until the
 * presenter or addSearchResult clears it, and hot words are shown a capped slice at a time,
 * rotating through the list by the static start offset.
 */
package com.obvotro.reader.search.search2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.search.SearchPresenter;
import com.obvotro.reader.view.FlowLayout;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Search2Activity extends AppCompatActivity {
    private static final String TAG = "Search2Activity-APP";
    @BindView(R.id.tv_input_frame)
    EditText tvInputFrame;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_searchBar_container)
    LinearLayout llSearchBarContainer;
    @BindView(R.id.no_search_result_layout)
    LinearLayout noSearchResultLayout;
    @BindView(R.id.tv_people_search)
    TextView tvPeopleSearch;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.ll_flowLayout_container)
    LinearLayout llFlowLayoutContainer;
    @BindView(R.id.fl_hot_word_container)
    FrameLayout flHotWordContainer;
    @BindView(R.id.fl_search_history_container)
    FrameLayout flSearchHistoryContainer;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Set when scrolling asks for the next page and cleared in addSearchResult or when a search
     * request ends, so further scroll events request nothing until that page arrives.
     */
    boolean isLoadingMore = false;
    private Search2Presenter mPresenter;
    /**
     * Offset of the next hot word that getAssignList shows. Because it is static, every instance
     * shares it and it keeps its value when the activity is recreated, so the rotation resumes
     * where it stopped.
     */
    private static int start = 0;
    private SearchResultAdapter mSearchResultAdapter;
    private SearchHistoryAdapter mSearchHistoryAdapter;


    public static void start(Context context) {
        Intent starter = new Intent(context, Search2Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // Binding must come before the init calls below, because they all use the bound views.
        ButterKnife.bind(this);

        // The presenter is created first because initHotWords and initSearchHistory call it at
        // once. initRecyclerView runs before them so both adapters exist when the asynchronous
        // results reach showHistorySearch or showSearchResult.
        initPresenter();
        initRecyclerView();
        initInputBox();
        initHotWords();
        initSearchHistory();
    }

    private void initPresenter() {
        mPresenter = new Search2Presenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending requests keeps results that arrive after destruction from reaching
        // this activity's views.
        mPresenter.unsubscribe();
    }

    private void initInputBox() {
        tvInputFrame.setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_DOWN makes one Enter press start one search instead of two,
            // one for key down and one for key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                //点击键盘上的搜索后进行搜索
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(
                        this.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(Objects.requireNonNull(this.getCurrentFocus()).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                mPresenter.search(tvInputFrame.getText().toString());
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it as
            // usual.
            return false;
        });

        tvInputFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputFrame.requestFocus();

                // Empty text, for example after iv_clear, brings back the hot-word and history
                // panels and hides the result list. It also clears the old results and scrolls to
                // the top, so the next search starts from the first row.
                if (s.length() == 0) {
                    llFlowLayoutContainer.setVisibility(View.VISIBLE);
                    flContent.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);

                    if (mSearchResultAdapter != null) {
                        mSearchResultAdapter.clear();
                        rvSearchResult.scrollToPosition(0);
                    }
                    noSearchResultLayout.setVisibility(View.GONE);
                } else {
                    // Moves the cursor to the end, which matters when setText fills the box from a
                    // hot-word or history tap.
                    tvInputFrame.setSelection(s.length());
                    rvSearchResult.setVisibility(View.VISIBLE);
                    llFlowLayoutContainer.setVisibility(View.GONE);
                    flContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initHotWords() {
        mPresenter.getHotWord();
    }

    private void initSearchHistory() {
        mPresenter.getAllHistory();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearchResult.setLayoutManager(layoutManager);
        mSearchResultAdapter = new SearchResultAdapter(this);
        rvSearchResult.setAdapter(mSearchResultAdapter);
        rvSearchResult.setHasFixedSize(true);
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page when scrolling down and the last visible row is within two
                // of the end: with 10 rows, last visible index 8 passes because 8 >= 10 - 2. The
                // dy > 0 check keeps upward scrolls and layout passes with dy 0 from triggering
                // it.
                if (layoutManager.findLastVisibleItemPosition() >= (layoutManager.getItemCount() - 2)
                        && dy > 0
                        && !isLoadingMore) {
                    isLoadingMore = true;
                    // The page is requested for whatever the box holds now, and the presenter
                    // pairs it with its own page counter from the last search.
                    mPresenter.searchNext(tvInputFrame.getText().toString());
                }
            }
        });

        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        // A history tap fills the box, which switches to the result panel through the text
        // watcher, then searches that key.
        mSearchHistoryAdapter.setInteractionListener((key) -> {
            tvInputFrame.setText(key);
            mPresenter.search(key);
        });
        rvSearchHistory.setAdapter(mSearchHistoryAdapter);
    }

    public void showHotWord(List<String> strings) {
        // Clearing first makes each call replace the chips instead of appending, so tv_change
        // shows a fresh slice.
        flowLayout.removeAllViews();
        // hot text item
        List<String> assignList = getAssignList(strings);

        for (int i = 0; i < assignList.size(); i++) {
            TextView hotTextItem = (TextView) LayoutInflater.from(ContextUtil.getContext())
                    .inflate(R.layout.hot_text_item, flowLayout, false);
            hotTextItem.setText(assignList.get(i));
            // The key is read back from the tapped chip's own text, so each chip searches the word
            // it displays.
            hotTextItem.setOnClickListener(v -> {
                String key = ((TextView) v).getText().toString();
                tvInputFrame.setText(key);
                mPresenter.search(key);
            });
            flowLayout.addView(hotTextItem);
        }

    }


    public void showHistorySearch(List<SearchHistory> result) {
        // With no history, the whole history block is hidden and the adapter is emptied, so stale
        // rows are not shown if the block appears again.
        if (result == null || result.size() == 0) {
            flSearchHistoryContainer.setVisibility(View.GONE);
            mSearchHistoryAdapter.clear();
            return;
        }
        mSearchHistoryAdapter.setSearchHistories(result);
        flSearchHistoryContainer.setVisibility(View.VISIBLE);
    }

    public void showHotAndHistory() {
        // Only the history is reloaded; the hot-word chips stay as they were.
        mPresenter.getAllHistory();
    }

    public void showSearchResult(List<SearchBean> data, String query) {
        // A null or empty page hides the result list and the hot-word block and shows the
        // no-result layout; the previous results stay in the adapter.
        if (data == null || data.size() == 0) {
            showEmptyResult();
            return;
        }

        mSearchResultAdapter.setList(data, query);
        noSearchResultLayout.setVisibility(View.GONE);

        rvSearchResult.setVisibility(View.VISIBLE);
    }

    private void showEmptyResult() {
        noSearchResultLayout.setVisibility(View.VISIBLE);
        llFlowLayoutContainer.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.GONE);
    }

    /**
     * Appends a following page. Clearing isLoadingMore here lets the next scroll request another
     * page.
     */
    public void addSearchResult(List<SearchBean> data, String query) {
        mSearchResultAdapter.addList(data, query);
        isLoadingMore = false;
    }

    /**
     * 分页
     */
    private List<String> getAssignList(List<String> strings) {
        // Lists no longer than the cap are shown whole and leave start unchanged.
        if (strings.size() <= SearchPresenter.HOT_SIZE_MAX) return strings;
        List<String> result = new ArrayList<>();

        // If the list has shrunk since the last call, start is wrapped back into range; for
        // example, start 12 with 10 words becomes 2.
        if (start >= strings.size()) {
            start = start % strings.size();
        }

        // Collects exactly HOT_SIZE_MAX words from start, wrapping to index 0 at the end. With a
        // cap of 6 and 10 words, the first call takes indices 0 to 5, the next takes 6, 7, 8, 9,
        // 0, 1 and leaves start at 2.
        while (result.size() < SearchPresenter.HOT_SIZE_MAX) {
            if (start == strings.size()) {
                start = 0;
            }
            result.add(strings.get(start));
            start++;
        }

        return result;
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_change, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Empty text runs the watcher's empty branch, which restores the hot-word and
                // history panels, and the history is then reloaded.
                tvInputFrame.setText("");
                showHotAndHistory();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_change:
                // Fetches the hot words again; because start has moved, getAssignList returns the
                // next slice whenever the list is longer than the cap.
                mPresenter.getHotWord();
                break;
            case R.id.tv_delete:// delete history
                // The presenter deletes every row and then reloads the history, and the empty
                // result hides the history block.
                mPresenter.deleteAllHistory();
                break;
        }
    }
}
