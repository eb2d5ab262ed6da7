/*
 * Builds the last discovery page: a carousel driven by three book lists, the current date, and a
 * tap on the whole page that opens the finished-books screen. The list constructor builds the
 * three adapters and also saves copies of the lists in the arguments. A copy that the framework
 * rebuilds through the empty constructor has no adapters, so initPresenter recreates them from
 * those saved lists. initViews hands the adapters to the carousel, so they must exist before it
 * runs.
 */
package com.obvotro.reader.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookstore.freeandfinish.FinishBookActivity;
import com.obvotro.reader.utils.DateUtils;
import com.obvotro.reader.view.CarouselLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags fragments with a constructor that takes arguments. This one gets its book lists through
 * that constructor, which also saves them in the arguments for a copy the framework rebuilds through
 * the empty one; the warning is suppressed.
 */
@SuppressLint("ValidFragment")
public class DiscoveryMoreFragment extends BaseFragment {

    /**
     * One adapter per list. They are handed to the carousel together, in this order.
     */
    CarouselAdapter adapter1;
    CarouselAdapter adapter2;
    CarouselAdapter adapter3;
    @BindView(R.id.carouselLayout)
    CarouselLayout mCarouselLayout;
    @BindView(R.id.date_text)
    TextView mDateText;

    /**
     * Argument keys for the three saved lists, shared by the constructor that writes them and
     * initPresenter, which reads them.
     */
    private static final String LIST1 = "list1";
    private static final String LIST2 = "list2";
    private static final String LIST3 = "list3";


    public DiscoveryMoreFragment(List<BookCategoryBean> list1, List<BookCategoryBean> list2, List<BookCategoryBean> list3) {
      adapter1 = new CarouselAdapter(list1);
      adapter2 = new CarouselAdapter(list2);
      adapter3 = new CarouselAdapter(list3);
      Bundle args = new Bundle();
      // Each list is copied into an ArrayList because putSerializable needs a Serializable type,
      // which the List interface does not guarantee. The copy also keeps later additions or
      // removals in the caller's list out of the saved arguments.
      args.putSerializable(LIST1, new ArrayList<>(list1));
      args.putSerializable(LIST2, new ArrayList<>(list2));
      args.putSerializable(LIST3, new ArrayList<>(list3));
      setArguments(args);
    }

    public DiscoveryMoreFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        // A rebuilt copy has no adapters yet; they come from the saved lists.
        if (adapter1 == null) {
            // The unchecked casts hold because the values are the ArrayLists that the constructor
            // stored. Only adapter1 is tested, since all three adapters are always assigned
            // together.
            adapter1 = new CarouselAdapter((List<BookCategoryBean>) getArguments().getSerializable(LIST1));
            adapter2 = new CarouselAdapter((List<BookCategoryBean>) getArguments().getSerializable(LIST2));
            adapter3 = new CarouselAdapter((List<BookCategoryBean>) getArguments().getSerializable(LIST3));
        }
    }

    @Override
    protected void initViews() {
        // Angle, gap and speed are all set on the carousel before start() is called.
        mCarouselLayout.setAngle(-30);
        mCarouselLayout.setGapSpacing((int) getResources().getDimension(R.dimen.qb_px_25));
        mCarouselLayout.setSpeed(1);
        mCarouselLayout.setAdapter(adapter1,adapter2,adapter3);
        mCarouselLayout.start();
        // The pattern gives a four-digit year, two-digit month and two-digit day joined by dots.
        String formatDate = DateUtils.getFormatDate("yyyy.MM.dd");
        mDateText.setText(formatDate);

        // The listener sits on the page's whole content view, so a tap anywhere on it opens the
        // finished-books screen with the argument "0".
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
