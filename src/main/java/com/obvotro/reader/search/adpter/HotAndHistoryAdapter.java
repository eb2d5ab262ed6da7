/*
 * Feeds a RecyclerView a fixed row sequence chosen purely by position: rows 0 and 2 are titles,
 * row 1 holds a flow layout, and any later row is a history item. getItemViewType maps a position
 * to a type number and onCreateViewHolder maps that number to a layout and holder, so the two must
 * stay in step. Each holder fills its view fields through ButterKnife when it is built. The
 * backing list only supplies the row count, and it starts with two entries, so only the first
 * title and the flow row appear.
 */
package com.obvotro.reader.search.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotAndHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Entries are only counted, never read, so a null placeholder is enough to create a row.
     */
    private List<Object> mObjects = new ArrayList<>();

    public HotAndHistoryAdapter() {
        mObjects.add(null);
        mObjects.add(null);
    }

    public void setFlowLayoutData(){

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Types 0 and 2 both build a TitleHolder over the same layout, and any other number,
        // including 3, falls through to a history row.
        if (type == 0) {
            return new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_text_layout, viewGroup, false));
        } else if (type == 1) {
            return new FlowLayoutHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_hot_layout, viewGroup, false));
        } else if (type == 2){
            return new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_text_layout, viewGroup, false));
        } else {
            return new HistoryItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_history_item, viewGroup, false));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each block pairs a position with the holder kind that getItemViewType assigns to it, and
        // the instanceof check keeps the cast from failing if another holder arrives.
        if (position == 0 && holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;

        }

        if (position == 1 && holder instanceof FlowLayoutHolder) {
            FlowLayoutHolder flowLayoutHolder = (FlowLayoutHolder) holder;

        }

        if (position == 2 && holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from 3 upward shares type 3, so all history rows recycle
        // HistoryItemHolder views among themselves.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        }

        return 3;
    }


    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simple_text)
        TextView simpleText;
        @BindView(R.id.right_text)
        TextView rightText;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding for this holder, which fills the
            // annotated fields or throws if an id is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    class FlowLayoutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_hot_group)
        FlowLayout searchHotGroup;

        public FlowLayoutHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class HistoryItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_item_text)
        TextView historyItemText;
        @BindView(R.id.history_item_group)
        FrameLayout historyItemGroup;

        HistoryItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
