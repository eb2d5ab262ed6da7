/*
 * Screen listing the reading history stored on the device. initData asks the presenter for the
 * history, and the presenter answers through refreshView. That method switches between the list
 * and the empty layout and hands the list to the inner adapter. The clear button asks the
 * presenter to delete all records, which ends in refreshView(null). Tapping a row opens the reader
 * for that record's book.
 */
package com.obvotro.reader.historyandcollection;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.obvotro.reader.historyandcollection.datasupport.ReaderHistory;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.utils.ToastUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class ReadHistoryActivity extends ObvotroBaseActivity<ReadHistoryPresenter> implements IReadHistoryView {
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

    private static final String TAG = "ReadHistoryActivity-App";
    /**
     * Created with the activity and attached in initView, it has no list until the first
     * refreshView, so it reports zero rows before then.
     */
    private RecordAdapter mAdapter = new RecordAdapter();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ReadHistoryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_history;
    }

    /**
     * setStatusBarColor exists only from Lollipop on, hence the version check; the toolbar colour
     * is set on every version. The action bar title is hidden because tvTitle shows the title
     * instead.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReadHistoryPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("阅读足迹");
        tvRightBtn.setText("清空");
        tvRightBtn.setVisibility(View.VISIBLE);
        // The token is read once during setup and captured by the click listener, so later clicks
        // pass that same value.
        String token = UserInstance.getUser().getToken();
        tvRightBtn.setOnClickListener(v -> {
            mPresenter.clearHistory(token);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshView(List<ReaderHistory> list) {
        // A null or empty list hides the clear button and the list and shows the empty layout. For
        // example, after clearing, refreshView(null) gives zero rows because getItemCount counts
        // null as 0.
        if (null != list && list.size() > 0) {
            tvRightBtn.setVisibility(View.VISIBLE);
            noBookLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
            noBookLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The whole list reference is replaced and fully redrawn; no per-item changes are
        // computed.
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        mPresenter.queryReadHistory();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable throwable) {
        // Only network-type failures (host lookup, unknown service, timeouts, refused connection)
        // show a toast; every throwable is logged.
        if (throwable instanceof UnknownHostException || throwable instanceof UnknownServiceException || throwable instanceof TimeoutException || throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
            ToastUtil.makeShortToast("请检查网络状态！");
        }
        Log.d(TAG, "showError:throwable " + throwable.getMessage());
    }

    /**
     * Non-static inner class, so it can use the activity for inflating rows, reading strings and
     * launching the reader.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        private static final String TAG = "RecordAdapter";
        private List<ReaderHistory> mList;

        public void setList(List<ReaderHistory> list) {
            mList = list;
        }

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(ReadHistoryActivity.this).inflate(R.layout.item_read_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            // mList is non-null here, because getItemCount returns 0 while it is null and no
            // position is bound then.
            ReaderHistory historyBookBean = mList.get(position);
            Glide.with(holder.itemView).load(historyBookBean.getPicUrl()).into(holder.historyBookPoster);
            holder.historyBookName.setText(historyBookBean.getName());
            holder.historyChapterName.setText(getString(R.string.history_chapter_name) + historyBookBean.getHistoryChapterName());
            // userUpdateTime is parsed with Long.valueOf, which throws NumberFormatException if
            // the stored value is not a decimal integer. The result is formatted with the pattern
            // shown and appended to the label string.
            holder.historyTime.setText(getString(R.string.history_time) + DateUtils.transferLongToDate("yyyy年MM月dd日 HH:mm",
                    Long.valueOf(historyBookBean.getUserUpdateTime())));

            // The listener captures this row's record, and a recycled holder gets a fresh listener
            // on each bind, so a tap always opens the currently shown book.
            holder.itemView.setOnClickListener((view -> {
                ReaderActivity.startActivity(ReadHistoryActivity.this, historyBookBean);
            }));
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity; its fields are filled by the generated
     * RecordHolder_ViewBinding through ButterKnife.bind.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_book_poster)
        ImageView historyBookPoster;
        @BindView(R.id.history_book_name)
        TextView historyBookName;
        @BindView(R.id.history_chapter_name)
        TextView historyChapterName;
        @BindView(R.id.history_time)
        TextView historyTime;

        RecordHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fake bold must be set after ButterKnife.bind, since historyBookName is null before
            // binding.
            historyBookName.getPaint().setFakeBoldText(true);
        }
    }
}
