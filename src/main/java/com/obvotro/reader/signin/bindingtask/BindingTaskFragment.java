/*
 * Lists the user's binding tasks, with a status button on each row. initPresenter creates the
 * presenter and initView gives the list a vertical layout. initData asks the presenter to load,
 * and the presenter hands the loaded list back through setTasks, which builds a fresh adapter for
 * it. The progress, content, error and empty callbacks do nothing, so a failed load leaves the
 * list as it was.
 */
package com.obvotro.reader.signin.bindingtask;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseFragment;
import com.obvotro.reader.data.signin.model.BindingTask;

import java.util.List;

public class BindingTaskFragment extends ObvotroBaseFragment<BindingTaskPresenter> implements BindingTaskView {
    private static final String TAG = "BindingTaskFragment";


    /**
     * The arguments are an empty bundle, and nothing here reads from them.
     */
    public static BindingTaskFragment newInstance() {
        Bundle args = new Bundle();
        BindingTaskFragment fragment = new BindingTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BindingTaskPresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        mPresenter.loadBingTask();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void setTasks(List<BindingTask> tasks) {
        Log.d(TAG, "setTasks: " + tasks.size());
        // Each call creates a new adapter over the given list and replaces the previous one, so
        // the whole list is rebound.
        BingingTaskAdapter bingingTaskAdapter = new BingingTaskAdapter(R.layout.recycler_item_sign_in_binding_task, tasks);
        recyclerView.setAdapter(bingingTaskAdapter);

    }

    public class BingingTaskAdapter extends BaseQuickAdapter<BindingTask, BaseViewHolder> {

        public BingingTaskAdapter(int layoutResId, List<BindingTask> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BindingTask item) {


            helper.setText(R.id.tv_task_info, item.getTaskName());

            // 0: to do, 1: reward claimable, 2: done
            if (Integer.valueOf(item.getTaskStatus()) == 0) {
                helper.setText(R.id.tv_sign_status, "去完成");
                helper.setTextColor(R.id.tv_sign_status, Color.RED);
                helper.setBackgroundRes(R.id.tv_sign_status, R.drawable.bg_sign_in_red_hollow_button);
            }

            if (Integer.valueOf(item.getTaskStatus()) == 1) {

                helper.setText(R.id.tv_sign_status, "领取");
                helper.setTextColor(R.id.tv_sign_status, Color.WHITE);
                helper.setBackgroundRes(R.id.tv_sign_status, R.drawable.bg_sign_in_red_solid_button);
            }
            if (Integer.valueOf(item.getTaskStatus()) == 2) {
                helper.setText(R.id.tv_sign_status, "已完成");
                // Done tasks use a grey text colour read from the fragment's resources.
                helper.setTextColor(R.id.tv_sign_status, getResources().getColor(R.color.CCCCCC));
                helper.setBackgroundRes(R.id.tv_sign_status, R.drawable.bg_sign_in_light_hollow_button);
            }


        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showEmpty() {

    }


    @Override
    protected int getLayoutId() {
        // This layout must contain the recyclerView id that the bound field expects.
        return R.layout.recycler_view;
    }
}
