/*
 * A two-pane rank screen. The left list shows the rank types passed in, and the right list shows
 * the books of the selected type through RankAdapter. Tapping a left item restyles and animates it
 * and, if it is a different type, asks RankPresenter for that type's first page. Scrolling the
 * right list until its footer shows asks for the next page. The presenter answers through refresh
 * or update, which fill the adapter and stop the spinner. The click handler and the left adapter's
 * binding both read and write mSelect and mLastView to keep the selected style on the right row.
 */
package com.obvotro.reader.bookstore.rank;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.RankTypeBean;
import com.obvotro.reader.api.entry.TypeResultBean;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.utils.log.DLog;

import java.util.List;

public class RankFragment extends BaseFragment<RankPresenter> implements OnItemClickListener, IRankView {

    private static final String TAG = "RankFragment";
    /**
     * Arguments key for the rank types, written by the one-argument constructor and read in
     * initPresenter.
     */
    private static final String TYPE_BEANS = "type_beans";
    @BindView(R.id.left_recyclerView) RecyclerView mLeftRecyclerView;
    @BindView(R.id.right_recyclerView) RecyclerView mRightRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rank types shown on the left. mSelect indexes into this array and starts at 0, the type the
     * presenter loads first.
     */
    private RankTypeBean[] typeBeans;
    private int mSelect;

    private MyAdapter mLeftAdapter;
    private RankAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * The left TextView currently styled as selected, kept so the next click can undo its bold
     * text and scale.
     */
    private TextView mLastView;

    /**
     * The framework rebuilds a saved page through this one; initPresenter reads the ranks back from
     * the arguments.
     */
    public RankFragment() {
    }

    @SuppressLint("ValidFragment")
    public RankFragment(RankTypeBean[] typeBeans) {
        // The array is also put into the arguments so initPresenter can read it back.
        // initPresenter then overwrites this field from those arguments.
        this.typeBeans = typeBeans;
        Bundle args = new Bundle();
        args.putSerializable(TYPE_BEANS, typeBeans);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is turned off, so the layout serves only as a loading spinner. It starts
        // spinning here for the first page, and refresh turns it off.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.btn_login_highlight));
        mSwipeRefreshLayout.setRefreshing(true);
        //左侧
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The fragment itself is the click listener, so left taps land in onItemClicked.
        mLeftAdapter = new MyAdapter(getActivity(),typeBeans, this);
        mLeftRecyclerView.setAdapter(mLeftAdapter);
        //右侧
        mAdapter = new RankAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        mRightRecyclerView.setLayoutManager(mLayoutManager);
        mRightRecyclerView.setAdapter(mAdapter);
        mRightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling settles, so a request is made once per stopped
                // scroll, not once per frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    DLog.d(TAG, "lastPosition == " + mLayoutManager.findLastVisibleItemPosition() + "   ,mAdapter.getItemCount() - 1== " + (mAdapter.getItemCount() -1));
                    // True when the footer is visible. For example, 20 books give an item count of
                    // 21, and the footer is position 20.
                    if(mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1){
                        // Requests the next page of the currently selected type.
                        presenter.requestMoreData(String.valueOf(typeBeans[mSelect].getTypeId()));
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            }
        });
        mRightRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initPresenter() {
        // Needs non-null arguments, as set by the one-argument constructor. Index 0 is read next,
        // so the array must not be empty.
        typeBeans = (RankTypeBean[]) getArguments().getSerializable(TYPE_BEANS);
        // The presenter loads the first type itself, which matches mSelect starting at 0.
        presenter = new RankPresenter(this, String.valueOf(typeBeans[0].getTypeId()));
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    //左侧点击条目触发
    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
        // Undoes the previous selection's bold text and scale before styling the new one.
        if(mLastView != null){
            mLastView.setSelected(false);
            mLastView.getPaint().setFakeBoldText(false);
            unSelectAnim(mLastView);
        }
        // The cast assumes the row's root view is a TextView, since MyAdapter passes the item view
        // here.
        TextView textView = (TextView) view;
        textView.setSelected(true);
        textView.getPaint().setFakeBoldText(true);
        selectAnim(textView);
        mLastView = textView;
        // Tapping the current type again only restyles it and sends no request.
        if(mSelect != position){
            mSelect = position;
            mSwipeRefreshLayout.setRefreshing(true);
            presenter.requestData(String.valueOf(typeBeans[mSelect].getTypeId()));
        }
    }

    @Override
    public void refresh(List<TypeResultBean> results, boolean hasMore) {
        // Clearing first makes a new type's first page replace the old list rather than extend it.
        mAdapter.clear();
        mAdapter.updateList(results, hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void update(List<TypeResultBean> results, boolean hasMore) {
        // Appends a further page. A null list with hasMore false only changes the footer text.
        mAdapter.updateList(results, hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Left list of rank type names. As an inner class, it reads and writes the fragment's mSelect
     * and mLastView.
     */
    class MyAdapter extends RecyclerView.Adapter <MyAdapter.ViewHolder>{

        private Context mContext;
        private RankTypeBean[] data;
        private OnItemClickListener listener;

        MyAdapter(Context mContext, RankTypeBean[] data,OnItemClickListener listener){
            this.mContext = mContext;
            this.data = data;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rank_left_text, parent, false));
            return  viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tv.setText(data[position].getTypeName());
            // A recycled row may carry another type's style, so binding always sets the selected
            // or unselected look, without animation. It also points mLastView at whichever holder
            // now shows the selected type.
            if(position == mSelect){
                holder.tv.setSelected(true);
                holder.tv.getPaint().setFakeBoldText(true);
                holder.tv.setScaleX(1.2f);
                holder.tv.setScaleY(1.2f);
                mLastView = holder.tv;
            } else {
                holder.tv.setSelected(false);
                holder.tv.getPaint().setFakeBoldText(false);
                holder.tv.setScaleX(1f);
                holder.tv.setScaleY(1f);
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.rank_left_text);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            // Passes the whole item view, not tv, and onItemClicked casts it to
                            // TextView.
                            listener.onItemClicked(MyAdapter.this, v, getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Animates from the view's current scale to 1.2 over 150 ms. This ends at the same scale
     * onBindViewHolder sets for the selected row.
     */
    private void selectAnim(View v){
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.2f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(150);
        set.play(animatorX).with(animatorY);
        set.start();
    }

    /**
     * Animates back to scale 1 over 150 ms, matching the unselected binding.
     */
    private void unSelectAnim(View v){
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(150);
        set.play(animatorX).with(animatorY);
        set.start();
    }

}
