/*
 * Shows the second-level categories of one sub-category as tabs. startActivity puts the chosen
 * SortSubBean into the intent, and initPresenter reads it back and hands it to the presenter.
 * initView then sets the title and builds one SubCategoryFragment per second-level entry, each
 * given the parent category id. Tab titles come from the same list the pages were built from, so
 * positions line up.
 */
package com.obvotro.reader.bookstore.category;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SortSecBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookstore.category.view.ISubCategoryView;
import com.obvotro.reader.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends BaseActivity<SubCategoryPresenter>
        implements ISubCategoryView{

    private SortSubBean sortSubBean;

    @BindView(R.id.category_tab)
    PagerSlidingTabStrip mTabLayout;

    @BindView(R.id.category_pager)
    ViewPager mViewPager;

    private List<SubCategoryFragment> fragments = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // The key must match the one written in startActivity; initView relies on this field
        // having been read first.
        sortSubBean = getIntent().getParcelableExtra("sub_category");

        presenter = new SubCategoryPresenter(this,sortSubBean);
    }

    @Override
    protected void initView() {
        // Without a bean, the screen keeps its default title and gets no pager adapter.
        if(sortSubBean == null)
            return ;

        final int categoryId = sortSubBean.getCategoryId();
        TextView titleTxt = findViewById(R.id.title_text);
        final List<SortSecBean> sortSecBeans = sortSubBean.getSecSort();
        titleTxt.setText(sortSubBean.getCategoryName());

        // An empty second-level list still shows the title but leaves the pager empty.
        if(sortSecBeans == null || sortSecBeans.size() == 0){
            return ;
        }

        for(int i = 0 ; i < sortSecBeans.size(); i++){
            // Example: a bean with three entries yields three pages, each loading books for its
            // own secCategoryId.
            SubCategoryFragment fragment = new SubCategoryFragment(categoryId,sortSecBeans.get(i));
            fragments.add(fragment);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return sortSecBeans.get(position).getSecCategoryName();
            }
        };
        adapter.getPageTitle(0);


        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    public static void startActivity(Context context, SortSubBean sortSubBean) {
        Intent intent = new Intent(context,SubCategoryActivity.class);
        // The bean travels as a Parcelable and is read back with getParcelableExtra under the same
        // key.
        intent.putExtra("sub_category",sortSubBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_category;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
