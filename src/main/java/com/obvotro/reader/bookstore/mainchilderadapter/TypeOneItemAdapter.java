/*
 * Declares a RecyclerView adapter with its own view holder type; getItemCount reports zero items,
 * so RecyclerView never asks it to create or bind a holder.
 */
package com.obvotro.reader.bookstore.mainchilderadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class TypeOneItemAdapter extends RecyclerView.Adapter<TypeOneItemAdapter.TypeOneItemHolder>{
    //初始化holder
    @NonNull
    @Override
    public TypeOneItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    //绑定holder
    @Override
    public void onBindViewHolder(@NonNull TypeOneItemHolder holder, int position) {

    }

    //控制Item条目数
    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * The holder only hands its item view to RecyclerView.ViewHolder and keeps no references to
     * child views.
     */
    class TypeOneItemHolder extends RecyclerView.ViewHolder{

        public TypeOneItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
