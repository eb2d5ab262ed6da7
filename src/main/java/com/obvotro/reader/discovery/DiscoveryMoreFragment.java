package com.obvotro.reader.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookstore.freeandfinish.FinishBookActivity;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.view.CarouselLayout;

import java.util.List;

/**
 * Lint flags fragments without a public no-argument constructor. This one gets its book lists only
 * through its constructor, so the warning is suppressed.
 */
@SuppressLint("ValidFragment")
public class DiscoveryMoreFragment extends BaseFragment {

    CarouselAdapter adapter1;
    CarouselAdapter adapter2;
    CarouselAdapter adapter3;
    @BindView(R.id.carouselLayout)
    CarouselLayout mCarouselLayout;
    @BindView(R.id.date_text)
    TextView mDateText;


    /**
     * The adapters are built here, before any view exists, so initViews can pass them straight to
     * the carousel.
     */
    public DiscoveryMoreFragment(List<BookCategoryBean> list1, List<BookCategoryBean> list2, List<BookCategoryBean> list3) {
      adapter1 = new CarouselAdapter(list1);
      adapter2 = new CarouselAdapter(list2);
      adapter3 = new CarouselAdapter(list3);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mCarouselLayout.setAngle(-30);
        mCarouselLayout.setGapSpacing((int) getResources().getDimension(R.dimen.qb_px_25));
        mCarouselLayout.setSpeed(1);
        // One adapter per carousel row, in this order.
        mCarouselLayout.setAdapter(adapter1,adapter2,adapter3);
        mCarouselLayout.start();
        // A four-digit year, month and day, joined by dots.
        String formatDate = DateUtils.getFormatDate("yyyy.MM.dd");
        mDateText.setText(formatDate);

        // A tap anywhere on the page opens FinishBookActivity with "0".
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinishBookActivity.startActivity(getContext(),"0");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_more;
    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
