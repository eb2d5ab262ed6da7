/*
 * One tab of the category screen: a two-column grid of the sub-categories of one group, with a
 * gray frame drawn around each cell. The activity sets the group index, the data and the click
 * listener right after constructing it. Each tap is forwarded as that index plus the tapped
 * position.
 */
package com.obvotro.reader.bookstore.category;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.bookstore.category.mode.CategoryAdapter;

import java.util.List;

public class AllCategoryFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<SortSubBean> data;

    /**
     * The group this tab shows; it becomes the groupIndex reported on every tap.
     */
    private int index;

    private AllCategoryActivity.OnClickedItem onItemClickListener;

    /**
     * Built at field initialisation, so setData can hand it the list before the view exists;
     * initViews later attaches it to the RecyclerView.
     */
    private CategoryAdapter mAdapter = new CategoryAdapter(new OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.Adapter adapter, View v, int position) {
            // Taps that arrive before a listener is set are dropped.
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(index,position);
            }
        }
    });

    public void setOnItemClickListener(AllCategoryActivity.OnClickedItem onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_catelgory;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getViewContext(),2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CategoryItemDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    public void setData(List<SortSubBean> data) {
        this.data = data;
        mAdapter.setData(data);
    }
}
