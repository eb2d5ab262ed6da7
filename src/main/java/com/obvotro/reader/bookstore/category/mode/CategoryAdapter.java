/*
 * Shows a flat list of category names, one text row per SortSubBean, and forwards row taps to the
 * OnItemClickListener given at construction. Data arrives whole through setData, which replaces
 * the held list and redraws every row.
 */
package com.obvotro.reader.bookstore.category.mode;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    /**
     * Held by reference and null until setData is first called; getItemCount reports 0 while it is
     * null.
     */
    private List<SortSubBean> list;

    public CategoryAdapter(OnItemClickListener listener) {

        this.listener = listener;
    }

    public void setData(List<SortSubBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SortSubBean bean = list.get(position);
        // A null entry is skipped, so that row's text is not set.
        if (bean == null) return;
        holder.categoryName.setText(bean.getCategoryName());
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name);
            // Renders the name in bold by faking weight on the text paint rather than using a bold
            // typeface.
            categoryName.getPaint().setFakeBoldText(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending; the listener receives it as is.
                    if (listener != null)
                        listener.onItemClicked(CategoryAdapter.this, v, getAdapterPosition());
                }
            });
        }
    }
}
