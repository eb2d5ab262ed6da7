/*
 * Shows SearchHistory rows as a list of text items and reports the tapped text through
 * SearchHistoryInteractionListener. The list given to setSearchHistories is kept by reference, so
 * clear empties the caller's list itself and the view redraws from it. Each row inflates
 * search_history_item, and its holder gets its views through ButterKnife.
 */
package com.obvotro.reader.search.search2;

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
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {

    private List<SearchHistory> mSearchHistories;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    SearchHistoryInteractionListener mInteractionListener;

    interface SearchHistoryInteractionListener {
        void onItemClicked(String key);
    }

    public SearchHistoryAdapter() {
    }

    public void setSearchHistories(List<SearchHistory> searchHistories) {
        // Stored as given rather than copied; notifyDataSetChanged then rebinds every row.
        this.mSearchHistories = searchHistories;
        notifyDataSetChanged();
    }

    public void setInteractionListener(SearchHistoryInteractionListener listener) {
        this.mInteractionListener = listener;
    }

    @NonNull
    @Override
    public SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_history_item, parent, false);

        return new SearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryHolder holder, int position) {
        // The text is captured on each bind, so a recycled row reports its current item and not
        // the one it showed before.
        String msg = mSearchHistories.get(position).getHistory();
        holder.historyItemText.setText(msg);
        holder.itemView.setOnClickListener(v -> mInteractionListener.onItemClicked(msg));
    }

    @Override
    public int getItemCount() {
        // The list is null before the first setSearchHistories, which counts as zero rows.
        return mSearchHistories == null ? 0 : mSearchHistories.size();
    }

    public void clear() {
        // Nothing has been loaded yet, so there is nothing to clear.
        if (mSearchHistories == null) return;

        mSearchHistories.clear();
        notifyDataSetChanged();
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_item_text)
        TextView historyItemText;
        @BindView(R.id.history_item_group)
        FrameLayout historyItemGroup;

        public SearchHistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Fills historyItemText and historyItemGroup from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
