/*
 * Callback contract receiving an adapter, an item view and that item's position.
 */
package com.obvotro.reader.bookshelf.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnDeleteBookListener {
    void onDeleteBook(RecyclerView.Adapter adapter, View view, int position);
}
