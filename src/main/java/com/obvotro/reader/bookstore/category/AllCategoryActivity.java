/*
 * Shows the top-level book categories as swipeable tabs. initView puts up a loading dialog. The
 * presenter then fetches the category tree and calls refresh, which dismisses the dialog and
 * builds one AllCategoryFragment for each of the first two groups, each tab titled by its group's
 * freetypeName. A tap on an item inside a tab travels through the shared OnClickedItem back to the
 * presenter as the tab index plus the item position. The presenter then opens the matching
 * SubCategoryActivity.
 */
package com.obvotro.reader.bookstore.category;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookstore.category.view.IAllCategoryView;
import com.obvotro.reader.view.Loading;
import com.obvotro.reader.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends BaseActivity<AllCategoryPresenter>
        implements IAllCategoryView {

    @BindView(R.id.category_tab)
    PagerSlidingTabStrip mTabLayout;

    @BindView(R.id.category_pager)
    ViewPager mViewPager;

    /**
     * Filled only by refresh, in the same order as the presenter's data, so a tab's position is
     * also its group index.
     */
    private List<AllCategoryFragment> fragments = new ArrayList<>();

    /**
     * One listener is shared by every tab; each fragment passes its own index as groupIndex.
     */
    private OnClickedItem onItemClickListener = new OnClickedItem() {
        @Override
        public void onItemClick(int groupIndex, int itemIndex) {
            presenter.startToSubCategory(groupIndex, itemIndex);
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new AllCategoryPresenter(this);
    }

    @Override
    protected void initView() {
        // Stays visible until refresh runs, which the presenter calls on success and on error
        // alike.
        Loading.getInstance().show(getSupportFragmentManager());
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,AllCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void refresh(final List<SortDataBean<List<SortSubBean>>> data) {
        Loading.getInstance().dismiss();

        // A null list from a failed request, or an empty list, leaves the pager without an
        // adapter, with the dialog already gone.
        if(data == null || data.size() <= 0)
            return;
        // Caps the tabs at two: with five groups, only groups 0 and 1 get pages.
        for(int i = 0; i < Math.min(data.size(),2);i++){
            AllCategoryFragment fragment = new AllCategoryFragment();
            fragment.setIndex(i);
            fragment.setData(data.get(i).getSubSort());
            fragment.setOnItemClickListener(onItemClickListener);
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
                return data.get(position).getFreetypeName();
            }
        };
        adapter.getPageTitle(0);

        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_catagory;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public interface OnClickedItem {
        void onItemClick(int groupIndex,int itemIndex);
    }
}
