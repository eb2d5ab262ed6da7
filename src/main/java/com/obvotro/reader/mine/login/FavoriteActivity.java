/*
 * Shows the category groups delivered by FavoritePresenter as a vertical list, each row giving a
 * group name and its categories joined on one line. The presenter is created in initPresenter and
 * calls refresh with the data. The inline adapter reads the activity's own list, which refresh
 * replaces.
 */
package com.obvotro.reader.mine.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.IFavoriteView;
import com.obvotro.reader.mine.presenter.FavoritePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的喜好: the server's category groups, each with its categories.
 */
public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements IFavoriteView {

    /**
     * Owned by the activity and read by the adapter; refresh is its only writer.
     */
    private final List<SortDataBean<List<SortSubBean>>> mGroups = new ArrayList<>();
    /**
     * Created in initView; refresh uses it, so refresh must not run before initView.
     */
    private RecyclerView.Adapter<GroupHolder> mAdapter;

    @Override
    protected void initPresenter() {
        presenter = new FavoritePresenter(this);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.favorite_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<GroupHolder>() {
            @NonNull
            @Override
            public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_group, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
                SortDataBean<List<SortSubBean>> group = mGroups.get(position);
                holder.name.setText(group.getFreetypeName());
                // Collects the category names of the group; a null sub list leaves this empty, so
                // the row shows no categories.
                List<String> names = new ArrayList<>();
                if (group.getSubSort() != null) {
                    for (SortSubBean sub : group.getSubSort()) {
                        names.add(sub.getCategoryName());
                    }
                }
                // Joins with two spaces: names A and B become "A  B".
                holder.categories.setText(TextUtils.join("  ", names));
            }

            @Override
            public int getItemCount() {
                return mGroups.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refresh(List<SortDataBean<List<SortSubBean>>> list) {
        // Replaces the contents instead of the list, because the adapter keeps reading mGroups; a
        // null list just clears the screen.
        mGroups.clear();
        if (list != null) {
            mGroups.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FavoriteActivity.class));
    }

    /**
     * Caches the two text views of a group row so binding needs no lookups.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView categories;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.favorite_group_name);
            categories = itemView.findViewById(R.id.favorite_group_items);
        }
    }
}
