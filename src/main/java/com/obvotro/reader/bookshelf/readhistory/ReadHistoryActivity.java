/*
 * Shows the reading history as a pull-to-refresh list: from the server for a logged-in user who is
 * online, and from the local database otherwise. Start, refresh and an online clear ask
 * ReadHistoryPresenter for data. The presenter calls back setRemoteRecord or setReadHistory, which
 * switch between the list and the empty layout and attach RecordAdapter or HistoryAdapter.
 * LOAD_FROM records which source the list holds; scroll paging only requests more when it is
 * remote, and isLoadingMore allows one page request at a time. Both adapters share RecordHolder
 * and one row layout, and tapping a row opens ReaderActivity.
 */
package com.obvotro.reader.bookshelf.readhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.utils.DynamicTimeFormat;
import com.obvotro.reader.utils.NetworkUtils;
import com.obvotro.reader.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class ReadHistoryActivity extends ObvotroBaseActivity<ReadHistoryPresenter> implements IReadHistoryView {
    private static final String TAG = "ReadHistoryActivity-App";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.no_book_layout)
    ConstraintLayout noBookLayout;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Refresh header and its progress icon drawable, kept so initView can tint the icon after
     * looking it up.
     */
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    private HistoryAdapter mHistoryAdapter;
    private RecordAdapter mRecordAdapter;
    /**
     * True while a next-page request started by scrolling is outstanding; it blocks further page
     * requests until setRemoteRecord or addRemoteRecord clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Source of the list currently shown. It starts at 0, which matches neither LOAD_REMOTE nor
     * LOAD_LOCAL, so scroll paging stays off until remote records are first set.
     */
    private int LOAD_FROM = 0;
    private int LOAD_REMOTE = 1;
    private int LOAD_LOCAL = 2;

    /**
     * Opens this screen from the given context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReadHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_history;
    }

    /**
     * Colors the status bar (only on API 21 and later, where Window.setStatusBarColor exists) and
     * the toolbar. It then installs the toolbar as the action bar with an up arrow and no built-in
     * title; initView puts the title in tvTitle instead.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Creates the presenter with this activity as its view; the click, scroll and refresh handlers
     * below and onStart all call through mPresenter.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new ReadHistoryPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("阅读足迹");
        tvRightBtn.setText("清空");
        tvRightBtn.setVisibility(View.VISIBLE);
        // getRefreshHeader is cast to ClassicsHeader, so the layout must use that header type or
        // this line throws ClassCastException.
        mClassicsHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        // Starts the header's last-update label at the current moment.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Fetches the header's progress image drawable; when it is a LayerDrawable, only its first
        // layer is kept and tinted.
        mDrawableProgress = ((ImageView)mClassicsHeader.findViewById(3)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        // Transparent background; color 0 is fully transparent and 0xFF666666 is an opaque gray
        // used for the header's foreground.
        smartRefreshLayout.getLayout().setBackgroundResource(android.R.color.transparent);
        smartRefreshLayout.setPrimaryColors(0, 0xFF666666);
        // Drawable.setTint exists only from API 21. On older versions only a VectorDrawableCompat
        // can be tinted, and any other drawable keeps its own color.
        if (Build.VERSION.SDK_INT >= 21) {
            mDrawableProgress.setTint(0xFF666666);
        } else {
            if (mDrawableProgress instanceof VectorDrawableCompat) {
                ((VectorDrawableCompat)mDrawableProgress).setTint(0xFF666666);
            }
        }

        final ReadHistoryActivity activity = ReadHistoryActivity.this;
        // The clear button, scroll paging and the refresh listener each read the token anew when
        // they run.

        tvRightBtn.setOnClickListener(v -> {
            // Clearing needs the network in both branches, so offline taps do nothing, even for a
            // logged-out user whose history is purely local.
            if (NetworkUtils.isNetworkConnected(activity)) {
                if (UserInstance.isLogin()) {
                    activity.mPresenter.clearRemoteHistory(UserInstance.getToken());
                } else {
                    activity.mPresenter.clearLocalHistory();
                }

            }
        });

        // Vertical list with a divider between rows; the scroll listener reads this same
        // layoutManager to find the last visible row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Requests the next page when the last visible row is within the final two rows,
                // the user is scrolling down, and the list is remote. For example, with 10 rows a
                // last visible position of 8 qualifies, since 8 >= 10 - 2.
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 2
                        && dy > 0
                        && LOAD_FROM == LOAD_REMOTE) {
                    // Without this guard, every scroll event near the end would fire its own
                    // request before the current page came back.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        mPresenter.loadNextRemoteRecord(UserInstance.getToken());
                    }
                }
            }
        });

        // Pull-to-refresh reloads from the source that matches the login state. Offline, it shows
        // a toast and ends the refresh at once, since no presenter call will run to end it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isNetworkConnected(activity)) {
                if (UserInstance.isLogin()) {
                    activity.mPresenter.loadRemoteRecord(UserInstance.getToken());
                } else {
                    activity.mPresenter.queryReadHistory();
                }
            } else {
                ToastUtil.makeShortToast("请检查网络状态！");
                activity.finishRefresh();
            }
        });
    }

    /**
     * Runs each time the screen becomes visible, so returning from the reader reloads the list
     * from scratch. Offline, even a logged-in user is shown the local history.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtils.isNetworkConnected(ReadHistoryActivity.this)) {
            if (UserInstance.isLogin()) {
                mPresenter.loadRemoteRecord(UserInstance.getToken());
            } else {
                mPresenter.queryReadHistory();
            }
        } else {
            mPresenter.queryReadHistory();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Only these network failures produce a toast; any other throwable shows nothing, and callers
     * finish the refresh themselves.
     */
    @Override
    public void showError(Throwable e) {
        if (e instanceof UnknownHostException
                || e instanceof UnknownServiceException
                || e instanceof TimeoutException || e instanceof java.net.SocketTimeoutException
                || e instanceof ConnectException) {
            ToastUtil.makeShortToast("请检查网络状态！");
        }
    }

    /**
     * Builds a new HistoryAdapter on every call and switches to local mode, which turns off scroll
     * paging. It shows the clear button and the list only for a non-empty list, otherwise the
     * empty layout. The adapter keeps a reference to the given list rather than a copy.
     */
    @Override
    public void setReadHistory(List<ReaderHistory> list) {
        mHistoryAdapter = new HistoryAdapter();
        if(list != null && list.size() > 0){
            tvRightBtn.setVisibility(View.VISIBLE);
            noBookLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            tvRightBtn.setVisibility(View.GONE);
            noBookLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        LOAD_FROM = LOAD_LOCAL;
        recyclerView.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setReaderHistories(list);
    }

    /**
     * Appends to the current HistoryAdapter if one exists; isLoadingMore is reset either way.
     */
    @Override
    public void addReadHistory(List<ReaderHistory> histories) {
        if (mHistoryAdapter != null) {
            mHistoryAdapter.addReaderHistories(histories);
        }
        isLoadingMore = false;
    }

    /**
     * Unlike setReadHistory, this reuses one RecordAdapter across calls and replaces its list. It
     * marks the list as remote so scroll paging can begin, and clears isLoadingMore so paging
     * restarts from a fresh first page.
     */
    @Override
    public void setRemoteRecord(List<ReadRecord.ReadRecordBean> records) {
        if (mRecordAdapter == null) {
            mRecordAdapter = new RecordAdapter();
        }
        if (records != null && records.size() > 0) {
            tvRightBtn.setVisibility(View.VISIBLE);
            noBookLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
            noBookLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        LOAD_FROM = LOAD_REMOTE;
        recyclerView.setAdapter(mRecordAdapter);
        mRecordAdapter.setReadRecords(records);
        isLoadingMore = false;
    }

    /**
     * Appends the next remote page and frees the scroll guard. The adapter can only be null before
     * the first setRemoteRecord, and paging cannot have started then.
     */
    @Override
    public void addRemoteRecord(List<ReadRecord.ReadRecordBean> records) {
        if (mRecordAdapter != null) {
            mRecordAdapter.addReadRecords(records);
        }
        isLoadingMore = false;
    }

    /**
     * Stops the pull-to-refresh animation; the presenter calls it after each first-page load or
     * local query, whether it succeeded or failed.
     */
    @Override
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Row holder shared by both adapters. ButterKnife.bind fills the four fields through the
     * generated binding class, and the book name is drawn fake-bold.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_book_name)
        TextView historyBookName;
        @BindView(R.id.history_chapter_name)
        TextView historyChapterName;
        @BindView(R.id.history_time)
        TextView historyTime;
        @BindView(R.id.history_book_poster)
        ImageView historyBookPoster;

        RecordHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            historyBookName.getPaint().setFakeBoldText(true);
        }
    }

    class HistoryAdapter extends RecyclerView.Adapter<RecordHolder> {
        private List<ReaderHistory> mReaderHistories = new ArrayList<>();

        public void setReaderHistories(List<ReaderHistory> histories) {
            this.mReaderHistories = histories;
        }

        /**
         * The start position is read before addAll, so the notification covers only the new rows:
         * 10 rows plus 5 new ones notifies 5 inserted at position 10. This appends to the same
         * list object that was passed to setReaderHistories.
         */
        public void addReaderHistories(List<ReaderHistory> histories) {
            int startPosition = mReaderHistories.size();
            this.mReaderHistories.addAll(histories);
            notifyItemRangeInserted(startPosition, histories.size());
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
            View itemView = LayoutInflater.from(ReadHistoryActivity.this)
                    .inflate(R.layout.item_read_history, parent, false);
            return new RecordHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecordHolder holder,
                                     int position) {
            ReaderHistory record = mReaderHistories.get(position);
            Glide.with(holder.itemView)
                    .load(record.getPicUrl())
                    .into(holder.historyBookPoster);
            holder.historyBookName.setText(record.getName());
            holder.historyChapterName.setText(getString(R.string.history_chapter_name) + record.getHistoryChapterName());
            // The stored update time is formatted directly as epoch milliseconds.
            holder.historyTime.setText(getString(R.string.history_time) + DateUtils.transferLongToDate("yyyy年MM月dd日 HH:mm", record.getUserUpdateTime()));
            // Tapping the row opens the reader with this local history entry.
            holder.itemView.setOnClickListener(v -> ReaderActivity.startActivity(getActivity(), record));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mReaderHistories == null ? 0 : mReaderHistories.size();
        }

        private ReadHistoryActivity getActivity() {
            return ReadHistoryActivity.this;
        }
    }

    /**
     * Adapter over server read records. It uses the same rows as HistoryAdapter, but a tap first
     * looks up the matching local history entry.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        private static final String TAG = "RecordAdapter";
        private List<ReadRecord.ReadRecordBean> mReadRecords = new ArrayList<>();

        public void setReadRecords(List<ReadRecord.ReadRecordBean> records) {
            this.mReadRecords = records;
        }

        public void addReadRecords(List<ReadRecord.ReadRecordBean> records) {
            int startPosition = mReadRecords.size();
            this.mReadRecords.addAll(records);
            notifyItemRangeInserted(startPosition, records.size());
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
            View itemView = LayoutInflater.from(ReadHistoryActivity.this)
                    .inflate(R.layout.item_read_history, parent, false);
            return new RecordHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecordHolder holder,
                                     int position) {
            final ReadRecord.ReadRecordBean record = mReadRecords.get(position);
            Glide.with(holder.itemView)
                    .load(record.getCoverUrl())
                    .into(holder.historyBookPoster);
            holder.historyBookName.setText(record.getNovelName());
            holder.historyChapterName.setText(getString(R.string.history_chapter_name) + record.getChapterName());
            // The read time is multiplied by 1000 before formatting, so it is treated as seconds;
            // 1000L keeps the product in long arithmetic.
            holder.historyTime.setText(getString(R.string.history_time) + DateUtils.transferLongToDate("yyyy年MM月dd日 HH:mm", record.getReadTimeMs() * 1000L));
            holder.itemView.setOnClickListener(v -> {
                // The reader takes a ReaderHistory, so the local entry with this novel id is
                // loaded from LitePal. The presenter's saveRemoteRecord writes each fetched page
                // to local storage.
                ReaderHistory history = LitePalHelper.loadReadHistory(record.getNovelId());
                ReaderActivity.startActivity(getActivity(), history);
            });
        }

        @Override
        public int getItemCount() {
            return mReadRecords == null ? 0 : mReadRecords.size();
        }

        /**
         * Empties the current list in place and redraws every row.
         */
        public void clear() {
            this.mReadRecords.clear();
            notifyDataSetChanged();
        }

        private ReadHistoryActivity getActivity() {
            return ReadHistoryActivity.this;
        }
    }

}
