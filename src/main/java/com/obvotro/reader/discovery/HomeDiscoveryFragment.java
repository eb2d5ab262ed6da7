/*
 * Hosts the discovery tab: a pager of book cards that ends in a carousel page, a search entry, and
 * progress, content and error states. initData starts DiscoveryPresenter.loadAllCategory. On
 * success, initAdapter turns each book into a DiscoveryFragment page, appends one
 * DiscoveryMoreFragment built from the same list, and refreshes the pager adapter that initView
 * created. On failure, the pager and progress are hidden and a NetErrorFragment is shown, whose
 * retry reloads the data. The status bar colour is applied when the view is created and again
 * whenever the fragment is unhidden.
 */
package com.obvotro.reader.discovery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.api.entry.BookCategoryData;
import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.base.ObvotroBaseFragment;
import com.obvotro.reader.search.search2.Search2Activity;
import com.obvotro.reader.utils.NumberUtils;
import com.obvotro.reader.utils.StatusBarUtil;
import com.obvotro.reader.view.NetErrorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现界面
 */
public class HomeDiscoveryFragment extends ObvotroBaseFragment<DiscoveryPresenter> implements BaseView {

    private static final  String TAG ="HomeDiscoveryFragment";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.pager_container)
    LinearLayout pagerContainer;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    Unbinder unbinder;

    private FragmentPagerAdapter mAdapter;
    /**
     * Holds the pages behind the pager adapter. Only initAdapter changes it, and only by
     * appending, so each successful load adds its pages after any that are already there.
     */
    private List<Fragment> mList =new ArrayList<>();

    private  NetErrorFragment mNetErrorFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initPresenter() {
        mPresenter = new DiscoveryPresenter(this);

    }

    @Override
    protected void initView() {
        // The adapter reads mList at call time, so pages appended later show up after
        // notifyDataSetChanged.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.qb_px_56));
        // Keeps up to five pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mAdapter);

    }

   @OnClick({ R.id.search_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.search_layout:
                Search2Activity.start(getActivity());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_discovery;
    }


    /**
     * Each book gets a random count from generate500To5000Number before its page is made, because
     * DiscoveryFragment displays that value. For example, four books give five pages: four cards
     * followed by the carousel page.
     */
    public void initAdapter(BookCategoryData data) {
        List<BookCategoryBean> bookList = data.getBookList();
        for (int i = 0; i < bookList.size(); i++) {
            BookCategoryBean bookCategoryBean = bookList.get(i);
            bookCategoryBean.setBookPursuitVolume(NumberUtils.generate500To5000Number());
            DiscoveryFragment discoveryFragment = DiscoveryFragment.newInstance(bookCategoryBean);
            mList.add(discoveryFragment);
        }


        // The same book list feeds all three carousel adapters.
        DiscoveryMoreFragment moreFragment = new DiscoveryMoreFragment(bookList,bookList,bookList);
        mList.add(moreFragment);
        // Called once after all pages are added, so the pager picks up the new count in a single
        // refresh.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // showContent and showProgress set the pager container and the progress bar to opposite
        // visibility, so exactly one of them is visible.
        pagerContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        pagerContainer.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mPresenter.loadAllCategory();
    }

    @Override
    public void showError(Throwable e) {
        progressBar.setVisibility(View.GONE);
        pagerContainer.setVisibility(View.GONE);
        showNetErrorView();
    }

    /**
     * The error fragment is created once and reused for later errors. Its retry dismisses it
     * before loadAllCategory runs, and that call brings the progress back.
     */
    private void showNetErrorView() {
        if(mNetErrorFragment==null){
            mNetErrorFragment = new NetErrorFragment(new NetErrorFragment.OnClick() {
                @Override
                public void onClick() {
                    mNetErrorFragment.dismiss();
                    //重试
                    mPresenter.loadAllCategory();
                }
            });
        }

        // The error fragment is placed in discovery_container through the child fragment manager.
        mNetErrorFragment.show(R.id.discovery_container,getChildFragmentManager());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Applied each time the view is created. onHiddenChanged applies it again when the
        // fragment is shown after being hidden.
        StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.colorPrimaryDark));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reacts only when the fragment becomes visible. Hiding it leaves the status bar as it is.
        if(!hidden){
            StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.colorPrimaryDark));
        }
    }
}
