/*
 * A RecyclerView adapter for sign-in tasks that reports zero items. A RecyclerView using it
 * therefore never calls onCreateViewHolder or onBindViewHolder and shows no rows.
 */
package com.obvotro.reader.signin;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SignInTaskAdapter extends RecyclerView.Adapter<SignInTaskAdapter.TaskHolder> {
    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class TaskHolder extends RecyclerView.ViewHolder {
        public TaskHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
