/*
 * Callback contract passing the adapter, the affected item view and its adapter position.
 */
package com.obvotro.reader.bookshelf.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(RecyclerView.Adapter adapter, View view, int position);
}
