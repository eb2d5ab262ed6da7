/*
 * Shows a gender's book categories as a toggleable grid and keeps a position-to-category-id map of
 * the chosen ones. setCategories replaces the data and seeds the map from server defaults.
 * onBindViewHolder paints each cell from the map and attaches a click toggle. getChosenItems joins
 * the map's ids for the caller, and clearSelected empties the map and repaints.
 */
package com.obvotro.reader.choosegender;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.GenderCategory;

import java.util.ArrayList;
import java.util.List;

public class ChooseBooksAdapter extends RecyclerView.Adapter<ChooseBooksAdapter.ChooseBookHolder> {
    private List<GenderCategory> mCategories;
    private static final String TAG = "ChooseBooksAdapter";
    /**
     * Both colors are opaque ARGB values. A cell's text color and its selected state are always
     * set together so the two never disagree.
     */
    private final int textColorUnselected= 0xFF666666;
    private final int textColorSelected= 0xFFD53D2D;
    /**
     * Set by clearSelected; while true, bound cells not chosen since show unselected and ignore default selection,
     * and it resets once the last position is bound.
     */
    private boolean clearAll;
    //保存选中项目的位置
    private SparseArray<String> chosenItems;

    public ChooseBooksAdapter() {
        chosenItems = new SparseArray<>();
        mCategories = new ArrayList<>();
    }

    /**
     * The old selection is dropped before seeding, so a gender switch never carries over positions
     * from the previous list. A null list is accepted and shows zero cells.
     */
    public void setCategories(List<GenderCategory> categories) {
        chosenItems.clear();
        this.mCategories = categories;
        // Items flagged 1 by the server start chosen.
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.get(i).getDefaultSelection() == 1) chosenItems.put(i, categories.get(i).getCategoryId());
        }
        this.notifyDataSetChanged();
    }

    /**
     * SparseArray iterates keys in ascending order, so ids come out in list-position order. For
     * example, if positions 0 and 3 hold ids "7" and "12", the result is "7,12". With nothing
     * chosen it returns an empty string, and the comma is skipped after the last id.
     */
    String getChosenItems(){
        StringBuilder builder=new StringBuilder();
        Log.d(TAG, "getChosenItems: "+chosenItems.size());
        Log.d(TAG, "getChosenItems: "+chosenItems);
        for (int i = 0; i < chosenItems.size(); i++) {
            builder.append(chosenItems.valueAt(i));
            if (i!=chosenItems.size()-1){
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @NonNull
    @Override
    public ChooseBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseBookHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_starter_choose_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseBookHolder holder, int position) {
        GenderCategory category = mCategories.get(position);
        // A cell not in the map is drawn unselected in both branches, so clearing always shows
        // every cell as unselected.
        if (clearAll && chosenItems.get(position) == null) {
            holder.tvBookName.setTextColor(textColorUnselected);
            holder.tvBookName.setSelected(false);
            if (position == getItemCount() - 1) {
                clearAll = false;
            }
        } else {
            if (chosenItems.get(position) != null) {
                holder.tvBookName.setSelected(true);
                holder.tvBookName.setTextColor(textColorSelected);
            } else {
                holder.tvBookName.setSelected(false);
                holder.tvBookName.setTextColor(textColorUnselected);
            }
        }
        holder.tvBookName.setText(category.getCategoryName());
        // The lambda captures this bind's position and category. The click updates the map and
        // this holder's view directly without notifying the adapter, so only the tapped cell
        // repaints.
        holder.itemView.setOnClickListener(view -> {
                    if (chosenItems.get(position) != null) {
                        chosenItems.remove(position);
                        holder.tvBookName.setTextColor(textColorUnselected);
                        holder.tvBookName.setSelected(false);
                    } else {
                        chosenItems.put(position, category.getCategoryId());
                        holder.tvBookName.setSelected(true);
                        holder.tvBookName.setTextColor(textColorSelected);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        // Guards against setCategories(null), which would otherwise make the count call throw.
        return mCategories == null ? 0 : mCategories.size();
    }

    /**
     * The map is emptied before notifyDataSetChanged, so the rebind that follows finds no chosen
     * positions.
     */
    public void clearSelected() {
        this.clearAll = true;
        chosenItems.clear();
        notifyDataSetChanged();
    }

    class ChooseBookHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_book_name)
        TextView tvBookName;

        ChooseBookHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
