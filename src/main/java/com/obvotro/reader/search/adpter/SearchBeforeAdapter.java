/*
 * Drives the search screen shown before a query is typed. Row 0 is the "everyone is searching"
 * title, row 1 a flow layout of hot words, row 2 the history title with a delete action, and rows
 * from 3 onward are saved history entries. mList holds one object per row, with null placeholders
 * for the title rows, and getItemViewType picks the row kind by position alone. setHotList and
 * setHistoryList replace the data and notify the view. onBindViewHolder then reads hots, histories
 * and isChangeHotList to decide whether the hot row keeps its current words or takes the next
 * batch. Word and history taps go to the shared click listener given to the constructor, while the
 * change and delete actions also reach the interaction listener.
 */
package com.obvotro.reader.search.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.search.SearchPresenter;
import com.obvotro.reader.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、热门搜索可换一组
 */
public class SearchBeforeAdapter extends RecyclerView.Adapter {

    // 数据集合
    private List<Object> mList = new ArrayList<>();
    // 热门词汇
    private List<String> hots;
    // 热门词汇当前可用集合
    private List<String> mAssignList;
    // 搜索历史列表
    private List<SearchHistory> histories;
    /**
     * Receives taps on hot words, on history rows and on the delete action. History rows put their
     * text into the view's tag before calling it.
     */
    private View.OnClickListener onClickListener;
    private SearchBeforeInteractionListener mInteractionListener;
    /**
     * Set when the next bind of row 1 should pick a fresh batch. Every bind of row 1 that has hot
     * words resets it to false.
     */
    private boolean isChangeHotList;
    /**
     * Because this is static, the rotation offset into the hot words is shared by every adapter
     * instance and carries over to a new adapter.
     */
    private static int start = 0;
    /**
     * Type 2 has no constant; getItemViewType returns it as a literal for the history title row.
     */
    private static int TYPE_SIMPLE_TEXT = 0;
    private static int TYPE_SEARCH_HOT = 1;
    private static int TYPE_SEARCH_HISTORY = 3;

    public interface SearchBeforeInteractionListener {
        void onChangeClicked();

        void onDeleteClicked();
    }

    /**
     * Must be set before the change or delete actions are tapped, because their handlers call it
     * directly.
     */
    public void setInteractionListener(SearchBeforeInteractionListener listener) {
        mInteractionListener = listener;
    }

    public SearchBeforeAdapter(View.OnClickListener listener) {
        onClickListener = listener;
        initList();
    }


    /**
     * Three null placeholders make rows 0 to 2 exist before any data arrives, so the title rows
     * can bind at once.
     */
    private void initList() {
        mList.add(null);
        mList.add(null);
        mList.add(null);
    }

    /**
     * Replaces the list without notifying. The new list must keep the same row order, because
     * positions 0 to 2 are bound as fixed rows, and a null list yields zero rows.
     */
    public void setList(List<Object> objects) {
        mList = objects;
    }

    public List<Object> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must match getItemViewType: types 0 and 2 share TextViewHolder, and any other type
        // becomes a history row.
        if (viewType == 0) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text_layout, parent, false));
        } else if (viewType == 1) {
            return new HotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hot_layout, parent, false));
        } else if (viewType == 2) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text_layout, parent, false));
        }else{
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binding switches on position rather than view type and casts the holder directly, so it
        // relies on getItemViewType having given each of these positions the matching holder.
        switch (position){
            case 0:
                TextViewHolder tvHolder = (TextViewHolder) holder;
                tvHolder.tv.setText(holder.itemView.getContext().getString(R.string.everyone_in_the_search));
                // By default a tap here asks the interaction listener for a new set of hot words.
                tvHolder.rightTv.setOnClickListener(
                        v -> {
                            isChangeHotList = true;
                            mInteractionListener.onChangeClicked();
                        }
                );
                // 热门词汇超过默认个数，显示换一批
                if(hots != null && hots.size()>SearchPresenter.HOT_SIZE_MAX){
                    // When there are more hot words than one batch holds, the right text is shown
                    // and the handler above is replaced. A tap then rotates the words locally, by
                    // flagging a change and rebinding row 1, without calling the interaction
                    // listener.
                    tvHolder.rightTv.setVisibility(View.VISIBLE);
                    tvHolder.rightTv.setOnClickListener(
                            v -> {
                                isChangeHotList = true;
                                notifyItemChanged(1);
                            }
                    );
                }
                break;
            case 1: // 热门搜索

                FlowLayout hotView = ((HotViewHolder) holder).flowLayout;
                // With no hot words the flow layout is left as it was, and the flag is not reset.
                if (hots != null) {
                    hotView.removeAllViews();

                    // 未换一批且已有当前词汇时，沿用当前词汇重新添加View
                    if ((!isChangeHotList && mAssignList != null)) {

                        for (int i = 0; i < mAssignList.size(); i++) {
                            TextView textView =  (TextView) LayoutInflater
                                    .from(holder.itemView.getContext())
                                    .inflate(R.layout.hot_text_item, hotView, false);
                            textView.setText(mAssignList.get(i));
                            hotView.addView(textView);
                            // Each word view passes itself to the shared listener, so the tapped
                            // word is available as that TextView's text.
                            textView.setOnClickListener(onClickListener);
                        }

                        isChangeHotList = false;

                    } else {
                        // On a change request or the first bind, the next batch comes from
                        // getAssignList, which advances the shared offset.
                        mAssignList = getAssignList(hots);
                        for (int i = 0; i < mAssignList.size(); i++) {

                            TextView textView =  (TextView) LayoutInflater
                                    .from(holder.itemView.getContext())
                                    .inflate(R.layout.hot_text_item, hotView, false);
                            textView.setText(mAssignList.get(i));
                            hotView.addView(textView);
                            textView.setOnClickListener(onClickListener);
                        }

                        isChangeHotList = false;
                    }
                }
                break;
            case 2: // 搜索历史标题

                TextViewHolder historyTvHolder = (TextViewHolder) holder;
                historyTvHolder.tv.setText(holder.itemView.getContext().getString(R.string.search_history));
                historyTvHolder.rightTv.setText(R.string.delete);

                // The title and the delete action show only when at least one history entry
                // exists; otherwise both are set to GONE, so the row takes no space.
                if(histories != null && histories.size()>0){
                    historyTvHolder.rightTv.setVisibility(View.VISIBLE);
                    historyTvHolder.tv.setVisibility(View.VISIBLE);
                    historyTvHolder.rightTv.setOnClickListener(
                            v -> {
                                // The interaction listener is told first, then the delete view
                                // itself is passed on to the shared click listener.
                                mInteractionListener.onDeleteClicked();
                                onClickListener.onClick(v);
                            }
                    );
                }else{
                    historyTvHolder.rightTv.setVisibility(View.GONE);
                    historyTvHolder.tv.setVisibility(View.GONE);
                }

                break;
            default: // 搜索历史
                // Rows from 3 onward map one to one onto mList entries, which setHistoryList fills
                // with SearchHistory objects after the three header slots.
                SearchHistory history = (SearchHistory) mList.get(position);
                if(history == null)
                    return;
                String text = history.getHistory();
                // Empty history text leaves the view's current text unchanged.
                if(!TextUtils.isEmpty(text)){
                    ((HistoryViewHolder)holder).historyItemText.setText(text);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * 从全部热门词汇中选取当前显示的词汇
     */
    private List<String> getAssignList(List<String> list) {

        // A list no longer than one batch is shown whole and leaves the offset untouched.
        if (list.size() <= SearchPresenter.HOT_SIZE_MAX) return list;

        List<String> tmp = new ArrayList<>();

        // Brings an offset left over from a longer list back into range.
        if (start >= list.size()) {
            start %= list.size();
        }

        // Fills one batch by walking forward from the shared offset and wrapping at the end. For
        // example, if HOT_SIZE_MAX were 6 with 10 words and start at 8, the loop takes indices 8,
        // 9, 0, 1, 2 and 3, leaving start at 4 for the next call.
        while (tmp.size() < SearchPresenter.HOT_SIZE_MAX) {
            if (start == list.size()) start = 0;
            tmp.add(list.get(start));
            start++;
        }
        return tmp;
    }


    /**
     * Stores the full hot list as row 1's entry and forces a fresh batch when row 1 rebinds. mList
     * must already have at least two entries for the set call.
     */
    public void setHotList(List<String> list) {
        hots = list;
        mList.set(1,hots);
        isChangeHotList = true;
        notifyItemChanged(1);
    }


    public void setHistoryList(List<SearchHistory> list){
        histories = list;
        // Rebuilds the rows from scratch in fixed order and carries the current hot words into
        // slot 1. isChangeHotList is set, so the hot row also moves to the next batch on this
        // refresh.
        mList.clear();
        // 1、普通型存储"每个人都在搜"
        // 2、热门词汇
        // 3、普通型存储"搜索历史"
        // 4、搜索历史
        mList.add(null);
        mList.add(hots);
        mList.add(null);
        isChangeHotList = true;
        // Both branches refresh every row; an empty or null history just leaves the list at its
        // three header rows.
        if(histories == null || histories.size() == 0){
            notifyDataSetChanged();
        }else{
            mList.addAll(histories);
            // Refreshes all rows, since history rows may have been added or removed.
            notifyDataSetChanged();
        }

    }


    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_SIMPLE_TEXT;
        }else if(position == 1){
            return TYPE_SEARCH_HOT;
        }else if(position == 2){
            return 2;
        }else{
            return TYPE_SEARCH_HISTORY;
        }

    }


    /**
     * =======================================================
     * 根据ID找到ViewHolder
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * In row 0 the right text is the change action, and in row 2 it is the delete action.
         */
        TextView tv;
        TextView rightTv;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.simple_text);
            rightTv = itemView.findViewById(R.id.right_text);
        }
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        FlowLayout flowLayout;

        HotViewHolder(@NonNull View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.search_hot_group);
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        FrameLayout historyView;
        TextView historyItemText;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historyView = itemView.findViewById(R.id.history_item_group);
            historyItemText = itemView.findViewById(R.id.history_item_text);
            // The listener is attached once per holder but reads historyItemText at tap time, so
            // it always sends whatever text is currently bound, even after the holder is recycled.
            historyView.setOnClickListener(
                    v -> {
                        v.setTag(historyItemText.getText());
                        onClickListener.onClick(v);
                    }
            );
        }
    }
}
