/*
 * Screen for a 15-day free reading campaign. onCreate binds the views, shows the user's avatar,
 * starts a ripple animation, records the grid's side margins and asks the presenter for book
 * covers by the user's gender. setData then sizes a three-column grid and its backdrop from the
 * screen width and fills the grid with covers. The join button opens a share panel for an invite
 * link when the user is logged in, or a login dialog otherwise, and a login event from EventBus
 * refreshes the avatar. Starting a share asks the presenter to start the free period; a finished
 * or cancelled share moves on to FriendBoostActivity.
 */
package com.obvotro.reader.activity.freebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvotro.common.WebViewActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.base.ToolbarActivity;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.dialog.DialogManager;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.obvotro.reader.view.Loading;
import com.obvotro.reader.view.RippleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeBookActivity extends ToolbarActivity<FreeBookContract.Presenter>
        implements FreeBookContract.View {
    private static final String TAG = "FreeBookActivity-App";

    @BindView(R.id.wave_view)
    RippleView mRippleView;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imageView14)
    ImageView gridBackground;

    /**
     * Side margins of the grid, read from its layout params in onCreate and subtracted from the
     * screen width in setData.
     */
    private int mRecyclerLeftMargin;
    private int mRecyclerRightMargin;
    /**
     * Cell size computed in setData and applied to each cover view by ImageAdapter.
     */
    private float mItemWidth;
    private double mItemHeight;

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_book);
        ButterKnife.bind(this);
        setTitle("15天免费活动");
        // The presenter must exist before initData, which calls it at the end of onCreate.
        mPresenter = new FreeBookPresenter(this);

        if (UserInstance.isLogin()) {
            String head_pic = UserInstance.getLoginData().getHead_pic();
            // A logged-in user without a picture gets the bundled default head; when logged out,
            // the layout's own image stays.
            if (TextUtils.isEmpty(head_pic)) {
                Glide.with(this)
                        .load(R.drawable.user_head)
                        .into(profileImage);
            } else {
                Glide.with(this)
                        .load(head_pic)
                        .into(profileImage);
            }

        }

        mRippleView.setDuration(5000);
        mRippleView.setStyle(Paint.Style.FILL);
        mRippleView.setColor(Color.RED);
        mRippleView.setInterpolator(new LinearOutSlowInInterpolator());
        mRippleView.start();

        // The cast requires the grid's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mRecyclerLeftMargin = layoutParams.leftMargin;
        mRecyclerRightMargin = layoutParams.rightMargin;

        // Registered here and unregistered in onDestroy, so login events reach onMessageEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    public void setData(List<MorePlateInfo> data) {
        // The two 15 dp gaps between three columns and the grid's margins come off the screen
        // width. A 1080-pixel screen at density 3 with 30-pixel margins gives (1080 - 90 - 60) / 3
        // = 310 pixels per cell.
        float convertDpToPixel = ScreenUtils.convertDpToPixel(15, ObvoTroApplication.getRSApplication());
        float screenWidth = ScreenUtils.getScreenWidth(this);
        mItemWidth = (screenWidth - convertDpToPixel * 2 - mRecyclerLeftMargin - mRecyclerRightMargin) / 3;

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Items from position 3 on, the second row and below, get a 15 dp top margin set
                // directly on their layout params rather than through outRect.
                int position = parent.getChildLayoutPosition(view);
                if (position > 2) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = (int) convertDpToPixel;
                }
            }
        });
        // Cells are 1.32 times as tall as they are wide, so a width of 310 gives a height of
        // 409.2.
        mItemHeight = mItemWidth * 1.32;

        float paddingTop = ScreenUtils.convertDpToPixel(33, ObvoTroApplication.getRSApplication());
        float paddingBottom = ScreenUtils.convertDpToPixel(41, ObvoTroApplication.getRSApplication());
        // The backdrop covers two rows plus 33 dp and 41 dp of padding. With the numbers above
        // that is 818.4 + 99 + 123 = 1040.4, cast to 1040 pixels.
        double height = mItemHeight * 2 + paddingTop + paddingBottom;
        // Posted so the height is applied after the image view has been laid out, and
        // requestLayout makes it take effect.
        gridBackground.post(() -> { gridBackground.getLayoutParams().height = (int) height; gridBackground.requestLayout(); });

        recyclerView.setAdapter(new ImageAdapter(data));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initData() {
        // Logged-out users get covers for gender "2".
        if (UserInstance.isLogin()) {
            String gender = UserInstance.getLoginData().getGender();
            mPresenter.loadData(gender);
        } else {
            mPresenter.loadData("2");
        }

    }

    /**
     * Delivered on the main thread. Only a login event changes the avatar, and unlike onCreate it
     * does not fall back to the default head when the picture is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Loading.getInstance().dismiss();
        boolean isLogin = messageEvent.isLogin;
        if (isLogin) {
            String head_pic = UserInstance.getLoginData().getHead_pic();
            Glide.with(this)
                    .load(head_pic)
                    .into(profileImage);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable e) {
        ErrorUtils.showError(e);
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
        private List<MorePlateInfo> mInfoList;

        public ImageAdapter(List<MorePlateInfo> infos) {
            mInfoList = infos;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A new ImageView has no layout params until RecyclerView attaches it, so the cell
            // size is set in a task posted to run afterwards.
            ImageView view = new ImageView(parent.getContext());
            view.post(() -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (int) mItemWidth;
                layoutParams.height = (int) mItemHeight;
            });

            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Loading through the application context ties the request to the application's
            // lifecycle rather than to this activity's.
            Glide.with(ObvoTroApplication.getRSApplication())
                    .load(mInfoList.get(position).getNovelCover())
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid.
            return mInfoList == null ? 0 : mInfoList.size();
        }
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @OnClick({R.id.tv_activity_rule, R.id.tv_join_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_rule:
                WebViewActivity.start(this, "https://m.reader-app.example/activity/fifthrule", "活动规则");
                break;
            case R.id.tv_join_in:
                // Sharing needs a logged-in user because the link carries the user's id. Otherwise
                // a login dialog is shown, and a later login event updates the avatar here.
                if (UserInstance.isLogin()) {
                    String title = "全场免费看小说";
                    String msg_text = "限时免费一时爽，邀请好友一直爽！我刚刚在悦读APP分享了链接，又获得了一天免费时长~你也快来参加吧！";
                    UMImage image = new UMImage(this, R.mipmap.logo);

                    //分享的网页
                    // It names the inviter by user id; the session token stays out of a public link.
                    UMWeb web = new UMWeb("https://m.reader-app.example/activity/fifth?uid=" + UserInstance.getLoginData().getId());
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(msg_text);
                    // The panel offers four platforms, and umShareListener receives the outcome.
                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .open();
                } else {
                    DialogManager.showLoginDialog(getSupportFragmentManager());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform apps on to the share SDK so it can report the share's
        // outcome to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set once a share has begun.
     */
    boolean alreadyShare;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "umeng onStart: ");
            alreadyShare = true;
            mPresenter.startFifteenFreeActivity();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "umeng onResult: ");

            FriendBoostActivity.start(FreeBookActivity.this);
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "umeng onError: ");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "umeng onCancel: ");

            FriendBoostActivity.start(FreeBookActivity.this);
            finish();
        }
    };
}
