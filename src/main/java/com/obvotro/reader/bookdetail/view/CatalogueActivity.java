/*
 * Shows a book's chapter list, taking the book from the launching intent and asking the presenter
 * for chapters every time the activity starts. initPresenter builds the presenter from the book_id
 * and book_detail_bean extras and sets chapterSum, which initView reads, so initPresenter has to
 * run first. initView shows a loading dialog that refresh dismisses when the presenter delivers
 * chapters. Tapping a chapter passes its adapter position to the presenter, while two buttons flip
 * the list order and hand cache handling to the presenter.
 */
package com.obvotro.reader.bookdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookdetail.iview.ICatalogueView;
import com.obvotro.reader.bookdetail.model.CatalogueAdapter;
import com.obvotro.reader.bookdetail.presenter.CataloguePresenter;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.DeviceUtils;
import com.obvotro.reader.view.Loading;

import java.util.List;

public class CatalogueActivity extends BaseActivity<CataloguePresenter>
        implements ICatalogueView, OnItemClickListener {

    @BindView(R.id.catalogue_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_btn)
    TextView mOrderText;
    @BindView(R.id.catalogue_sum)
    TextView mChapterSum;

    /**
     * Created with this activity as its click listener, so chapter taps arrive in onItemClicked.
     */
    private CatalogueAdapter mAdapter = new CatalogueAdapter(this);

    private int chapterSum = 0;
    private BookDetailBean bookDetailBean;

    @Override
    protected void initPresenter() {
        String novelId = getIntent().getStringExtra("book_id");
        bookDetailBean = getIntent().getParcelableExtra("book_detail_bean");
        // Both startActivity overloads put book_detail_bean; without it this throws NullPointerException.
        chapterSum = bookDetailBean.getChapterNum();
        bookDetailBean.getNovelName();
        bookDetailBean.getShareUrl();
        bookDetailBean.getNovelDescription();

        presenter = new CataloguePresenter(this, novelId, bookDetailBean);
    }

    @Override
    protected void initView() {
        // The dialog stays up until refresh receives the chapter data.
        Loading.getInstance().show(getSupportFragmentManager());

        // e.g. a book with 120 chapters shows 共120章.
        mChapterSum.setText("共" + String.valueOf(chapterSum) + "章");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Launches with separate fields, and also packs them into a new BookDetailBean whose other
     * fields stay unset, because initPresenter reads the book only from that bean.
     */
    public static void startActivity(Activity activity, String bookId, int chapterSum, String bookName, String shareUrl, String description) {
        Intent intent = new Intent(activity, CatalogueActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapter_sum", chapterSum);
        intent.putExtra("book_name", bookName);
        intent.putExtra("book_share_url", shareUrl);
        intent.putExtra("book_description", description);
        // initPresenter reads the book from book_detail_bean, so these values travel in one too.
        BookDetailBean bean = new BookDetailBean();
        bean.setChapterNum(chapterSum);
        bean.setNovelName(bookName);
        bean.setShareUrl(shareUrl);
        bean.setNovelDescription(description);
        intent.putExtra("book_detail_bean", bean);
        activity.startActivity(intent);
        // This enter animation pairs with the exit animation applied in finish.
        activity.overridePendingTransition(R.anim.anim_detail_enter, R.anim.anim_no);
    }

    public static void startActivity(Activity activity, String bookId, BookDetailBean bean) {
        Intent intent = new Intent(activity, CatalogueActivity.class);
        intent.putExtra("book_id", bookId);
        // Both overloads put the book_detail_bean extra that initPresenter reads.
        intent.putExtra("book_detail_bean", bean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_detail_enter, R.anim.anim_no);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result code the child activity returns, this activity sets its own result to
        // RESULT_OK and passes the same data back to its caller.
        setResult(RESULT_OK, data);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_detail_exit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from another activity, so the catalogue is
        // requested again with the current token and device IMEI.
        String novelId = getIntent().getStringExtra("book_id");
        String token = UserInstance.getToken();
        presenter.getCatalogue(novelId, 0, token, DeviceUtils.getIMEI(this), bookDetailBean);
    }

    @Override
    public void refresh(List<ChapterItemBean> data) {
        Loading.getInstance().dismiss();
        mAdapter.setList(data);
    }

    @OnClick({R.id.order_btn, R.id.refresh_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_btn:
                mAdapter.reverse();
                // The label decides the next label: if it reads order_back it becomes
                // order_normal, otherwise order_back; the adapter is reversed on every tap either
                // way.
                if (getString(R.string.order_back).equals(mOrderText.getText())) {
                    mOrderText.setText(getString(R.string.order_normal));
                } else {
                    mOrderText.setText(getString(R.string.order_back));
                }
                break;
            case R.id.refresh_btn:
                presenter.decideCache();
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View v, int position) {
        // Passes the clicked row's adapter position to the presenter unchanged.
        presenter.reader(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_catalogue;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
