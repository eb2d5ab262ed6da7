/*
 * Hosts the book reading screen: it picks a ReaderPresenter from the launch intent, receives a
 * PageFactory through initPageView, and drives the PageView, the chapter catalogue drawer, the top
 * and bottom menu bars and the slide-up settings panel. Taps reach dispatchTouchEvent first, which
 * toggles the page view's canPage flag and opens or closes the overlays before the event goes on
 * to the views. Which overlay is open is read from state, not stored in a flag: layoutState for
 * the menu bars, the settings panel's translationY being 0, and the drawer's open state. Reader
 * preferences (animation, text size, line spacing, background, night mode) are read from and
 * written back to SpUtils, and reading progress is saved through the page factory when the
 * activity is destroyed.
 */
package com.obvotro.reader.reader.v;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookdetail.model.CatalogueAdapter;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.animation.BaseAnimation;
import com.obvotro.reader.reader.animation.CoverAnimation;
import com.obvotro.reader.reader.animation.NoAnimation;
import com.obvotro.reader.reader.animation.RealAnimation;
import com.obvotro.reader.reader.animation.SlideAnimation;
import com.obvotro.reader.reader.m.SimpleAnimatorListener;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.p.ReaderPresenter;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.reader.utils.SpUtils;
import com.obvotro.reader.reader.view.CollectionHintFragment;
import com.obvotro.reader.reader.view.PageView;
import com.obvotro.reader.view.ChoiceView;
import com.obvotro.reader.view.Loading;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 阅读页面
 */
public class ReaderActivity extends BaseActivity<ReaderPresenter> implements IReaderView {
    private static final String TAG = "ReaderActivity-App";
    private static final int STATE_HIDE = 0;//隐藏
    private static final int STATE_SHOW = 1;//显示
    private static final int STATE_HIDING = 2;//隐藏中
    private static final int STATE_SHOWING = 3;//显示中

    private static final int MSG_ENTER = 0;//进入状态动画
    private static final int MSG_EXIT = 1;//退出状态动画
    private static final int ANIM_DURATION = 150;//动画持续时间
    /**
     * Page background colours, indexed by the background index stored in SpUtils; the four
     * reader_bg_N buttons map to indexes 0 to 3, and setTheme reapplies the stored entry when
     * switching back to day mode.
     */
    public static int[] BG_COLOR = new int[]{0xFFF7F3EF, 0xFFD8C9AA, 0xFFCCE8CF, 0xFFB69B94};
    /**
     * Line spacing values passed to PageFactory.setSpace, indexed by the stored space index; index
     * 0 gives 70, 1 gives 50 and 2 gives 30.
     */
    public static int[] BG_SPACE = new int[]{70, 50, 30};
    /**
     * These three text size limits are static but only filled in initView from dimension
     * resources, so they stay 0 until a ReaderActivity has run initView.
     */
    public static int MIN_TEXT_SIZE;
    public static int MAX_TEXT_SIZE;
    public static int DEFAULT_TEXT_SIZE;

    /**
     * Each startActivity overload stores its own payload extra plus a "to_reader_from_where" code
     * (0 here, 1 for a collection, 2 for history, 3 for a chapter item) that initPresenter
     * switches on to pick the presenter constructor.
     */
    public static void startActivity(Activity activity, BookDetailBean bookDetailBean,
                                     boolean readNewChapter) {
        Intent intent = new Intent(activity, ReaderActivity.class);
        intent.putExtra("book_detail_bean", bookDetailBean);
        intent.putExtra("read_new_chapter", readNewChapter);
        intent.putExtra("to_reader_from_where", 0);
        activity.startActivity(intent);
        startByAnimation(activity);
    }

    /**
     * The context is cast to Activity for the transition, so callers have to pass an Activity
     * context.
     */
    public static void startActivity(Context context, BookCollection collection) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("collection_bean", collection);
        intent.putExtra("to_reader_from_where", 1);
        context.startActivity(intent);
        startByAnimation((Activity)context);
    }

    public static void startActivity(Context context, ReaderHistory history) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("read_history_bean", history);
        intent.putExtra("to_reader_from_where", 2);
        context.startActivity(intent);
        startByAnimation((Activity)context);
    }

    public static void startActivity(Activity activity, ChapterItemBean chapterItemBean, String lastName) {
        Intent intent = new Intent(activity, ReaderActivity.class);
        intent.putExtra("chapter_item_bean", chapterItemBean);
        intent.putExtra("chapter_last_name", lastName);
        intent.putExtra("to_reader_from_where", 3);
        activity.startActivity(intent);
        startByAnimation(activity);
    }

    /**
    * 统一的带动画的转向阅读页面
    */
    private static void startByAnimation(Activity activity) {
        // Runs right after startActivity so the enter animation replaces the default transition;
        // the previous screen stays still through anim_no.
        activity.overridePendingTransition(R.anim.anim_detail_enter,R.anim.anim_no);
    }

    @BindView(R.id.back_image)
    ImageView mBackImage;

    @BindView(R.id.center_text)
    TextView mCenterText;

    @BindView(R.id.right_add_shelf)
    ImageView mAddShelfImage;

    @BindView(R.id.pre_chapter_text)
    TextView mPreChapterText;

    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    @BindView(R.id.next_chapter_text)
    TextView mNextChapterText;

    @BindView(R.id.catalogue_text)
    TextView mCatalogueText;

    @BindView(R.id.day_night_text)
    TextView mDayNightText;

    @BindView(R.id.setting_text)
    TextView mSettingText;

    @BindView(R.id.reader_catalogue_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.comment_text)
    TextView mCommentText;

    @BindView(R.id.title_layout)
    FrameLayout mTitleLayout;

    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;

    @BindView(R.id.page_view)
    PageView mPageView;

    @BindView(R.id.light_seek)
    SeekBar mLightSeekBar;

    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.setting_parent)
    ConstraintLayout mSettingParent;

    @BindView(R.id.order_btn)
    TextView mOrderText;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation)
    NavigationView mNavigationView;

    private PageFactory mPageFactory;
    /*
    记录上一次的空隙View的引用
     */
    private View mLastSpaceView;
    /*
    记录上一次的选择View的引用
     */
    private ChoiceView mLastChoiceView;

    /**
     * Menu bar state: it moves to SHOWING or HIDING when an animation starts and to SHOW or HIDE
     * when it ends. show() only acts from HIDE and dismiss() only from SHOW, so taps made while an
     * animation is running are ignored.
     */
    private int layoutState = STATE_HIDE;

    /**
     * The Loading fragment that showLoading and dismissLoading show and hide; it is added hidden
     * to the coordinator layout in initView.
     */
    Loading loading = new Loading();

    /**
     * show() and dismiss() post messages here rather than animating directly, so the menu
     * animation starts on a later pass of the main looper, after the current touch dispatch has
     * finished.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ENTER:
                    enterAnim();
                    break;
                case MSG_EXIT:
                    exitAnim();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    protected void initPresenter() {
        // A missing extra defaults to 0, the book-detail path; every code other than 0, 1 and 3
        // falls through to the reading-history constructor.
        int readerFromDetail = getIntent().getIntExtra("to_reader_from_where", 0);
        if (readerFromDetail == 0) {
            presenter = new ReaderPresenter(this, (BookDetailBean) getIntent().getParcelableExtra("book_detail_bean"), getIntent().getBooleanExtra("read_new_chapter", false));
        } else if (readerFromDetail == 1) {
            presenter = new ReaderPresenter(this, (BookCollection) getIntent().getParcelableExtra("collection_bean"));
        } else if(readerFromDetail == 3) {
            presenter = new ReaderPresenter(this, (ChapterItemBean) getIntent().getParcelableExtra("chapter_item_bean"), getIntent().getStringExtra("chapter_last_name"));
        } else {
            presenter = new ReaderPresenter(this, (ReaderHistory) getIntent().getParcelableExtra("read_history_bean"));
        }
    }

    @Override
    protected void initView() {
        // Shows the shared Loading instance, which is a different object from the loading field
        // that is added hidden two lines below.
        Loading.getInstance().show(getSupportFragmentManager());
        mCenterText.setText(presenter.getBookName());
        getSupportFragmentManager().beginTransaction().add(R.id.coordinator, loading).hide(loading).commitAllowingStateLoss();
        // Dimensions are converted to whole pixels with an int cast that truncates; addTextSize
        // and decTextSize check against these bounds.
        MIN_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_35);
        MAX_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_120);
        DEFAULT_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_65);
        if (presenter.isAlreadyAddShelf()) {
            mAddShelfImage.setVisibility(View.GONE);
        }
        // The seek bar's progress is a 0-based chapter index: with 50 chapters the range is 0 to
        // 49; refresh() resets the maximum when a new chapter list arrives.
        mSeekBar.setMax(presenter.getChapterNum() - 1);
        mSeekBar.setProgress(presenter.getDesChapterIndex());
        // Moves the title bar above and the bottom bar and settings panel below the screen. Layout
        // params heights are used because getHeight() is still 0 before the first layout pass; a
        // panel counts as open only once its translationY is back to 0.
        mTitleLayout.setTranslationY(-mTitleLayout.getLayoutParams().height);
        mBottomLayout.setTranslationY(mBottomLayout.getLayoutParams().height);
        mSettingParent.setTranslationY(mSettingParent.getLayoutParams().height);
        // The drawer is locked closed so an edge swipe cannot open it; it opens only through the
        // catalogue button, is unlocked while open so it can be swiped shut, and on closing it is
        // locked again and paging is turned back on.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mPageView.setCanPage(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps only when the thumb is released, not on every progress change, so dragging
                // across many chapters does not load each one on the way.
                mPageFactory.startChapterFromBegin();
                mPageFactory.toSpecifyChapter(seekBar.getProgress(), false);
                mPageView.refresh();
            }
        });
        mLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness changes immediately on every move, and also once at setup when the
                // progress is set from the system brightness below.
                ScreenUtils.changeAppBrightness(ReaderActivity.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mLightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));
    }

    /**
     * 初始化阅读设置
     */
    @SuppressLint("InflateParams")
    private void initSetting() {
        // Reads saved settings into the page factory and the settings panel; it uses mPageFactory,
        // so it can only run after initPageView has assigned it.
        mPageFactory.setPayView((ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.chapter_pay_view, null));
        // 设置字体大小
        mPageFactory.setTextSize(SpUtils.getTextSize(this, DEFAULT_TEXT_SIZE));
        // 设置行距
        switch (SpUtils.getSpaceIndex(this)) {
            case 0:
                mLastSpaceView = findViewById(R.id.space_3_btn);
                mPageFactory.setSpace(BG_SPACE[0]);
                break;
            case 1:
                mLastSpaceView = findViewById(R.id.space_4_btn);
                mPageFactory.setSpace(BG_SPACE[1]);
                break;
            case 2:
                mLastSpaceView = findViewById(R.id.space_5_btn);
                mPageFactory.setSpace(BG_SPACE[2]);
                break;
        }
        mLastSpaceView.setSelected(true);
        // 设置背景颜色
        switch (SpUtils.getBgIndex(this)) {
            case 0:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_0);
                mPageView.onBackgroundChange(BG_COLOR[0]);
                break;
            case 1:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_1);
                mPageView.onBackgroundChange(BG_COLOR[1]);
                break;
            case 2:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_2);
                mPageView.onBackgroundChange(BG_COLOR[2]);
                break;
            case 3:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_3);
                mPageView.onBackgroundChange(BG_COLOR[3]);
                break;
        }
        mLastChoiceView.setChoice(true);
        // 设置白天还是夜间模式
        setTheme(SpUtils.getTheme(this));
    }

    /**
     * 初始化阅读页面跟工厂
     */
    @Override
    public void initPageView(PageFactory pageFactory) {
        // Until this runs mPageFactory is null, and the seek bar, chapter buttons, catalogue
        // clicks, text size buttons and onDestroy all dereference it.
        mPageFactory = pageFactory;
        BaseAnimation animation;
        // An unknown stored index falls through to NoAnimation, the same as index 3; selectView
        // highlights the matching button and clears its siblings.
        switch (SpUtils.getAnimIndex(this)) {
            case 0:
                animation = new RealAnimation();
                selectView(findViewById(R.id.btn_real_anim));
                break;
            case 1:
                animation = new CoverAnimation();
                selectView(findViewById(R.id.btn_cover_anim));

                break;
            case 2:
                animation = new SlideAnimation();
                selectView(findViewById(R.id.btn_slide_anim));
                break;
            case 3:
            default:
                animation = new NoAnimation();
                selectView(findViewById(R.id.btn_no_anim));
                break;
        }
        mPageView.init(animation, mPageFactory);
        initSetting();
    }

    @Override
    public void refreshPageView() {
        mPageView.refreshCurrPage();
        mPageView.refreshNextPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The middle region is the central third of the screen on both axes, with integer
        // division: on 1080x1920 a tap counts as central when 360 < x < 720 and 640 < y < 1280.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            //按下屏幕
            case MotionEvent.ACTION_DOWN:
                // A press in the middle with no overlay open turns paging off so this tap does not
                // turn the page; ACTION_UP then uses the cleared flag to decide to open the menu.
                if (!isShow() && mSettingParent.getTranslationY() != 0
                        && !mDrawerLayout.isDrawerOpen(mNavigationView)
                        && (y > (screenHeight / 3) && y < (screenHeight * 2 / 3))
                        && x > (screenWidth / 3) && x < (screenWidth * 2 / 3)) {
                    mPageView.setCanPage(false);
                }
                // While the menu bars, settings panel or drawer is open, presses never turn the
                // page.
                if (isShow() || mSettingParent.getTranslationY() == 0 || mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mPageView.setCanPage(false);
                }

                break;

            //松开屏幕
            case MotionEvent.ACTION_UP:
                // The branches are checked in order: a tap above the open settings panel closes
                // it; otherwise a tap between the visible title and bottom bars hides them;
                // otherwise, with no drawer or panel open, a middle tap made after paging was
                // turned off on the down event opens the menu bars, and any other tap turns paging
                // back on.
                if (mSettingParent.getTranslationY() == 0 && y < (screenHeight - mSettingParent.getLayoutParams().height)) {
                    dismissSettingLayout();
                    mPageView.setCanPage(true);
                } else if (isShow() && y > mTitleLayout.getHeight()
                        && y < (screenHeight - mBottomLayout.getHeight())) {
                    dismiss();
                    mPageView.setCanPage(true);
                } else if ((!mDrawerLayout.isDrawerOpen(mNavigationView) && mSettingParent.getTranslationY()
                        != 0)) {
                    //判断是否点中了中间
                    if (y > (screenHeight / 3) && y < (screenHeight * 2 / 3) && x > (screenWidth / 3)
                            && x < (screenWidth * 2 / 3) && !mPageView.isCanPage()) {
                        show();
                        mPageView.setCanPage(false);
                    } else {
                        mPageView.setCanPage(true);
                    }
                }
                break;
        }
        // The event is always passed on, so the page view still receives it and uses canPage to
        // decide whether to turn the page.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLoading(String text) {
        loading.setLoadingText(text);
        // Only the text is updated when the loading fragment is already visible, so repeated calls
        // do not commit repeated show transactions.
        if(!loading.isShow()) {
            getSupportFragmentManager().beginTransaction().show(loading).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissLoading() {
        getSupportFragmentManager().beginTransaction().hide(loading).commitAllowingStateLoss();
    }

    @Override
    public void onChapterChanged(int chapterIndex) {
        // The seek bar uses the chapterIndex argument, while the catalogue highlight and scroll
        // below read the factory's current chapter index.
        mSeekBar.setProgress(chapterIndex);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Visible span minus one, or 0 when there is no layout manager; with rows 10 to 19 on
        // screen it is 9.
        int numbers = 0;
        if(layoutManager != null) {
            numbers = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
        }
        mAdapter.setSelectedItem(mPageFactory.getChapterIndex());
        // Scrolls to the chapter index plus the span minus one, capped at the last chapter: with a
        // span of 9, chapter 30 of 100 targets row 38. A forward scroll brings the target in at
        // the bottom edge, so the current chapter ends up near the top of the list.
        mRecyclerView.scrollToPosition(Math.min(mPageFactory.getChapterIndex() + numbers - 1, presenter.getChapterNum() -1));
    }

    @Override
    public void refresh(List<ChapterItemBean> list) {
        mAdapter.setList(list);
        // An empty list would give a maximum of -1.
        mSeekBar.setMax(list.size() - 1);
    }

    public boolean isShow() {
        return layoutState == STATE_SHOW;
    }

    /**
     * Returns true when it closed an open drawer, so onBackPressed can treat that as consuming
     * back.
     */
    public boolean dismissCatalogue() {
        if(mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
            return true;
        }
        return false;
    }

    @OnClick({R.id.back_image, R.id.right_share, R.id.right_add_shelf, R.id.pre_chapter_text,
            R.id.next_chapter_text, R.id.catalogue_text, R.id.day_night_text,
            R.id.space_3_btn, R.id.space_4_btn, R.id.space_5_btn, R.id.reader_bg_0, R.id.reader_bg_1,
            R.id.reader_bg_2, R.id.reader_bg_3, R.id.btn_real_anim, R.id.btn_slide_anim,
            R.id.comment_text, R.id.btn_cover_anim, R.id.btn_no_anim, R.id.setting_text,
            R.id.text_size_add_btn, R.id.text_size_dec_btn, R.id.order_btn, R.id.feed_back_text
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.right_share:
                presenter.share();
                break;
            // Hides the button at once and sets BookDetailActivity's static flag, so the detail
            // screen can see the book is on the shelf without asking the presenter.
            case R.id.right_add_shelf:
                presenter.addToBookShelf();
                v.setVisibility(View.GONE);
                BookDetailActivity.sIsAddedBookCollection = true;
                Toast.makeText(this, getResources().getString(R.string.already_added_in_book_shelf), Toast.LENGTH_SHORT).show();
                break;
            case R.id.pre_chapter_text:
                mPageFactory.preChapter(false);
                mPageView.refreshCurrPage();
                mPageView.refreshNextPage();
                break;
            case R.id.next_chapter_text:
                mPageFactory.nextChapter();
                mPageView.refreshCurrPage();
                mPageView.refreshNextPage();
                break;
            // The adapter is refreshed before the drawer is seen so the highlighted chapter is
            // current, and the menu bars are hidden behind it.
            case R.id.catalogue_text:
                mDrawerLayout.openDrawer(mNavigationView);
                mAdapter.notifyDataSetChanged();
                dismiss();
                break;
            case R.id.day_night_text:
                switchTheme();
                break;
            // The menu bars are hidden with no animation so they do not slide out while the
            // settings panel slides in.
            case R.id.setting_text:
                dismissNoAnimation();
                showSettingLayout();
                break;
            case R.id.comment_text:
                presenter.startToComment();
                break;
            case R.id.space_3_btn:
                selectSpace(v, 0);
                break;
            case R.id.space_4_btn:
                selectSpace(v, 1);
                break;
            case R.id.space_5_btn:
                selectSpace(v, 2);
                break;
            case R.id.reader_bg_0:
                selectChoice((ChoiceView) v, 0);
                break;
            case R.id.reader_bg_1:
                selectChoice((ChoiceView) v, 1);
                break;
            case R.id.reader_bg_2:
                selectChoice((ChoiceView) v, 2);
                break;
            case R.id.reader_bg_3:
                selectChoice((ChoiceView) v, 3);
                break;
            case R.id.btn_real_anim:
                setAnimation(0, v);
                break;
            case R.id.btn_cover_anim:
                setAnimation(1, v);
                break;
            case R.id.btn_slide_anim:
                setAnimation(2, v);
                break;
            case R.id.btn_no_anim:
                setAnimation(3, v);
                break;
            // The current size comes from SpUtils rather than the page factory, so each step
            // starts from the last saved value.
            case R.id.text_size_add_btn:
                addTextSize(SpUtils.getTextSize(this, DEFAULT_TEXT_SIZE));
                break;
            case R.id.text_size_dec_btn:
                decTextSize(SpUtils.getTextSize(this, DEFAULT_TEXT_SIZE));
                break;
            case R.id.order_btn:
                orderCatalogue();
                break;
            case R.id.feed_back_text:
                //开启反馈功能
                if(UserInstance.isLogin()) {
                    String nickName = UserInstance.getLoginData().getNickName();
                    if(!TextUtils.isEmpty(nickName)) {
                        FeedbackAPI.setUserNick(nickName);
                    }
                }
                FeedbackAPI.openFeedbackActivity();
        }
    }

    /**
     * The label is toggled by comparing its current text with the order_back string, so it must
     * start as one of the two order strings to stay in step with the adapter's order.
     */
    private void orderCatalogue() {
        mAdapter.reverse();
        if (getString(R.string.order_back).equals(mOrderText.getText().toString())) {
            mOrderText.setText(getString(R.string.order_normal));
        } else {
            mOrderText.setText(getString(R.string.order_back));
        }
    }

    private void setAnimation(int anim, View v) {
        // Picking the animation that is already active does nothing; otherwise a fresh animation
        // object replaces the current one and the new index is saved.
        if (SpUtils.getAnimIndex(this) != anim) {
            switch (anim) {
                case 0:
                    mPageView.setAnimation(new RealAnimation());
                    break;
                case 1:
                    mPageView.setAnimation(new CoverAnimation());
                    break;
                case 2:
                    mPageView.setAnimation(new SlideAnimation());
                    break;
                case 3:
                default:
                    mPageView.setAnimation(new NoAnimation());
                    break;
            }
            selectView(v);
            SpUtils.setAnimIndex(this, anim);
        }
    }

    /**
     * The limit is checked before the step of 3 is added, so the saved size can end up to 2 above
     * MAX_TEXT_SIZE: with a maximum of 120 and a current size of 119 it becomes 122. The size is
     * saved to SpUtils before being applied and redrawn.
     */
    private void addTextSize(int current) {
        if (current < MAX_TEXT_SIZE) {
            int mVector = 3;
            SpUtils.setTextSize(this, (current + mVector));
            mPageFactory.setTextSize(current + mVector);
            mPageView.refresh();
        }
    }

    /**
     * Same step of 3 as addTextSize in the other direction, checked before subtracting, so the
     * result can land up to 2 below MIN_TEXT_SIZE.
     */
    private void decTextSize(int current) {
        if (current > MIN_TEXT_SIZE) {
            int mVector = 3;
            SpUtils.setTextSize(this, (current - mVector));
            mPageFactory.setTextSize(current - mVector);
            mPageView.refresh();
        }
    }

    /**
     * The index is saved first and then used to look up BG_SPACE, so position must be 0 to 2.
     */
    private void selectSpace(View v, int position) {
        SpUtils.setSpaceIndex(this, position);
        if (mLastSpaceView != null) {
            mLastSpaceView.setSelected(false);
        }
        v.setSelected(true);
        mLastSpaceView = v;
        mPageFactory.setSpace(BG_SPACE[position]);
        mPageView.refresh();
    }

    private void selectChoice(ChoiceView choiceView, int position) {
        SpUtils.setBgIndex(this, position);
        if (mLastChoiceView != null) {
            mLastChoiceView.setChoice(false);
        }
        choiceView.setChoice(true);
        mLastChoiceView = choiceView;
        // In night mode only the choice is stored and the night background stays; setTheme applies
        // the stored colour when the theme goes back to day.
        if (!SpUtils.getTheme(this)) {
            mPageView.onBackgroundChange(BG_COLOR[position]);
        }
        mPageView.refresh();
    }

    /**
     * 出现动画
     */
    private void showSettingLayout() {
        // Page turning is off while the panel is open. dispatchTouchEvent turns it back on when a
        // tap lands outside the panel, and onBackPressed when back closes it.
        ObjectAnimator.ofFloat(mSettingParent, "translationY", 0).setDuration(ANIM_DURATION).start();
        mPageView.setCanPage(false);
    }

    /**
     * 隐藏动画
     */
    private void dismissSettingLayout() {
        // Paging is not re-enabled here; the callers (dispatchTouchEvent, onBackPressed) do it.
        ObjectAnimator.ofFloat(mSettingParent, "translationY", mSettingParent.getLayoutParams().height).setDuration(ANIM_DURATION).start();
    }

    /**
     * Set up when the activity is constructed, so it already exists when initView attaches it to
     * the recycler. A catalogue tap closes the drawer and jumps to the tapped row's position,
     * reset to the start of that chapter.
     */
    private CatalogueAdapter mAdapter = new CatalogueAdapter(new OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
            dismissCatalogue();
            mPageFactory.startChapterFromBegin();
            mPageFactory.toSpecifyChapter(position, false);
            mPageView.refreshCurrPage();
            mPageView.refreshNextPage();
        }
    });


    /**
     * Sends at most one message per call, and only while the bars are fully hidden; layoutState
     * changes when the animation starts, not here.
     */
    public void show() {
        if (layoutState == STATE_HIDE) {
            mHandler.sendEmptyMessage(MSG_ENTER);
        }
    }

    public void dismiss() {
        if (layoutState == STATE_SHOW) {
            mHandler.sendEmptyMessage(MSG_EXIT);
        }
    }

    /**
     * Sets HIDE straight away rather than through exitAnim's listener, so show() works again
     * immediately.
     */
    private void dismissNoAnimation() {
        mTitleLayout.setTranslationY(-mTitleLayout.getLayoutParams().height);
        mBottomLayout.setTranslationY(mBottomLayout.getLayoutParams().height);
        layoutState = STATE_HIDE;
    }

    /**
     * Sets colours and icons for every bar control, the page text colour and the page background
     * for the given mode, then saves the mode; it uses mPageFactory, so it must run after
     * initPageView.
     */
    private void setTheme(boolean isNight) {
        if (isNight) {
            mTitleLayout.setBackgroundColor(0xEE0C0C0C);
            mBottomLayout.setBackgroundColor(0xEE0C0C0C);
            mBackImage.setImageResource(R.drawable.ic_read_back_night);
            mCenterText.setTextColor(0xFFFFFFFF);
            mAddShelfImage.setImageResource(R.drawable.ic_read_add_shelf_night);
            mPreChapterText.setTextColor(0xFFFFFFFF);
            mNextChapterText.setTextColor(0xFFFFFFFF);
            mCatalogueText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_categue_night), null, null);
            mDayNightText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_night), null, null);
            mSettingText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_setting_night), null, null);
            mCommentText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_comment_night), null, null);
            mCatalogueText.setTextColor(0xFFFFFFFF);
            mDayNightText.setTextColor(0xFFFFFFFF);
            mDayNightText.setText(R.string.mode_day);

            mSettingText.setTextColor(0xFFFFFFFF);
            mCommentText.setTextColor(0xFFFFFFFF);
            mPageFactory.setTextColor(getResources().getColor(R.color.night_text_color));
            // In night mode the stored background index is ignored; the page uses the
            // reader_bg_night colour.
            mPageView.onBackgroundChange(getResources().getColor(R.color.reader_bg_night));
            // The seek bar's selected state is set per theme, the same way buttons are selected
            // elsewhere.
            mSeekBar.setSelected(true);
        } else {
            mTitleLayout.setBackgroundColor(0xEEFFFFFF);
            mBottomLayout.setBackgroundColor(0xEEFFFFFF);
            mBackImage.setImageResource(R.drawable.ic_read_back_day);
            mCenterText.setTextColor(0xFF000000);
            mAddShelfImage.setImageResource(R.drawable.ic_read_add_shelf_day);
            mPreChapterText.setTextColor(0xFF000000);
            mNextChapterText.setTextColor(0xFF000000);
            mCatalogueText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_categue_day), null, null);
            mDayNightText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_day), null, null);
            mSettingText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_setting_day), null, null);
            mCommentText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_read_comment_day), null, null);

            mCatalogueText.setTextColor(0xFF000000);
            mDayNightText.setTextColor(0xFF000000);
            mDayNightText.setText(R.string.mode_night);

            mSettingText.setTextColor(0xFF000000);
            mCommentText.setTextColor(0xFF000000);
            mPageFactory.setTextColor(0xFF000000);
            mPageView.onBackgroundChange(BG_COLOR[SpUtils.getBgIndex(this)]);
            mSeekBar.setSelected(false);
        }
        SpUtils.setTheme(this, isNight);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPageView.refreshCurrPage();
        mPageView.refreshNextPage();
    }

    private void switchTheme() {
        // Flips the saved mode, not a field, so the theme survives across screens and restarts
        // through SpUtils.
        setTheme(!SpUtils.getTheme(this));
        mPageView.refresh();
    }

    /**
     * Clears every sibling in the same parent before selecting the view, so each button group
     * shows a single selection; this assumes the group's buttons share one parent.
     */
    private void selectView(View view) {
        ViewParent parentView = view.getParent();
        if (null != parentView) {
            ViewGroup viewGroup = (ViewGroup) parentView;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = viewGroup.getChildAt(i);
                v.setSelected(false);
            }
        }
        view.setSelected(true);
    }

    /**
     * Both bars animate to translationY 0 together over ANIM_DURATION; the listener sets
     * layoutState, which isShow, show and dismiss rely on.
     */
    private void enterAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTitleLayout, "translationY", 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0);

        set.play(animator1).with(animator2);
        set.setDuration(ANIM_DURATION);

        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                layoutState = STATE_SHOWING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutState = STATE_SHOW;
            }

        });
        set.start();
    }

    private void exitAnim() {
        AnimatorSet set = new AnimatorSet();
        // Bars go back to just off screen, using their layout params heights, the same offsets
        // initView and dismissNoAnimation use.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTitleLayout, "translationY", -mTitleLayout.getLayoutParams().height);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBottomLayout, "translationY", mBottomLayout.getLayoutParams().height);

        set.play(animator1).with(animator2);
        set.setDuration(ANIM_DURATION);

        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                layoutState = STATE_HIDING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutState = STATE_HIDE;
            }
        });
        set.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK is taken as a chapter payment that succeeded: loading is
        // shown, the presenter updates its cache for the returned pay type when result data
        // exists, and the page factory reloads the paid chapter.
        if((requestCode == 1) && (resultCode == RESULT_OK)) {
            Loading.getInstance().show(getSupportFragmentManager());
            Loading.getInstance().setLoadingText("付费成功，加载中...");

            if(data != null) {
                presenter.removeCacheChangeStatus(data.getIntExtra("pay_type", -1));
            }

            mPageFactory.chapterPaySuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: the settings panel first (also turning paging back on),
        // then the drawer, then the menu bars; only with all of them closed does it fall through
        // to the default handling, which ends in finish().
        if (mSettingParent.getTranslationY() == 0) {
            dismissSettingLayout();
            mPageView.setCanPage(true);
            return;
        }
        if(dismissCatalogue()) {
            return;
        }
        if (isShow()) {
            dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume keys page on release; onKeyDown consumes the press so the system volume does not
        // change, and one press and release turns one page.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 音量下键翻到下一页
            mPageView.nextPage();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 音量上键翻到上一页
            mPageView.prePage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // If the book is not on the shelf, a dialog is shown instead of closing; either button
        // then calls the superclass finish directly, skipping this check and the exit transition
        // used in the else branch.
        if(!presenter.isAlreadyAddShelf()) {
            CollectionHintFragment collectionHintFragment = new CollectionHintFragment(new CollectionHintFragment.Callback() {
                @Override
                public void onOkButtonClicked() {
                    presenter.addToBookShelf();
                    BookDetailActivity.sIsAddedBookCollection = true;
                    // Marks the book as added the same way the add-to-shelf button does.
                    ReaderActivity.super.finish();
                }

                @Override
                public void onCancelButtonClicked() {
                    ReaderActivity.super.finish();
                }
            });
            collectionHintFragment.show(getSupportFragmentManager(), "CollectionHintFragment");
        } else {
            super.finish();
            overridePendingTransition(R.anim.anim_no, R.anim.anim_detail_exit);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for the analytics SDK: onResume starts the ReaderActivity page and onPause
        // ends it.
        MobclickAgent.onPageStart("ReaderActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReaderActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reading history and collection progress are saved through the page factory here, after
        // super.onDestroy.
        mPageFactory.saveHistoryAndCollection();
    }

}
