/*
 * Feeds search hits into a RecyclerView. setList replaces the rows and the keyword, and addList
 * appends a page and keeps the newer keyword. onBindViewHolder fills each row and colours the
 * characters of the book name and author that occur in the keyword. The list passed to setList is
 * kept by reference, so addList and clear also change the caller's list. Tapping a row opens the
 * book detail screen for that hit's id.
 */
package com.obvotro.reader.search.search2;

import android.content.Context;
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
import com.obvotro.reader.bookdetail.view.BookDetailActivity;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private static final String TAG = "SearchResultAdapter-App";
    /**
     * Null until setList runs; getItemCount treats null as zero rows.
     */
    private List<SearchBean> mList;
    /**
     * Keyword from the latest load. spanString tests every character against it, so it must be set
     * before any row binds.
     */
    private String sourceText;
    private Context mContext;


    public SearchResultAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 替换整个List
     */
    public void setList(List<SearchBean> list, String word) {
        this.mList = list;
        this.sourceText = word;
        notifyDataSetChanged();
    }

    /**
     * 加载更多使用
     */
    public void addList(List<SearchBean> list, String word) {
        // The old size is where the insertion starts: with 20 rows and a page of 10, rows 20 to 29
        // are announced as inserted.
        int count = getItemCount();
        // A null or empty page changes nothing, not even the keyword.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyItemRangeInserted(count, list.size());
            this.sourceText = word;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_layout, parent, false));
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
        // The lambda captures this row's bean, so each bind gives a recycled holder a fresh
        // listener for its new item.
        holder.itemView.setOnClickListener(v -> {
            BookDetailActivity.startDetailActivity(mContext, bean.getId());
        });
    }

    /**
     * 关键字高亮显示
     */
    private void spanString(TextView textView, String source) {
        // Highlights character by character, not by substring. With keyword "三体" and name "三国",
        // the first character is coloured even though the words differ. Each match gets its own
        // one-character span.
        SpannableStringBuilder sb = new SpannableStringBuilder(source);
        for (int i = 0; i < source.length(); i++) {
            String s = source.substring(i, i + 1);
            if (sourceText.contains(s)) {
                sb.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.btn_login_highlight)), i, i + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(sb);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 清空
     */
    public void clear() {
        // Empties the same list instance in place and tells the view the rows are gone.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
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
        }
    }
}
