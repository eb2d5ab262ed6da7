/*
 * Shows the paid options for buying several chapters of a book at once, starting from the chapter
 * given by the launch extras, and runs the purchase. BatchPayPresenter receives the book and
 * chapter ids and reports back through onRequestConfigSuccessfully, onRequestConfigError and
 * multiChapterPaySuccess. Selecting a row stores its MultiConfigBean as the tag of the pay button.
 * initPayView and onClick read that tag to label the button and to choose between opening
 * PayCenterActivity and paying. The first row is selected automatically once the list binds, and
 * the result goes back to the caller through setResult.
 */
package com.obvotro.reader.paycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.MultiConfigBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.paycenter.p.BatchPayPresenter;
import com.obvotro.reader.paycenter.v.IBatchPayView;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.Loading;

import java.util.List;

public class BatchPayActivity extends BaseActivity<BatchPayPresenter> implements IBatchPayView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.book_name_text)
    TextView mBookNameTv;

    @BindView(R.id.chapter_name_text)
    TextView mChapterNameTv;

    @BindView(R.id.pay_text)
    TextView mPayTv;

    @BindView(R.id.balance_text)
    TextView mBalanceTv;

    @BindView(R.id.reality_price_text)
    TextView mRealityPriceTv;

    @BindView(R.id.voucher_used)
    TextView mVoucherUsed;

    @BindView(R.id.voucher_used_group)
    FrameLayout mVoucherUsedGroup;

    /**
     * Row layout item_batch_pay is fixed here, and the adapter starts empty until the option list
     * arrives.
     */
    private Adapter mAdapter = new Adapter(R.layout.item_batch_pay);

    @Override
    protected void initPresenter() {
        // The ids come from the extras written by startActivityForResult, so the key strings must
        // stay identical in both places.
        presenter = new BatchPayPresenter(this, getIntent().getStringExtra("book_id"), getIntent().getStringExtra("chapter_id"));
    }

    @Override
    protected void initView() {
        // The loading dialog stays up until either config callback dismisses it.
        Loading.getInstance().show(getSupportFragmentManager());
        mBookNameTv.setText(getIntent().getStringExtra("book_name"));
        // Reads as "from <chapter> onward", marking the start chapter of the batch.
        mChapterNameTv.setText(String.valueOf("从 " + getIntent().getStringExtra("chapter_name") + " 向后"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.custom_divider_drawable));
        mRecyclerView.addItemDecoration(divider);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the highlight on every currently attached row so that only the tapped row
                // shows as selected.
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    mRecyclerView.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);
                int payPrice = mAdapter.getData().get(position).getPayPrice();
                int giftBalance = (int) UserInstance.getLoginData().getGiftBlance();
                // Compares the full balance plus vouchers with the price, e.g. balance 50 +
                // vouchers 30 = 80 < 100, so the button asks the user to top up instead of
                // offering to buy.
                if ((UserInstance.getLoginData().getBlance() + giftBalance) < payPrice) {
                    mPayTv.setText(R.string.please_pay_where_insufficient_balance);
                } else {
                    mPayTv.setText(R.string.purchase);
                }
                // The tag is the shared selection state; null means nothing has been chosen yet.
                mPayTv.setTag(mAdapter.getData().get(position));
                if (giftBalance == 0) {
                    mVoucherUsedGroup.setVisibility(View.GONE);
                    giftBalance = 0;
                } else {
                    // Vouchers cover at most the price, e.g. price 100 with 30 vouchers deducts 30
                    // and charges 70, while 150 vouchers are capped at 100 and charge 0.
                    giftBalance = (payPrice > giftBalance) ? giftBalance : payPrice;
                    mVoucherUsedGroup.setVisibility(View.VISIBLE);
                    mVoucherUsed.setText(String.valueOf("已抵用" + giftBalance + "热券"));
                }
                SpannableString spannableString = new SpannableString("实付：" + (payPrice - giftBalance) + "热币");
                // Colours only the amount and unit by starting the span after the "实付：" prefix.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), "实付：".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mRealityPriceTv.setText(spannableString);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so balances and the button label reflect a top-up
        // made in PayCenterActivity.
        initPayView();
    }

    @Override
    public void initPayView() {
        int balance = (int) UserInstance.getLoginData().getBlance();
        int giftBalance = (int) UserInstance.getLoginData().getGiftBlance();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(String.valueOf(getResources().getString(R.string.balance) + " "));
        spannableStringBuilder.append(String.valueOf(balance));
        // The span covers only the digits just appended, from builder length minus digit count up
        // to the end; the gift amount below is coloured the same way.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), spannableStringBuilder.length() - String.valueOf(balance).length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getResources().getString(R.string.currency));
        spannableStringBuilder.append(String.valueOf(" + "));
        spannableStringBuilder.append(String.valueOf(giftBalance));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), spannableStringBuilder.length() - String.valueOf(giftBalance).length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getResources().getString(R.string.voucher));
        mBalanceTv.setText(spannableStringBuilder);
        // Relabels the button only when an option is already selected; otherwise the item click
        // listener sets it.
        if (mPayTv.getTag() != null) {
            MultiConfigBean bean = (MultiConfigBean) mPayTv.getTag();
            if ((UserInstance.getLoginData().getBlance() + UserInstance.getLoginData().getGiftBlance()) < bean.getPayPrice()) {
                mPayTv.setText(R.string.please_pay_where_insufficient_balance);
            } else {
                mPayTv.setText(R.string.purchase);
            }
        }
    }

    @OnClick({R.id.pay_text})
    public void onClick(View view) {
        // Taps before any option is selected do nothing.
        if (mPayTv.getTag() != null) {
            MultiConfigBean bean = (MultiConfigBean) mPayTv.getTag();
            if ((UserInstance.getLoginData().getBlance() + UserInstance.getLoginData().getGiftBlance()) < bean.getPayPrice()) {
                // Insufficient funds send the user to the top-up screen rather than attempting the
                // payment.
                PayCenterActivity.start(this);
            } else {
                Loading.getInstance().setLoadingText("付费中...");
                Loading.getInstance().show(getSupportFragmentManager());
                // The price and code sent are those of the selected option, and success arrives in
                // multiChapterPaySuccess.
                presenter.multiChapterPay(getIntent().getStringExtra("book_name"), getIntent().getStringExtra("chapter_name"), bean.getPayPrice(), bean.getMutiCode());
            }
        }
    }

    private class Adapter extends BaseQuickAdapter<MultiConfigBean, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiConfigBean item) {
            // The sale text is the saving, original price minus pay price, e.g. 120 − 100 shows
            // 20.
            helper.setText(R.id.multi_type_text, item.getMutiType())
                    .setText(R.id.sale_price_text, String.valueOf(item.getOriginalPrice() - item.getPayPrice() + " " + getResources().getString(R.string.currency)))
                    .setText(R.id.origin_price_text, String.valueOf("原价：" + item.getOriginalPrice()) + " " + getResources().getString(R.string.currency))
                    .setText(R.id.discount_text, item.getDiscountDesc());
            DLog.d("jdoe::", "tag::" + mPayTv.getTag() + " ,helper.getLayoutPosition() == " + helper.getLayoutPosition());
            // Preselects the first option by invoking the click listener for position 0 when it
            // binds and no selection exists; once the tag is set this no longer fires.
            if (helper.getLayoutPosition() == 0 && mPayTv.getTag() == null && mAdapter.getOnItemClickListener() != null) {
                mAdapter.getOnItemClickListener().onItemClick(mAdapter, helper.itemView, 0);
            }
        }
    }

    /**
     * Puts the four extras read by initPresenter, initView and onClick; the caller receives the
     * outcome in onActivityResult with requestCode.
     */
    public static void startActivityForResult(Activity activity, String bookId, String bookName, String chapterId, String chapterName, int requestCode) {
        Intent starter = new Intent(activity, BatchPayActivity.class);
        starter.putExtra("book_id", bookId);
        starter.putExtra("book_name", bookName);
        starter.putExtra("chapter_id", chapterId);
        starter.putExtra("chapter_name", chapterName);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onRequestConfigSuccessfully(List<MultiConfigBean> list) {
        Loading.getInstance().dismiss();
        // Appends to any rows already present rather than replacing them.
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestConfigError() {
        // Only the dialog is closed, leaving an empty list.
        Loading.getInstance().dismiss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_pay;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void multiChapterPaySuccess(String chapterId, int payType) {
        Intent intent = new Intent();
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("pay_type", payType);
        setResult(Activity.RESULT_OK, intent);
        Loading.getInstance().dismiss();
        finish();
    }
}
