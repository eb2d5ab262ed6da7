/*
 * Shows one week of daily sign-in cells in a RecyclerView, each cell about a seventh of the screen
 * width. The day list set by setData(List) drives getItemCount and binding: each bind writes the
 * weekday numeral, then sets the status text, tick mark and click action from the day's sign
 * status. The other two setData overloads only refresh the daily make-up count that a make-up
 * click reads. Clicks are passed on to the listener given to setInteractionListener.
 */
package com.obvotro.reader.signin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.data.signin.model.SignInInfo;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.data.signin.model.UserWeekSignBean;
import com.obvotro.reader.utils.DeviceDimensionsHelper;
import com.obvotro.reader.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekHolder> {
    private static final String TAG = "WeekAdapter-App";
    /**
     * setData(List) replaces this with the caller's own list, so later edits to that list show
     * after the next notify.
     */
    private List<UserWeekSignBean> mWeekSignBeanList;
    private Context mContext;
    private SignInInfo2 mSignInInfo2;
    /**
     * Daily make-up count from the last setData(SignInInfo2) or setData(SignInInfo) call; it stays
     * 0 until one of them runs.
     */
    private int mSuppCount;
    private final int mDisplayWidth;
    /**
     * Two dp in pixels, taken off each cell so that seven cells fit inside the display width.
     */
    private final float mPixel;
    private OnSignInInteractionListener mInteractionListener;


    public WeekAdapter(Context context) {
        mContext = context;
        mWeekSignBeanList = new ArrayList<>();
        // Read once here, so cell widths are not recalculated if the display width changes later.
        mDisplayWidth = DeviceDimensionsHelper.getDisplayWidth(mContext);
        mPixel = DeviceDimensionsHelper.convertDpToPixel(2F, context);
    }

    public void setInteractionListener(OnSignInInteractionListener interactionListener) {
        mInteractionListener = interactionListener;
    }

    @NonNull
    @Override
    public WeekHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_signin_item,
                parent, false);
        // Seven days share the screen width
        view.getLayoutParams().width = (int) (mDisplayWidth / 7 - mPixel);
        return new WeekHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekHolder holder, int position) {
        final UserWeekSignBean userWeekSignBeanSign = mWeekSignBeanList.get(position);
        int weekDay = userWeekSignBeanSign.getWeekday();
        // Weekdays 1 to 7 map to the Chinese numerals one to seven. Any other value matches no
        // branch, so neither the label nor the status is set and a recycled holder keeps its
        // previous content.
        if (weekDay == 1) {
            holder.tvWeek.setText("一");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 2) {
            holder.tvWeek.setText("二");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 3) {
            holder.tvWeek.setText("三");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 4) {
            holder.tvWeek.setText("四");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 5) {
            holder.tvWeek.setText("五");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 6) {
            holder.tvWeek.setText("六");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
        if (weekDay == 7) {
            holder.tvWeek.setText("七");
            configureWeekHolder(holder, userWeekSignBeanSign, position);
        }
    }

    /**
     * Sets the check-in status text, mark and click action of a day.
     *
     * @param holder               holder of the day
     * @param userWeekSignBeanSign sign-in state of the day
     * @param position             adapter position
     */
    private void configureWeekHolder(WeekHolder holder, UserWeekSignBean userWeekSignBeanSign, int position) {

        // Holders are recycled, so the colour captured from the layout is restored first;
        // otherwise a cell bound after a status-1 day would keep the black text.
        holder.tvCheckInStatus.setTextColor(holder.defaultStatusColors);
        // Status 1 offers a make-up, 2 shows the earned voucher with the tick image, and 3 offers
        // signing in; any other status shows the sign-in text with no click action.
        switch (userWeekSignBeanSign.getSignStatus()) {
            case 1:
                holder.tvCheckInStatus.setTextColor(mContext.getResources().getColor(R.color.text_black));
                holder.tvCheckInStatus.setText("补");
                holder.tvCheckInStatus.setActivated(false);
                holder.ivTrue.setVisibility(View.GONE);

                // The lambda reads mSuppCount and mInteractionListener when clicked, not when
                // bound, so a later setData changes which dialog opens without a rebind. The
                // listener is called without a null check and must be set before any click.
                holder.tvCheckInStatus.setOnClickListener(view -> {
                    // The share dialog opens when the daily make-up count is zero, and the
                    // recharge dialog opens otherwise. Both receive the weekday (1 to 7), not the
                    // adapter position. The count comes from either setData(SignInInfo2) or
                    // setData(SignInInfo).
                    if (mSuppCount == 0) {
                        mInteractionListener.showShareDialog(userWeekSignBeanSign.getWeekday());
                    } else {
                        mInteractionListener.showRechargeDialog(userWeekSignBeanSign.getWeekday());
                    }

                });
                break;
            case 2:
                holder.tvCheckInStatus.setText("+" + userWeekSignBeanSign.getVoucher());
                holder.tvCheckInStatus.setActivated(true);
                holder.ivTrue.setVisibility(View.VISIBLE);
                holder.tvCheckInStatus.setOnClickListener(view -> {
                    ToastUtil.makeShortToast("您已签到");
                });
                break;
            case 3:
                holder.tvCheckInStatus.setText("签");
                holder.tvCheckInStatus.setActivated(false);
                holder.ivTrue.setVisibility(View.GONE);
                holder.tvCheckInStatus.setOnClickListener(view -> {
                    // Passes 0 rather than the cell's position or weekday.
                    mInteractionListener.OnSignInClicked(0);
                });
                break;
            default:
                holder.tvCheckInStatus.setText("签");
                holder.tvCheckInStatus.setActivated(false);
                holder.ivTrue.setVisibility(View.GONE);
                // Clearing the listener stops a recycled holder from firing the previous day's
                // action.
                holder.tvCheckInStatus.setOnClickListener(null);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mWeekSignBeanList.size();
    }

    public void setData(List<UserWeekSignBean> weekSignBeanList) {
        mWeekSignBeanList = weekSignBeanList;
        notifyDataSetChanged();
    }

    public void setData(SignInInfo2 signInInfo2) {
        mSignInInfo2 = signInInfo2;
        // Both summary overloads overwrite mSuppCount, so whichever ran last decides which make-up
        // dialog opens.
        mSuppCount = signInInfo2.getUserDailySuppCount();
        notifyDataSetChanged();
    }

    public void setData(SignInInfo signInInfo) {
        mSuppCount = signInInfo.getUserDailySuppCount();
        notifyDataSetChanged();
    }

    class WeekHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_check_in_status)
        TextView tvCheckInStatus;
        @BindView(R.id.iv_true)
        ImageView ivTrue;
        /**
         * Text colours of the status view as inflated, captured before any bind changes them.
         */
        ColorStateList defaultStatusColors;

        public WeekHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStatusColors = tvCheckInStatus.getTextColors();
        }
    }


    /**
     * Callbacks for cell clicks. Despite the parameter name, the two dialog methods receive the
     * day's weekday and OnSignInClicked receives 0.
     */
    public interface OnSignInInteractionListener {
        void OnSignInClicked(int position);

        void showRechargeDialog(int position);

        void showShareDialog(int position);
    }


}
