/*
 * Shows a user's friend-invitation energy as a wave gauge that fills toward 15 units, three
 * counters that split the total, and a list of the friends who added energy. onCreate binds the
 * views and creates the presenter and the adapter, then calls initData, which asks the presenter
 * for user info and the friend list. The presenter answers on the main thread through
 * showEnergyValue and setFriendList. With no network, the cached login data feeds the gauge
 * instead. The share button opens a social share sheet whose callbacks only log, and
 * onActivityResult hands every result to the share SDK as well.
 */
package com.obvotro.reader.activity.friendboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvotro.common.WebViewActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.FriendHelp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.base.ToolbarActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.utils.NetworkUtils;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.wave.WaveHelper;
import com.obvotro.reader.view.wave.WaveView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendBoostActivity extends ToolbarActivity<FriendBoostContract.Presenter>
                                    implements FriendBoostContract.View,UMShareListener{
    private static final String TAG = "FriendBoostActivity";
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    /**
     * These two sizes are converted from dp to pixels once in onCreate: 24dp is the gap below each
     * list row and 15dp is the header text's top margin.
     */
    private int mDp24;
    private FriendBoostAdapter mAdapter;
    private int mDp15;
    /**
     * Created only by showEnergyValue and cancelled in onDestroy; it stays null when no energy was
     * shown, as for a guest.
     */
    private WaveHelper mWaveHelper;

    public static void start(Context context){
        Intent intent = new Intent(context,FriendBoostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_boost);
        ButterKnife.bind(this);
        setTitle("15天免费活动");
        mDp24 = (int) ScreenUtils.convertDpToPixel(24f,this);
        mDp15 = (int) ScreenUtils.convertDpToPixel(15f, this);
        // The presenter has to exist before initData runs at the end of onCreate, because initData
        // calls it directly.
        mPresenter = new FriendBoostPresenter(this);
        waveView.setBorder(10, Color.WHITE);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setWaveColor(0xFFB29F57, 0xFF5A57BA);
        mAdapter = new FriendBoostAdapter();
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Puts a 24dp gap below every row, the header included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = mDp24;
            }
        });
        // Runs last, so the gauge, counters and adapter it may update are already set up.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave animation that showEnergyValue started; the null check covers the guest
        // path, which never creates a helper.
        if (mWaveHelper != null)
            mWaveHelper.cancel();
    }

    @OnClick({R.id.tv_activity_rule, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_rule:
                WebViewActivity.start(this,"https://m.bookapp.example/activity/fifthrule","活动规则");
                break;
            case R.id.tv_share:
                // The inviter goes by user id (none for a guest); the session token stays out of a public link.
                LoginData user = UserInstance.getLoginData();
                UMWeb web = new UMWeb("https://m.bookapp.example/activity/fifth?uid="+ (user == null ? "" : user.getId()));
                web.setTitle("全场免费看小说");//标题
                UMImage image = new UMImage(this, R.mipmap.logo);//资源文件
                web.setThumb(image);  //缩略图
                web.setDescription("限时免费一时爽，邀请好友一直爽！我刚刚在悦读APP分享了链接，又获得了一天免费时长~你也快来参加吧！");//描述
                new ShareAction(this)
                        .setCallback(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .open();
                break;
        }
    }

    @Override
    public void initData() {
        // An empty token means no logged-in user: the gauge shows full, all three counters read
        // zero, and no request is sent.
        String token = UserInstance.getToken();
        if (TextUtils.isEmpty(token)){
            waveView.setWaterLevelRatio(1f);
            tvTotal.setText("0");
            tvAvailable.setText("0");
            tvStorage.setText("0");
            return;
        }
        // When online, fresh user info arrives later through the presenter; when offline, the
        // cached login data is shown at once. The friend list is requested in both cases.
        if (NetworkUtils.isNetworkConnected(this)) {
            mPresenter.getUserInfo(token);
        }else {
            showEnergyValue(UserInstance.getLoginData());
        }
        mPresenter.loadFriendHelpList(token);
    }

    @Override
    public void setFriendList(List<FriendHelp> helps) {
        // An empty list leaves the adapter with only its header, which then counts zero friends,
        // and keeps the list's layout height.
        if (helps.size()>0){
            mAdapter.setFriends(helps);
            // Once there is at least one friend, the list gets a fixed height of 225dp and scrolls
            // inside it.
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = (int) ScreenUtils.convertDpToPixel(225f,this);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showEnergyValue(LoginData loginData){
        // The energy value must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException for anything else.
        String energy = loginData.getEnergy();
        Integer energyInt = Integer.valueOf(energy);
        tvTotal.setText(energy);
        // Up to 15 units count as available and the rest goes to storage. For example, 20 gives
        // total 20, available 15, storage 5, and a full gauge.
        if (energyInt>= 15) {
            int available = energyInt - 15;
            tvStorage.setText(String.valueOf(available));
            tvAvailable.setText("15");
            mWaveHelper = new WaveHelper(waveView, 1f);
            waveView.setWaterLevelRatio(1f);
            mWaveHelper.start();
        }else {
            // Below 15 the gauge fills in proportion and nothing is stored. For example, 9 gives
            // ratio 0.6, available 9 and storage 0.
            float ratio = energyInt / 15f;
            mWaveHelper = new WaveHelper(waveView, ratio);
            mWaveHelper.start();
            waveView.setWaterLevelRatio(ratio);
            tvAvailable.setText(String.valueOf(energyInt));
            tvStorage.setText("0");
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK in addition to the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Row 0 is a header backed by a null placeholder, and rows from 1 on are FriendHelp entries
     * added by setFriends. The header shows the friend count, which is mObjects.size() - 1.
     */
    class FriendBoostAdapter extends RecyclerView.Adapter{

        List<Object> mObjects = new ArrayList<>();
        FriendBoostAdapter(){
            mObjects.add(null);
        }

        /**
         * Appends instead of replacing, so a second call adds its entries after the existing ones
         * and raises the header count by their number.
         */
        public void setFriends(List<FriendHelp> helps) {
            mObjects.addAll(helps);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is the header, whose view is built in code; every other type inflates the
            // friend row layout.
            if (viewType == 0) {
                return new TextHolder(new FrameLayout(parent.getContext()));
            }else {
                return new FriendBoostHolder(getLayoutInflater().inflate(R.layout.recycler_item_friend_boost, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Friend rows cast their item to FriendHelp. This holds because only position 0 holds
            // the null placeholder. The phone number goes into the name field, and Glide loads the
            // avatar.
            if (position != 0 &&holder instanceof FriendBoostHolder){
                FriendBoostHolder friendBoostHolder = (FriendBoostHolder) holder;
                FriendHelp friendHelp = (FriendHelp) mObjects.get(position);
                Glide.with(FriendBoostActivity.this).load(friendHelp.getHeadImg()).into(friendBoostHolder.profileImage);
                String phone = friendHelp.getPhone();
                friendBoostHolder.tvUserName.setText(phone);
                friendBoostHolder.tvEnergyValue.setText("能量值+" + friendHelp.getAddNum());
            }
            // Replaces the header's placeholder text with the real count; with two friends the
            // list has three items and the text reports 2.
            if (holder instanceof TextHolder) {
                ((TextHolder) holder).tvEnergyCount.setText("已获得" + (mObjects.size()-1) + "个能量值");
            }
        }

        @Override
        public int getItemCount() {
            // mObjects is set when the adapter is built, so the count is its size, which is at
            // least 1 for the header.
            return (mObjects == null) ? 1 : mObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }else {
                return 1;
            }
        }
    }

    /**
     * The fields are filled by the generated FriendBoostActivity$FriendBoostHolder_ViewBinding
     * when the constructor calls ButterKnife.bind.
     */
    class FriendBoostHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.profile_image)
        CircleImageView profileImage;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_energy_value)
        TextView tvEnergyValue;

        public FriendBoostHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row built entirely in code: a full-width, wrap-height FrameLayout holding one centred
     * text.
     */
    class TextHolder extends RecyclerView.ViewHolder{
        TextView tvEnergyCount;
        public TextHolder(@NonNull View itemView) {
            super(itemView);
            FrameLayout frameLayout = (FrameLayout) itemView;
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            tvEnergyCount = new TextView(itemView.getContext());
            // addView gives the text FrameLayout layout params, which extend MarginLayoutParams.
            // The top-margin cast below depends on that, and before this call the text has no
            // layout params.
            frameLayout.addView(tvEnergyCount);
            tvEnergyCount.setTextColor(0xFF917317);
            // Placeholder text, replaced in onBindViewHolder before the header is shown.
            tvEnergyCount.setText("已获得6个能量值");
            tvEnergyCount.setGravity(Gravity.CENTER);
            tvEnergyCount.setTextSize(15f);
            ((ViewGroup.MarginLayoutParams) tvEnergyCount.getLayoutParams()).topMargin = mDp15;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The four share callbacks only log, so the outcome of a share does not change the page.
        DLog.e(TAG,"share onstart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        DLog.e(TAG,"share onResult");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        DLog.e(TAG,"share onError");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        DLog.e(TAG,"share onCancel");
    }
}
