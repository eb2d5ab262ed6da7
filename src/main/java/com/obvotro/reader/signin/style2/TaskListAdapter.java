/*
 * Shows one section per task group of the sign-in data, each with a title and a nested vertical
 * list. Binding a section gives its list a new TaskAdapter built from that group's details and
 * type, with the sign-in activity as its interaction listener. setActivityBeans replaces the whole
 * data set.
 */
package com.obvotro.reader.signin.style2;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One section per task type (签到任务 / 限时任务 / 日常任务): its title and a TaskAdapter of its tasks,
 * whose buttons report to the sign-in screen.
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.SectionHolder> {

    private final SignIn2Activity mActivity;
    private List<SignInInfo2.UserActivityBean> mActivityBeans = new ArrayList<>();

    public TaskListAdapter(SignIn2Activity activity) {
        mActivity = activity;
    }

    public void setActivityBeans(List<SignInInfo2.UserActivityBean> activityBeans) {
        // The caller's list is stored as is, not copied; null becomes an empty list, so
        // getItemCount and onBindViewHolder always have a list to read.
        mActivityBeans = activityBeans == null ? new ArrayList<>() : activityBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(ViewHelper.createView(parent, R.layout.recycler_item_task_section));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        SignInInfo2.UserActivityBean bean = mActivityBeans.get(position);
        holder.tvActivityType.setText(bean.getActivityType());
        // A recycled section gets a fresh TaskAdapter on every bind, so no task rows from the
        // section it showed before carry over.
        TaskAdapter taskAdapter = new TaskAdapter(bean.getActivityDetail(), bean.getActivityType());
        taskAdapter.setInteractionListener(mActivity);
        holder.rvTask.setAdapter(taskAdapter);
    }

    @Override
    public int getItemCount() {
        return mActivityBeans.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        final TextView tvActivityType;
        final RecyclerView rvTask;

        SectionHolder(@NonNull View itemView) {
            super(itemView);
            tvActivityType = itemView.findViewById(R.id.tv_activity_type);
            rvTask = itemView.findViewById(R.id.rv_task);
            rvTask.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Turning off nested scrolling keeps the inner list from dispatching nested scroll
            // events to the outer list.
            rvTask.setNestedScrollingEnabled(false);
        }
    }
}
