/*
 * Another callback with the same adapter, view and position arguments, declared as onItemClicked.
 */
package com.obvotro.reader.bookshelf.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener {
    void onItemClicked(RecyclerView.Adapter adapter, View view, int position);
}
