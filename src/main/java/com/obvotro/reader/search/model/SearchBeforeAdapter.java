/*
 * Builds the screen shown before a search. Position 0 is the hot-words header, position 1 a
 * FlowLayout of hot words, position 2 the history header with a delete button, and positions 3
 * onward hold one row per SearchHistory. mList keeps placeholders in the three fixed slots so
 * indexes line up with positions. getItemViewType and onBindViewHolder both choose behaviour by
 * position, so they must agree. setHotList fills slot 1 and refreshes the top two rows, and
 * setHistoryList rebuilds the whole list.
 */
package com.obvotro.reader.search.model;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.historyandcollection.datasupport.SearchHistory;
import com.obvotro.reader.search.SearchPresenter;
import com.obvotro.reader.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchBeforeAdapter extends RecyclerView.Adapter {

    /**
     * Positions 0 and 2 share this type, so a header holder can be recycled from one header to the
     * other. Binding therefore resets text and visibility every time.
     */
    private static int TYPE_SIMPLE_TEXT = 0;
    private static int TYPE_SEARCH_HOT = 1;
    private static int TYPE_SEARCH_HISTORY = 3;

    private List<Object> mList = new ArrayList<>();
    private View.OnClickListener onClickListener;
    private List<String> hots;
    private List<SearchHistory> histories;
    /**
     * Static, so the hot-word rotation offset is shared by all instances and survives recreating
     * the adapter.
     */
    private static int start = 0;

    public SearchBeforeAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        initList();
    }

    /**
     * Three null placeholders give the fixed slots their positions before any data arrives, so the
     * headers and the hot row are counted from the start.
     */
    private void initList() {
        mList.add(null);
        mList.add(null);
        mList.add(null);
    }

    /**
     * Replaces the backing list without notifying. The new list needs the same three leading
     * slots, because setHotList and setHistoryList then modify it in place.
     */
    public void setList(List<Object> list) {
        mList = list;
    }

    public List<Object> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIMPLE_TEXT) {
            TextViewHolder textViewHolder = new TextViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_text_layout, parent, false));
            return textViewHolder;
        } else if (viewType == TYPE_SEARCH_HOT) {
            HotViewHolder vh = new HotViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_hot_layout, parent, false));
            return vh;
        } else {
            HistoryViewHolder historyViewHolder = new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_history_item, parent, false));
            return historyViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int recyclerPosition) {

        // The casts below work only while getItemViewType maps positions the same way as this
        // switch.
        switch (recyclerPosition) {
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.tv.setText(holder.itemView.getContext().getString(R.string.everyone_in_the_search));
                textViewHolder.tv.setVisibility(View.VISIBLE);
                // Restores the label from the layout's own text, because a holder reused from
                // position 2 has it set to the delete string.
                textViewHolder.rightTv.setText(textViewHolder.rightDefaultText);
                if (hots != null && hots.size() > SearchPresenter.HOT_SIZE_MAX) {
                    textViewHolder.rightTv.setVisibility(View.VISIBLE);
                    // Rebinding position 1 calls getAssignList again, which advances the static
                    // offset and shows the next window of hot words.
                    textViewHolder.rightTv.setOnClickListener(view -> {
                        notifyItemChanged(1);
                    });
                } else {
                    textViewHolder.rightTv.setVisibility(View.GONE);
                }
                break;
            case 1:
                FlowLayout group = ((HotViewHolder) holder).flowLayout;
                TextView child;
                if (hots != null) {
                    List<String> temp = getAssignList(hots);
                    // Cleared before filling, because a recycled or rebound holder still carries
                    // the previous words.
                    group.removeAllViews();
                    for (int i = 0; i < temp.size(); i++) {
                        child = (TextView) LayoutInflater.from(holder.itemView.getContext())
                                .inflate(R.layout.hot_text_item, group, false);
                        child.setText(temp.get(i));
                        group.addView(child);
                        // The same listener also receives the delete tap and history-row taps, so
                        // it must tell them apart by the view it gets; here that view is the
                        // word's TextView.
                        child.setOnClickListener(onClickListener);
                    }
                }
                break;
            case 2:
                TextViewHolder textViewHolder1 = (TextViewHolder) holder;
                textViewHolder1.tv.setText(holder.itemView.getContext().getString(R.string.search_history));
                textViewHolder1.rightTv.setText(R.string.delete);
                // With no history, both the header text and the delete button are hidden, so the
                // section shows nothing.
                if (histories != null && histories.size() > 0) {
                    textViewHolder1.rightTv.setVisibility(View.VISIBLE);
                    textViewHolder1.tv.setVisibility(View.VISIBLE);
                    textViewHolder1.rightTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickListener.onClick(view);
                        }
                    });
                } else {
                    textViewHolder1.rightTv.setVisibility(View.GONE);
                    textViewHolder1.tv.setVisibility(View.GONE);
                }
                break;
            default:
                // Positions from 3 hold SearchHistory objects added by setHistoryList; a null
                // entry leaves the holder as it was.
                SearchHistory history = (SearchHistory) mList.get(recyclerPosition);
                if (history == null) {
                    break;
                }
                String historyStr = history.getHistory();

                if (!TextUtils.isEmpty(historyStr)) {
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                    historyViewHolder.historyItemText.setText(historyStr);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_SIMPLE_TEXT;
            case 1:
                return TYPE_SEARCH_HOT;
            case 2:
                return TYPE_SIMPLE_TEXT;
            default:
                return TYPE_SEARCH_HISTORY;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    // Returns a rotating window of at most HOT_SIZE_MAX hot words, continuing from the last position
    private List<String> getAssignList(List<String> args) {
        // At or under the limit, the same list is returned and the offset does not move.
        if (args.size() <= SearchPresenter.HOT_SIZE_MAX) {
            return args;
        }

        List<String> resultList = new ArrayList<>();
        // start can be past the end if the list got shorter since the last call, so it is wrapped
        // back into range.
        if (start >= args.size()) {
            start = start % args.size();
        }

        // For 10 words and a limit of 6, a call starting at 0 returns indexes 0 to 5 and leaves
        // start at 6. The next call returns 6, 7, 8, 9, 0 and 1 and leaves start at 2.
        while (resultList.size() < SearchPresenter.HOT_SIZE_MAX) {
            if (start == args.size()) {
                start = 0;
            }
            resultList.add(args.get(start));
            start++;
        }
        return resultList;
    }


    public void setHotList(List<String> hots) {
        this.hots = hots;
        // Needs slot 1 to exist, which the placeholders from initList or setHistoryList provide.
        // Position 0 is refreshed too, because whether its right label shows depends on the
        // hot-word count.
        mList.set(1, hots);
        notifyItemChanged(0);
        notifyItemChanged(1);
    }

    /**
     * Rebuilds the list as the three fixed slots followed by the histories. A full refresh is
     * used because the number of history rows may have changed.
     */
    public void setHistoryList(List<SearchHistory> histories) {
        this.histories = histories;
        // The list is cleared in place, so a list given to setList or taken from getList changes
        // as well. hots goes back into slot 1 so an earlier setHotList is kept.
        mList.clear();
        mList.add(null);
        mList.add(hots);
        mList.add(null);
        if (histories == null || histories.size() == 0) {
            notifyDataSetChanged();
        } else {
            mList.addAll(histories);
            notifyDataSetChanged();
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        FrameLayout historyView;
        TextView historyItemText;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historyView = itemView.findViewById(R.id.history_item_group);
            historyItemText = itemView.findViewById(R.id.history_item_text);

            historyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag carries the row's text so the shared listener can read which history
                    // entry was tapped.
                    view.setTag(historyItemText.getText());
                    onClickListener.onClick(view);
                }
            });
        }
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        FlowLayout flowLayout;

        HotViewHolder(@NonNull View itemView) {
            super(itemView);
            this.flowLayout = itemView.findViewById(R.id.search_hot_group);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        TextView rightTv;
        CharSequence rightDefaultText;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.simple_text);
            rightTv = itemView.findViewById(R.id.right_text);
            rightDefaultText = rightTv.getText();
        }
    }
}
