/*
 * Lists the VIP privileges fetched from the VIP repository, each row showing the privilege's icon
 * name and a description picked from a string array by the privilege id. The fetch runs on the io
 * scheduler and delivers on the main thread, where it refills the shared list and refreshes the
 * adapter. onDestroy disposes the subscription, so a late result is dropped.
 */
package com.obvotro.reader.mine.vipcenter.VipPrivilegeDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.vip.model.VipPrivilege;
import com.obvotro.reader.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权: each privilege of the server with its name and what it gives.
 */
public class VipPrivilegeDetailActivity extends AppCompatActivity {

    /**
     * Backing list of the adapter; it is changed only in the main-thread callback, which is the
     * same thread the adapter reads it on.
     */
    private final List<VipPrivilege> mPrivileges = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipPrivilegeDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_privilege_detail);
        ((TextView) findViewById(R.id.title_text)).setText("会员特权");
        // Loaded once here and captured by the adapter; entry i is used for the privilege whose id
        // is i + 1.
        String[] descriptions = getResources().getStringArray(R.array.vip_privilege_descriptions);
        RecyclerView recyclerView = findViewById(R.id.privilege_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_vip_privilege_detail, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                VipPrivilege privilege = mPrivileges.get(position);
                int id = privilege.getId();
                holder.name.setText(privilege.getIconName());
                // Ids are 1-based into the array: with 5 descriptions, id 3 shows descriptions[2],
                // while id 0 or id 6 falls outside and shows an empty text instead of throwing.
                holder.description.setText(id >= 1 && id <= descriptions.length ? descriptions[id - 1] : "");
            }

            @Override
            public int getItemCount() {
                return mPrivileges.size();
            }
        };
        recyclerView.setAdapter(adapter);
        mDisposable.add(Injection.provideVIPRepository().getVipPrivilegeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clearing first makes a result replace the list rather than append to it; a
                    // null result leaves the list empty.
                    mPrivileges.clear();
                    if (list != null) {
                        mPrivileges.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }, ErrorUtils::showError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops a result still in flight, so the callback does not touch the adapter of
        // a destroyed activity.
        mDisposable.dispose();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;

        Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_privilege_detail_name);
            description = itemView.findViewById(R.id.tv_privilege_detail_desc);
        }
    }
}
