/*
 * Feeds one RecyclerView list that shows sign-in tasks, then a single header line, then the
 * sign-in rules. The constructor flattens both bean lists and a header string into mList.
 * getItemViewType maps each entry's class to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the same entry back by holder class. Task rows
 * report taps on their status button through OnTaskInteractionListener, which must be set before
 * any tap.
 */
package com.obvotro.reader.signin.style1;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.data.signin.model.SignInInfo;

import java.util.ArrayList;
import java.util.List;

public class SignInRuleAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SignInAdapter";
    /**
     * View type for UserSignTaskBean entries. SignInRuleBean entries get 1, and anything else,
     * meaning the header string, gets -1.
     */
    private static final int sign_task = 0;
    private static final int sign_in_rule = 1;
    private OnTaskInteractionListener mInteractionListener;
    /**
     * Holds mixed entry types in display order. For example, 2 tasks and 3 rules give task, task,
     * header, rule, rule, rule, so positions 0-1 bind task holders, position 2 the header and
     * positions 3-5 rule holders.
     */
    private List<Object> mList = new ArrayList<>();

    public interface OnTaskInteractionListener {
        void onReceiveClicked(String mUserTaskBeanDatasId);

        void onToCompleteClicked();
    }

    /**
     * Copies the elements of both lists into mList, so later changes to the passed lists are not
     * shown, and a null list makes addAll throw NullPointerException. The header is added even
     * when both lists are empty, which gives an item count of 1.
     */
    public SignInRuleAdapter(List<SignInInfo.UserSignTaskBean> signList, List<SignInInfo.SignInRuleBean> ruleList) {
        mList.addAll(signList);
        mList.add("签到规则");
        mList.addAll(ruleList);
    }

    public void setInteractionListener(OnTaskInteractionListener mInteractionListener) {
        this.mInteractionListener = mInteractionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        if (viewType == sign_task) {
            holder = new SinInTaskHolder(inflater.inflate(R.layout.recycler_item_sign_in_task_item, parent, false));
        } else if (viewType == sign_in_rule) {
            View v = inflater.inflate(R.layout.recycler_item_sign_in_rule, parent, false);
            holder = new SinInRuleHolder(v);
        } else {
            // The header row reuses the rule layout. The margins are in pixels and are set on the
            // layout params that inflate built from the RecyclerView parent; those params extend
            // MarginLayoutParams, so the cast holds.
            View v = inflater.inflate(R.layout.recycler_item_sign_in_rule, parent, false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
            holder = new DefaultHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The holder class decides which bean type mList.get(i) is cast to. It was chosen in
        // onCreateViewHolder from getItemViewType at the same position.
        if (holder instanceof SinInTaskHolder) {
            final SignInInfo.UserSignTaskBean info = (SignInInfo.UserSignTaskBean) mList.get(i);
            SinInTaskHolder mSinInTaskHolder = (SinInTaskHolder) holder;
            mSinInTaskHolder.tvRuleInfo.setText(info.getTaskDesc());
            // Statuses 0, 1 and 2 each set the text, colour and background. A status 0 row calls
            // the listener when it is tapped.
            mSinInTaskHolder.tvSignStatus.setOnClickListener(null);
            // A status outside 0, 1 and 2 matches no branch, so the row keeps the text and
            // background from whatever entry this recycled holder showed before.
            if (Integer.valueOf(info.getTaskStatus()) == 0) {
                mSinInTaskHolder.tvSignStatus.setText("未完成");
                mSinInTaskHolder.tvSignStatus.setTextColor(Color.RED);
                mSinInTaskHolder.tvSignStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                mSinInTaskHolder.tvSignStatus.setOnClickListener(v -> {
                    // mInteractionListener is read at tap time, so it must be set by then or the
                    // tap throws NullPointerException.
                    mInteractionListener.onToCompleteClicked();
                });
            }
            if (Integer.valueOf(info.getTaskStatus()) == 1) {
                mSinInTaskHolder.tvSignStatus.setText("领取");
                mSinInTaskHolder.tvSignStatus.setTextColor(Color.WHITE);
                mSinInTaskHolder.tvSignStatus.setBackgroundResource(R.drawable.bg_sign_in_red_solid_button);
                mSinInTaskHolder.tvSignStatus.setOnClickListener(v -> {
                    // info is captured per bind, so the id sent is that of the task shown in this
                    // row when it was bound.
                    mInteractionListener.onReceiveClicked(info.getTaskId());
                });
            }
            if (Integer.valueOf(info.getTaskStatus()) == 2) {
                mSinInTaskHolder.tvSignStatus.setText("已完成");
                mSinInTaskHolder.tvSignStatus.setTextColor(ObvoTroApplication.getRSApplication().getResources().getColor(R.color.CCCCCC));
                mSinInTaskHolder.tvSignStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
            }
        }
        if (holder instanceof SinInRuleHolder) {
            SignInInfo.SignInRuleBean info = (SignInInfo.SignInRuleBean) mList.get(i);
            SinInRuleHolder mSinInRuleHolder = (SinInRuleHolder) holder;
            mSinInRuleHolder.tvSignInRule.setText(info.getRuleDesc());
        }
        if (holder instanceof DefaultHolder) {
            // Only the header string reaches this holder, because it alone gets view type -1.
            String text = (String) mList.get(i);
            DefaultHolder mDefaultHolder = (DefaultHolder) holder;
            mDefaultHolder.tvSignInRule.setText(text);
            mDefaultHolder.tvSignInRule.setTextColor(ObvoTroApplication.getRSApplication().getResources().getColor(R.color.CCCCCC));
            // The size of 15 is in scaled pixels, so it follows the user's font size setting.
            mDefaultHolder.tvSignInRule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the header.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = mList.get(position);
        if (obj instanceof SignInInfo.UserSignTaskBean) {
            return sign_task;
        } else if (obj instanceof SignInInfo.SignInRuleBean) {
            return sign_in_rule;
        }
        return -1;
    }

    static class SinInTaskHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rule_info)
        TextView tvRuleInfo;
        @BindView(R.id.tv_sign_status)
        TextView tvSignStatus;

        public SinInTaskHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SinInRuleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sign_in_rule)
        TextView tvSignInRule;

        public SinInRuleHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sign_in_rule)
        TextView tvSignInRule;

        public DefaultHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
