/*
 * A screen with two tabbed pages, each a RankFragment built from its own fixed list of rank types.
 * initView creates both fragments once and hands them to a FragmentPagerAdapter by position, and
 * the tab strip is attached to the pager. The activity builds no presenter of its own.
 * startActivity opens it from any Context.
 */
package com.obvotro.reader.bookstore.rank;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.RankTypeBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RankMainActivity extends BaseActivity<RankPresenter> {

    /**
     * Each entry pairs a type id with a display name. The array order becomes the left-list order
     * in the fragment, and the first entry is the one loaded first.
     */
    private static final RankTypeBean[] maleTypeBeans = {
            new RankTypeBean(9,"热搜榜"),
            new RankTypeBean(3,"风云榜"),
            new RankTypeBean(4,"收藏榜"),
            new RankTypeBean(5,"点击榜"),
            new RankTypeBean(1,"周推荐榜"),
            new RankTypeBean(7,"热门推荐"),
    };

    private static final RankTypeBean[] femaleTypeBeans = {
            new RankTypeBean(9,"热搜榜"),
            new RankTypeBean(3,"风云榜"),
            new RankTypeBean(4,"收藏榜"),
            new RankTypeBean(5,"点击榜"),
            new RankTypeBean(1,"周推荐榜"),
            new RankTypeBean(7,"热门推荐"),
    };

    @BindView(R.id.rank_tab) PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.rank_pager) ViewPager mViewPager;

    List<RankFragment> mList = new ArrayList<>();

    @Override
    protected void initView() {

        // Position 0 gets the male list and position 1 the female list, matching the titles in
        // getPageTitle.
        mList.add(new RankFragment(maleTypeBeans));
        mList.add(new RankFragment(femaleTypeBeans));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt fragment for a position each time rather than creating
                // a new one.
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @NonNull
            @Override
            public CharSequence getPageTitle(int position) {
                // There are only two pages, so any position other than 0 gets the second tab's
                // title.
                return position == 0 ? "男生" : "女生";
            }
        };
        adapter.getPageTitle(0);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_main;
    }

    public static void startActivity(Context mContext) {
        // The intent carries no extras, because the activity builds its pages from the static
        // arrays.
        mContext.startActivity(new Intent(mContext, RankMainActivity.class));
    }
}
