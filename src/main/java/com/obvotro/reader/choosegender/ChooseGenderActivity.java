/*
 * First-run screen where the user picks a gender and then book categories. A gender tap plays a
 * one-time slide-up animation that reveals the category grid and asks the presenter for that
 * gender's categories. The presenter hands the list back through setCategories to
 * ChooseBooksAdapter. Confirm sends the gender and the adapter's chosen ids on to
 * GiftBooksActivity. Skip stores gender 3, asks the presenter for gift books with no categories,
 * and moves on.
 */
package com.obvotro.reader.choosegender;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.GenderCategory;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.choosegender.giftbook.GiftBooksActivity;
import com.obvotro.reader.reader.m.SimpleAnimatorListener;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.ToastUtil;

import java.util.List;

public class ChooseGenderActivity extends ObvotroBaseActivity<ChooseGenderPresenter> implements View.OnClickListener, ChooseContract.View {

    private static final String TAG = "ChooseActivity-App";
    @BindView(R.id.tv_you_are_here)
    TextView tvYouAreHere;
    @BindView(R.id.tv_choose_sex)
    TextView tvChooseSex;
    @BindView(R.id.ll_boy_container)
    LinearLayout llBoyContainer;
    @BindView(R.id.ll_girl_container)
    LinearLayout llGirlContainer;
    @BindView(R.id.tv_surprise)
    TextView tvSurprise;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ll_boy_and_girl)
    LinearLayout llBoyAndGirl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.rl_clear_container)
    RelativeLayout rlClearContainer;
    @BindView(R.id.ll_recycler_container)
    LinearLayout llRecyclerContainer;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Screen size is read from the application's static fields when the activity is constructed.
     * It is used only for margins in initView.
     */
    int screenHeight = ObvoTroApplication.SCREEN_HEIGHT;
    int screenWidth = ObvoTroApplication.SCREEN_WIDTH;
    /**
     * Pixel equivalents of the animation offsets. They stay at zero until initView computes them.
     */
    private float dp40;
    private float dp65;
    private float dp120;
    private float dp180;
    private ChooseBooksAdapter mAdapter;
    /**
     * "1" for boy and "2" for girl. It is null until the first gender tap, and it is the gender
     * passed on confirm.
     */
    private String mGender;
    /**
     * Becomes true once the reveal animation starts, so later gender taps only switch genders.
     */
    private boolean isChosen = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseGenderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // Window.setStatusBarColor exists only from API 21. Older devices keep the default status
        // bar and layout.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_sex;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseGenderPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView() {
        dp40 = ScreenUtils.convertDpToPixel(40, ChooseGenderActivity.this);
        dp65 = ScreenUtils.convertDpToPixel(65, ChooseGenderActivity.this);
        dp120 = ScreenUtils.convertDpToPixel(120, ChooseGenderActivity.this);
        dp180 = ScreenUtils.convertDpToPixel(180, ChooseGenderActivity.this);

        ViewGroup.MarginLayoutParams youAreHereParams = (ViewGroup.MarginLayoutParams) tvYouAreHere.getLayoutParams();
        // Margins scale with screen height. For example, on a 1920 px screen this gives 96 px here
        // and 192 px for the next two views.
        youAreHereParams.bottomMargin = (int) (screenHeight * 0.05);

        ViewGroup.MarginLayoutParams chooseSexParams = (ViewGroup.MarginLayoutParams) tvChooseSex.getLayoutParams();
        chooseSexParams.bottomMargin = (int) (screenHeight * 0.1);

        ViewGroup.MarginLayoutParams surpriseParams = (ViewGroup.MarginLayoutParams) tvSurprise.getLayoutParams();
        surpriseParams.topMargin = (int) (screenHeight * 0.1);

        // Posting waits for layout, because getBottom() is still 0 before it. The category
        // container is then pushed down to sit right under the boy and girl row.
        llBoyAndGirl.post(() -> {
            ViewGroup.MarginLayoutParams llRvParams = (ViewGroup.MarginLayoutParams) llRecyclerContainer.getLayoutParams();
            llRvParams.topMargin = llBoyAndGirl.getBottom();
            llRecyclerContainer.setLayoutParams(llRvParams);
        });
        tvSkip.setOnClickListener(this);
        llBoyContainer.setOnClickListener(this);
        llGirlContainer.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        // Clear and confirm are not clickable until the reveal animation finishes, so neither acts
        // before the grid is visible.
        tvClear.setClickable(false);
        tvDetermine.setClickable(false);

        mAdapter = new ChooseBooksAdapter();
        recyclerView.setAdapter(mAdapter);

        //做一个item间距以便更好分开item
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = 8;
                outRect.left = 8;
                if (parent.getChildLayoutPosition(view) >= 4) {
                    outRect.top = 16;
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));


    }

    @Override
    public void onClick(View v) {
        if (v == tvSkip) {
            // Skipping records gender 3 and sends an empty category list. The presenter's request
            // runs on its own after this screen finishes.
            PreferenceUtil.getInstance(this).saveUserGender(Integer.valueOf("3"));
            mPresenter.skipChoose("3","");
            GiftBooksActivity.start(this);
            finish();
        }
        if (v == llBoyContainer) {
            // The animation is started before the gender is set, so the first tap both reveals the
            // grid and loads categories.
            if (!isChosen)showAnim();
            chooseBoy();
        }
        if (v == llGirlContainer) {
            if (!isChosen)showAnim();
            chooseGirl();
        }
        if (v == tvDetermine) {
            // The gender always goes along; with no category chosen the ids are empty.
            GiftBooksActivity.start(this, mGender, mAdapter.getChosenItems());
            finish();
        }
        if (v == tvClear) {
            mAdapter.clearSelected();
        }
    }

    private void showAnim() {
        // Each view rises by a different distance, and the grid container rises together with the
        // gender row by 120 dp. For example, at density 3 the gender row moves up 360 px and the
        // surprise text 540 px.
        ObjectAnimator tvYouAreHereAnim = ObjectAnimator.ofFloat(tvYouAreHere, "translationY", 0f, -dp40);
        ObjectAnimator tvChooseSexAnim = ObjectAnimator.ofFloat(tvChooseSex, "translationY", 0f, -dp65);
        ObjectAnimator llBoyAndGirlAnim = ObjectAnimator.ofFloat(llBoyAndGirl, "translationY", 0f, -dp120);
        ObjectAnimator tvSurpriseAnim = ObjectAnimator.ofFloat(tvSurprise, "translationY", 0f, -dp180);
        ObjectAnimator llRecyclerContainerAnimator = ObjectAnimator.ofFloat(llRecyclerContainer, "translationY", 0f, -dp120);
        ObjectAnimator llRecyclerContainerFadeIn = ObjectAnimator.ofFloat(llRecyclerContainer, "alpha", 0f, 1f);
        // The fade-in starts 400 ms into the set, so the grid appears only after the slide has
        // begun. The set's 1000 ms duration applies to each child animator.
        llRecyclerContainerFadeIn.setStartDelay(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                tvYouAreHereAnim,
                tvChooseSexAnim,
                llRecyclerContainerAnimator,
                llRecyclerContainerFadeIn,
                llBoyAndGirlAnim,
                tvSurpriseAnim
        );
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvClear.setClickable(true);
                tvDetermine.setClickable(true);
            }
        });
        animatorSet.start();
        // Set when the animation starts rather than when it ends, so a second gender tap during
        // the animation does not start another one.
        isChosen = true;
    }

    private void chooseBoy() {
        // A repeated tap on the current gender returns early, which keeps the grid's selection and
        // avoids a reload.
        if (mGender != null && mGender.equals("1")) {
            return;
        }
        mGender = "1";
        mPresenter.loadCategories("1");
        ivBoy.setImageResource(R.drawable.boy_selected);
        ivGirl.setImageResource(R.drawable.girl);
        tvBoy.setTextColor(0xFF333333);
        tvGirl.setTextColor(0xFF999999);
    }

    private void chooseGirl() {
        if (mGender != null && mGender.equals("2")) {
            return;
        }
        mGender = "2";
        mPresenter.loadCategories("2");
        ivGirl.setImageResource(R.drawable.girl_selected);
        ivBoy.setImageResource(R.drawable.boy);
        tvGirl.setTextColor(0xFF333333);
        tvBoy.setTextColor(0xFF999999);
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
        // Load failures reach the user only as a long toast of the exception message. The progress
        // and empty hooks above do nothing.
        ToastUtil.makeLongToast(e.getMessage());
    }

    @Override
    public void setCategories(List<GenderCategory> data) {
        mAdapter.setCategories(data);
    }
}
