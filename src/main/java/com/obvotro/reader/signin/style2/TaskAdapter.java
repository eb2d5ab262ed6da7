/*
 * Renders one list of sign-in page tasks, where a single type string given at construction picks
 * the row layout and binding rules for every row. onCreateViewHolder chooses the holder from that
 * string. onBindViewHolder fills it from the task bean at the position, styles the status button
 * by status code and sends taps to OnTaskInteractionListener. Time-limited rows also run a
 * one-second CountDownTimer that each holder keeps so a rebind can cancel it.
 * setInteractionListener must run before binding, since it supplies the listener, the Activity and
 * the 50dp width.
 */
package com.obvotro.reader.signin.style2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.activity.limitedrecharge.LimitedRechargeActivity;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.utils.TimeUtil;
import com.obvotro.reader.utils.ViewHelper;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {
    private static final String TAG ="TaskAdapter-App";

    /**
     * Fifty dp in pixels for the current screen. It stays 0 until setInteractionListener runs, and
     * it is applied only to the status button of a sign-in task in state 1.
     */
    private float mDp50;
    /**
     * One row per task. The reference is stored as passed, so the caller's later changes to the
     * list show up once the adapter is notified. A null list gives zero rows.
     */
    private final List<SignInInfo2.UserActivityBean.ActivityDetailBean> mActivityDetail;
    /**
     * One of the sign-in, time-limited or daily type strings, compared in both onCreateViewHolder
     * and onBindViewHolder. It applies to every row and must not be null, because equals is called
     * on it.
     */
    private String mType;
    private OnTaskInteractionListener mInteractionListener;
    /**
     * The listener itself cast to an Activity. It is used to convert dp and to start
     * LimitedRechargeActivity.
     */
    private Activity mActivity;

    public TaskAdapter(List<SignInInfo2.UserActivityBean.ActivityDetailBean> activityDetail, String type) {
        this.mActivityDetail = activityDetail;
        this.mType = type;
    }

    /**
     * Must receive an Activity that implements the interface, or the cast throws
     * ClassCastException. Call it before the first bind, because it also computes mDp50 and every
     * click handler calls through mInteractionListener.
     */
    public void setInteractionListener(OnTaskInteractionListener interactionListener) {
        mInteractionListener = interactionListener;
        this.mActivity = (Activity) interactionListener;
        mDp50 = ScreenUtils.convertDpToPixel(50, mActivity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mType.equals("签到任务")){
            return new SignInHolder(ViewHelper.createView(parent, R.layout.recycler_item_sign_in_task_item));
        }else if (mType.equals("限时任务")){
            return new TimeLimitedHolder(ViewHelper.createView(parent, R.layout.recycler_item_time_limited_item));
        }else if (mType.equals("日常任务")){
            return new SignInHolder(ViewHelper.createView(parent, R.layout.recycler_item_sign_in_task_item));
        }

        // Any other type gets an empty View in a DefaultHolder. No branch of onBindViewHolder
        // matches it, so the row stays blank.
        return new DefaultHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // statusCode is read once here to style the row. The state 3 and 4 click handlers read the
        // bean again when tapped.
        final SignInInfo2.UserActivityBean.ActivityDetailBean activityDetailBean = mActivityDetail.get(position);
        final int statusCode = activityDetailBean.getStatusCode();

        // Each branch checks both mType and the holder class, so a holder of another class is left
        // untouched rather than cast.
        if (mType.equals("签到任务") && holder instanceof SignInHolder){
            SignInHolder signInHolder = (SignInHolder) holder;
            signInHolder.tvRuleInfo.setText(activityDetailBean.getTaskDesc());
            signInHolder.tvTaskStatus.setText(activityDetailBean.getTaskStatus());
            // statusCode picks the colour and background. Only 1 (receive), 3 and 4 attach click
            // listeners. A code outside 0–5 leaves the colour and background as they were.
            signInHolder.tvTaskStatus.setOnClickListener(null);
            switch (statusCode){
                case 0:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    break;
                case 1:
                    signInHolder.tvTaskStatus.setTextColor(Color.WHITE);
                    // Sets the status button to mDp50 pixels wide. That width is 0 if
                    // setInteractionListener has not run yet.
                    signInHolder.tvTaskStatus.getLayoutParams().width = (int) mDp50;
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_solid_button);
                    signInHolder.tvTaskStatus.setOnClickListener(view -> {
                        mInteractionListener.onReceiveClicked(activityDetailBean.getTaskId());
                    });
                    break;
                case 2:
                    signInHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
                case 3:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    //参与活动
                    signInHolder.tvTaskStatus.setOnClickListener(v -> {
                        // Both values are read from the bean at tap time, not taken from the
                        // statusCode read at bind time.
                        String taskCode = activityDetailBean.getTaskCode();
                        int statusCodeTemp = activityDetailBean.getStatusCode();
                        mInteractionListener.onJoinClicked(taskCode, statusCodeTemp);
                    });
                    break;
                case 4:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    //马上去完成
                    signInHolder.tvTaskStatus.setOnClickListener(v -> {
                        mInteractionListener.onJoinClicked(activityDetailBean.getTaskCode(), activityDetailBean.getStatusCode());
                    });
                    break;
                case 5:
                    signInHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
            }
        }
        if (mType.equals("限时任务") && holder instanceof TimeLimitedHolder) {
            TimeLimitedHolder timeLimitedHolder = (TimeLimitedHolder) holder;
            timeLimitedHolder.tvActivityName.setText(activityDetailBean.getTaskDesc());

            // Seconds left when this row is bound. The same value is passed to
            // LimitedRechargeActivity on a tap in state 3.
            final int activityCountDown = activityDetailBean.getActivityCountDown();
            // A recycled holder may still carry the timer from its previous row. Cancelling it
            // first stops that timer from writing an old countdown into these views.
            if (timeLimitedHolder.countDownTimer != null){
                timeLimitedHolder.countDownTimer.cancel();
                timeLimitedHolder.countDownTimer = null;
            }
            // Zero or a negative count hides the container and creates no timer.
            if (activityCountDown > 0){
                timeLimitedHolder.llCountdownContainer.setVisibility(View.VISIBLE);
                // The duration is activityCountDown seconds times 1000 ms, with a tick each
                // second. The product is computed as an int, so counts above 2,147,483 seconds
                // overflow before reaching the long parameter. The new timer also replaces the
                // adapter-wide mTimer.
                mTimer= new CountDownTimer(activityCountDown * 1000, 1000) {
                    // Last strings written to each field. They start empty so the first tick
                    // writes all three; later ticks set a TextView only when its part differs, so
                    // the hour text changes only when the hour string does.
                    String mHour = "";
                    String mMinute = "";
                    String mSecond = "";

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String allHour = TimeUtil.getAllHour(millisUntilFinished);
                        String stringMinute = TimeUtil.getStringMinute(millisUntilFinished);
                        String stringSecond = TimeUtil.getStringSecond(millisUntilFinished);
                        if (!mHour.equals(allHour)) {
                            mHour = allHour;
                            timeLimitedHolder.tvHour.setText(allHour + "时");
                        }
                        if (!mMinute.equals(stringMinute)) {
                            mMinute = stringMinute;
                            timeLimitedHolder.tvMinute.setText(stringMinute + "分");
                        }
                        if (!mSecond.equals(stringSecond)) {
                            mSecond = stringSecond;
                            timeLimitedHolder.tvSecond.setText(stringSecond + "秒");
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
            } else {
                timeLimitedHolder.llCountdownContainer.setVisibility(View.GONE);
            }

            // mTimer was just assigned when the count is positive. With a non-positive count it
            // may still hold another row's timer, and the count check keeps that timer from being
            // restarted or attached here.
            if(null != mTimer && activityCountDown > 0){
                mTimer.start();
                // Kept on the holder so the next bind of this holder can cancel it.
                timeLimitedHolder.countDownTimer = mTimer;
            }

            timeLimitedHolder.tvTaskStatus.setText(activityDetailBean.getTaskStatus());
            // The fire icon is visible for identity 1 and hidden otherwise.
            if (activityDetailBean.getActivityIdentity() == 1){
                timeLimitedHolder.ivFire.setVisibility(View.VISIBLE);
            } else {
                timeLimitedHolder.ivFire.setVisibility(View.GONE);
            }
            // Cleared first so a recycled holder cannot keep a click action from its previous
            // row's state.
            timeLimitedHolder.tvTaskStatus.setOnClickListener(null);
            switch (statusCode){
                case 0:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.RED);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    break;
                // Unlike the sign-in branch, state 1 here leaves the button width unchanged.
                case 1:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.WHITE);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_solid_button);
                    timeLimitedHolder.tvTaskStatus.setOnClickListener(view -> {
                        mInteractionListener.onReceiveClicked(activityDetailBean.getTaskId());
                    });
                    break;
                case 2:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
                case 3:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.RED);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    //参与活动
                    timeLimitedHolder.tvTaskStatus.setOnClickListener(v -> {
                        // The listener is told first. For task code limitRecharge the adapter then
                        // also opens LimitedRechargeActivity itself, passing the seconds captured
                        // at bind time rather than the time left at the tap.
                        mInteractionListener.onJoinClicked(activityDetailBean.getTaskCode(), activityDetailBean.getStatusCode());

                        //此处进入限时充值活动
                        if (activityDetailBean.getTaskCode().equals("limitRecharge")){
                            LimitedRechargeActivity.start(mActivity, activityCountDown);
                        }
                    });
                    break;
                case 4:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.RED);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    //马上去完成
                    timeLimitedHolder.tvTaskStatus.setOnClickListener(v -> {
                        mInteractionListener.onJoinClicked(activityDetailBean.getTaskCode(), activityDetailBean.getStatusCode());
                    });
                    break;
                case 5:
                    timeLimitedHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    timeLimitedHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
            }
        }
        // Daily rows follow the sign-in styling with two differences: state 1 does not resize the
        // button, and state 4 attaches no click action.
        if (mType.equals("日常任务") && holder instanceof SignInHolder){
            SignInHolder signInHolder = (SignInHolder) holder;
            signInHolder.tvRuleInfo.setText(activityDetailBean.getTaskDesc());
            signInHolder.tvTaskStatus.setText(activityDetailBean.getTaskStatus());
            signInHolder.tvTaskStatus.setOnClickListener(null);
            switch (statusCode){

                case 0:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    break;
                case 1:
                    signInHolder.tvTaskStatus.setTextColor(Color.WHITE);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_solid_button);
                    signInHolder.tvTaskStatus.setOnClickListener(view -> {
                        mInteractionListener.onReceiveClicked(activityDetailBean.getTaskId());
                    });
                    break;
                case 2:
                    signInHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
                case 3:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    //参与活动
                    signInHolder.tvTaskStatus.setOnClickListener(v -> {
                        String taskCode = activityDetailBean.getTaskCode();
                        int statusCodeTemp = activityDetailBean.getStatusCode();
                        mInteractionListener.onJoinClicked(taskCode, statusCodeTemp);
                    });
                    break;
                case 4:
                    signInHolder.tvTaskStatus.setTextColor(Color.RED);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_red_hollow_button);
                    break;
                case 5:
                    signInHolder.tvTaskStatus.setTextColor(Color.LTGRAY);
                    signInHolder.tvTaskStatus.setBackgroundResource(R.drawable.bg_sign_in_light_hollow_button);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so onBindViewHolder is never asked to read it.
        return null == mActivityDetail ? 0: mActivityDetail.size();
    }

    /**
     * Callbacks for taps on a row's status button. onReceiveClicked gets the task id for state 1,
     * and onJoinClicked gets the task code and current status for states 3 and 4. The implementer
     * must also be an Activity, because setInteractionListener casts it to one.
     */
    public interface OnTaskInteractionListener{
        void onJoinClicked(String taskCode, int statusCode);

        void onReceiveClicked(String taskId);

        void onToCompleteClicked();

    }

    /**
     * Holds the countdown created most recently across all rows. The per-row reference that gets
     * cancelled is TimeLimitedHolder.countDownTimer.
     */
    private CountDownTimer mTimer;

    /**
     * Row with a description and a status button, used for the sign-in and daily types.
     * ButterKnife.bind fills both fields through TaskAdapter$SignInHolder_ViewBinding.
     */
    class SignInHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rule_info)
        TextView tvRuleInfo;
        @BindView(R.id.tv_task_status)
        TextView tvTaskStatus;

        public SignInHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Row for time-limited tasks. Its views are filled by
     * TaskAdapter$TimeLimitedHolder_ViewBinding, and it owns the countdown started for the row it
     * last showed.
     */
    class TimeLimitedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_activity_name)
        TextView tvActivityName;
        @BindView(R.id.ll_countdown_container)
        LinearLayout llCountdownContainer;
        @BindView(R.id.tv_task_status)
        TextView tvTaskStatus;
        @BindView(R.id.iv_fire)
        ImageView ivFire;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_minute)
        TextView tvMinute;
        @BindView(R.id.tv_second)
        TextView tvSecond;

        /**
         * Null when the row has no running countdown. It is set only after start() in
         * onBindViewHolder, and it is cancelled and cleared at the next bind.
         */
        CountDownTimer countDownTimer;

        public TimeLimitedHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class DailyHolder extends RecyclerView.ViewHolder {

        public DailyHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for an unmatched mType. Its view is an empty View with no bound fields.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {

        public DefaultHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
