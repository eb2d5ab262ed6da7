/*
 * Shows search results in a RecyclerView, one row per SearchBean. Each row has a cover image
 * loaded by Glide, and the book name and author are drawn with the characters that appear in the
 * search keyword colored. setList replaces the data and keyword without notifying the view, while
 * addList appends a page and announces only the inserted range. All rows share the keyword in
 * sourceText, so rows bound after either call use the newest keyword. A row tap goes to the
 * OnItemClickListener with this adapter, the tapped view and the holder's adapter position.
 */
package com.obvotro.reader.search.model;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SearchBean;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Null until setList runs; getItemCount treats null as empty, but addList needs a non-null,
     * mutable list.
     */
    private List<SearchBean> mList;
    private OnItemClickListener listener;
    private String sourceText;

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Observers are not notified here, so the caller has to refresh the RecyclerView after
     * replacing the list.
     */
    public void setList(List<SearchBean> list, String sourceText) {
        mList = list;
        this.sourceText = sourceText;
    }

    public void addList(List<SearchBean> list, String sourceText) {
        // The old count is the first inserted index: with 20 rows and 10 new items, rows 20 to 29
        // are announced.
        int start = getItemCount();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
        // The keyword changes after the insert is announced, so rows already bound keep their old
        // highlighting until they are rebound.
        this.sourceText = sourceText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item_layout, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchBean bean = mList.get(position);
        Glide.with(holder.itemView).load(bean.getCoverUrl()).into(holder.bookPicImage);
        spanString(holder.bookNameText, bean.getNovelName());
        spanString(holder.bookAuthor, bean.getAuthorName());

        holder.bookDescText.setText(bean.getContent());
        holder.labelState.setText(bean.getJoin());
        holder.labelWordNum.setText(String.valueOf(bean.getBookPursuitVolume()));
        holder.labelCategoryParent.setText(bean.getParentCategoryName());
        holder.labelCategory.setText(bean.getCategoryName());
    }

    // Highlights every character of the text that also occurs in the search keyword
    private void spanString(TextView tv, String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Each pass looks at one UTF-16 char: end moves one past start, and start then jumps to
        // end. For the text "Moon" and the keyword "on", indexes 1, 2 and 3 are colored and index
        // 0 is not.
        for (int start = 0, end = 0; end < text.length(); start = end) {
            end = start + 1;
            String origin = text.substring(start, end);
            if (sourceText.contains(origin)) {
                // contains is a case-sensitive substring test, and a new span object is created
                // for each matching char.
                style.setSpan(new ForegroundColorSpan(tv.getResources().getColor(R.color.btn_login_highlight)), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        tv.setText(style);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bookPicImage;
        TextView bookNameText;
        TextView bookAuthor;
        TextView bookDescText;
        TextView labelState;
        TextView labelWordNum;
        TextView labelCategoryParent;
        TextView labelCategory;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            bookPicImage = itemView.findViewById(R.id.book_pic_image);
            bookNameText = itemView.findViewById(R.id.book_name_text);
            bookAuthor = itemView.findViewById(R.id.author_name_text);
            bookDescText = itemView.findViewById(R.id.book_desc_text);
            labelState = itemView.findViewById(R.id.label_state);
            labelWordNum = itemView.findViewById(R.id.label_word_num);
            labelCategoryParent = itemView.findViewById(R.id.label_category_parent);
            labelCategory = itemView.findViewById(R.id.label_category);

            itemView.setOnClickListener(view -> {
                // getAdapterPosition is passed as it is; it can be RecyclerView.NO_POSITION while
                // the adapter has pending updates.
                listener.onItemClicked(SearchAdapter.this, view, getAdapterPosition());
            });
        }
    }
}
