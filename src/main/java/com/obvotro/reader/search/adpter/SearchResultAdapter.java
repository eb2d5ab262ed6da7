/*
 * Shows search results as book rows, each with a cover, a highlighted title and author, a
 * description and labels, and opens the book's detail page when a row is tapped. setList swaps in
 * a first page without notifying, while addList appends a later page and reports the inserted
 * range. Both record the query text that spanString uses to colour matching characters.
 * getItemCount and onBindViewHolder read mList directly, so setList must supply a list before the
 * RecyclerView asks for rows.
 */
package com.obvotro.reader.search.adpter;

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
    private List<SearchBean> mList;
    private Context mContext;
    /**
     * The query whose characters get highlighted. It is replaced on every setList call and on
     * every non-empty addList call.
     */
    private String sourceText;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list object itself is kept, so a later addList appends into the caller's list, and
     * the caller must notify the view after this call.
     */
    public void setList(List<SearchBean> list,String sourceText) {
        mList = list;
        this.sourceText = sourceText;
    }

    public void addList(List<SearchBean> list,String sourceText) {
        // The count is read before appending so that the inserted range starts at the old end. For
        // example, 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
        int count = getItemCount();
        // A null or empty page is ignored, and so is the query text passed with it.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyItemRangeInserted(count, list.size());
            this.sourceText = sourceText;

        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchBean bean = mList.get(position);
        // The cover is loaded asynchronously into the row's image view from the bean's URL.
        Glide.with(holder.itemView)
                .load(bean.getCoverUrl())
                .into(holder.bookPicImage);


        spanString(holder.bookNameText, bean.getNovelName());
        spanString(holder.bookAuthor, bean.getAuthorName());

        holder.bookDescText.setText(bean.getContent());
        holder.labelState.setText(bean.getJoin());
        holder.labelWordNum.setText(String.valueOf(bean.getBookPursuitVolume()));
        holder.labelCategoryParent.setText(bean.getParentCategoryName());
        holder.labelCategory.setText(bean.getCategoryName());

        // The bean is captured on each bind, so a tap opens the book the row shows at that moment.
        holder.itemView.setOnClickListener(
                view -> BookDetailActivity.startDetailActivity(mContext,bean.getId())
        );

    }


    /**
     * Highlights each character of text that appears anywhere in sourceText, testing one character
     * at a time rather than matching whole words. For example, "hello" with sourceText "lo"
     * colours indices 2, 3 and 4. Both strings must be non-null.
     */
    private void spanString(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            String s = text.substring(i, i + 1);
            if(sourceText.contains(s)){

                // Each matching character gets its own one-character span in the highlight colour.
                builder.setSpan(
                        new ForegroundColorSpan(textView.getResources().getColor(R.color.btn_login_highlight)),
                        i,
                        i + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                );

            }
        }
        textView.setText(builder);
    }


    @Override
    public int getItemCount() {
        return mList.size();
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
        }
    }
}
