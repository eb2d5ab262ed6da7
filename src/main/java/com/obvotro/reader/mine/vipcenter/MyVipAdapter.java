/*
 * Outer list of the VIP screen: each MyVip becomes one section row, titled from getMes and holding
 * a nested vertical list of its books. The list passed to setData is kept by reference, and all
 * rows are redrawn. The listener set by the activity is handed down to each nested
 * MyVipContentAdapter, so book taps reach it.
 */
package com.obvotro.reader.mine.vipcenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.data.vip.model.MyVip;

import java.util.ArrayList;
import java.util.List;

public class MyVipAdapter extends RecyclerView.Adapter<MyVipAdapter.ContainerHolder> {

    /**
     * Starts empty, so getItemCount returns zero before any data arrives.
     */
    private List<MyVip> mMyVipList = new ArrayList<>();
    private OnVipAdapterInteractionListener mInteractionListener;

    public void setInteractionListener(OnVipAdapterInteractionListener listener) {
        this.mInteractionListener = listener;
    }

    @NonNull
    @Override
    public ContainerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_type_hot_serial, parent, false);

        return new ContainerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContainerHolder viewHolder, int position) {
        MyVip myVip = mMyVipList.get(position);

        viewHolder.tvTitle.setText(myVip.getMes());
        // A fresh inner adapter and layout manager are made on every bind, so a recycled row shows
        // the books of its new position, not those of its old one.
        MyVipContentAdapter adapter = new MyVipContentAdapter(myVip.getData());
        viewHolder.recyclerView.setAdapter(adapter);
        // The inner adapter reads the listener only when a book row is tapped, so setting it after
        // attaching the adapter is enough.
        adapter.setInteractionListener(mInteractionListener);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(ObvoTroApplication.getRSApplication()) );


    }

    @Override
    public int getItemCount() {
        return mMyVipList.size();
    }

    public void setData(List<MyVip> vipList) {
        // The caller's list itself is stored, not copied. It must not be null, as getItemCount
        // calls size on it.
        this.mMyVipList = vipList;

        notifyDataSetChanged();
    }

    class ContainerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_see_more)
        TextView tvSeeMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.view)
        View view;

        ContainerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Every section row shows the view with id view and keeps the see-more label hidden,
            // though its text is set.
            view.setVisibility(View.VISIBLE);
            tvSeeMore.setText("更多");
            tvSeeMore.setVisibility(View.GONE);
        }
    }

    public interface OnVipAdapterInteractionListener {
        void OnItemClicked(String bookId);
    }
}
