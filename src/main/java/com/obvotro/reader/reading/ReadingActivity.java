/*
 * Runs the book-reading screen. It builds a reading position from the intent, the cached book
 * detail or bookshelf entry, and the read history, then asks the presenter for the chapter list
 * and passes that list to the reader view, the catalogue drawer and the chapter seek bar. A tap in
 * the middle third of the screen slides a title bar and a bottom menu in or out. The Handler runs
 * those animators, and their listeners keep layoutState in step. A separate settings panel slides
 * up for page-turn effect, text size, line spacing, background and brightness, and each of these
 * choices is saved through SpUtils and reapplied at start. Finishing asks to add the book to the
 * shelf when it is not already there.
 */
package com.obvotro.reader.reading;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.glong.reader.TurnStatus;
import com.glong.reader.config.ColorsConfig;
import com.glong.reader.widget.EffectOfCover;
import com.glong.reader.widget.EffectOfNon;
import com.glong.reader.widget.EffectOfRealBothWay;
import com.glong.reader.widget.EffectOfSlide;
import com.glong.reader.widget.PageChangedCallback;
import com.glong.reader.widget.ReaderResolve;
import com.glong.reader.widget.ReaderView;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.bookdetail.model.CatalogueAdapter;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.reading.Reading;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.m.SimpleAnimatorListener;
import com.obvotro.reader.reader.utils.ScreenUtils;
import com.obvotro.reader.reader.utils.SpUtils;
import com.obvotro.reader.reader.view.CollectionHintFragment;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.ChoiceView;
import com.obvotro.reader.view.Loading;

import java.util.List;

public class ReadingActivity extends ObvotroBaseActivity<ReadingPresenter> implements ReadingContract.View {

    private static final String TAG = "ReadingActivity-App";

    /**
     * Intent extra key for the book id, read in initView.
     */
    public final static String BOOK_ID = "book_id";

    /**
     * Intent extra key for a boolean that, when true, makes setChapterList open the last chapter
     * instead of the saved position.
     */
    public final static String TO_NEW_CHAPTER = "to_new_chapter";

    public static final String BOOK_NAME = "book_name";

    public static final String CHAPTER_ID = "chapter_id";

    public static final String BOOK_DETAIL = "book_detail";

    public static final String START_FROM_READ_HISTORY = "start_from_read_history";

    public static final String START_FROM_BOOKSHELF = "start_from_bookshelf";

    public static final String START_FROM_BOOK_DETAIL = "start_from_book_detail";

    /**
     * Mutable static, not an intent key: each start overload overwrites it with
     * START_FROM_BOOKSHELF or START_FROM_BOOK_DETAIL before launching, so it holds the value from
     * the latest launch across all instances.
     */
    public static String START_FROM_POSITION = "start_from_position";


    /**
     * 状态：已隐藏
     */
    private static final int STATE_HIDE = 0;

    /**
     * 状态：已显示
     */
    private static final int STATE_SHOW = 1;

    /**
     * 状态：隐藏中
     */
    private static final int STATE_HIDING = 2;

    /**
     * 状态：显示中
     */
    private static final int STATE_SHOWING = 3;

    /**
     * 消息：显示菜单
     */
    private static final int MSG_ENTER = 0;

    /**
     * 消息：隐藏菜单
     */
    private static final int MSG_EXIT = STATE_SHOW;

    /**
     * 显示或隐藏菜单的时长
     */
    private static final int ANIM_DURATION = 150;

    /**
     * Static size bounds in pixels, set from dimension resources in initView, so they stay 0 until
     * the first initView runs; addTextSize, decTextSize and initSetting read them.
     */
    public static int MIN_TEXT_SIZE;

    public static int MAX_TEXT_SIZE;

    public static int DEFAULT_TEXT_SIZE;

    /**
     * Day-theme reader backgrounds indexed by the saved background index 0..3, which matches the
     * reader_bg_0..3 buttons; setTheme's day branch also reads this array.
     */
    public static int[] BG_COLOR = new int[]{

            0xFFF7F3EF, 0xFFD8C9AA, 0xFFCCE8CF, 0xFFB69B94

    };

    /**
     * Line-spacing values indexed by the saved spacing index 0..2, which matches the space_3,
     * space_4 and space_5 buttons; for example, index 2 passes 30 to setLineSpace.
     */
    public static int[] BG_SPACE = new int[]{

            70, 50, 30

    };

    /**
     * The background button that is currently chosen, kept so the next selectChoice can clear its
     * mark; initSetting first sets it from the saved index.
     */
    private ChoiceView mLastChoiceView;

    /**
     * The spacing button that is currently selected, kept so selectSpace can unselect it;
     * initSetting first sets it from the saved index.
     */
    private View mLastSpaceView;

    private CatalogueAdapter mCatalogueAdapter;

    @BindView(R.id.reader_catalogue_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation)
    NavigationView mNavigationView;

    /**
     * 状态栏布局
     **/
    @BindView(R.id.title_layout)
    FrameLayout mTitleLayout;

    /**
     * 底部菜单栏
     */
    @BindView(R.id.bottom_layout)
    ConstraintLayout mBottomLayout;

    /**
     * 阅读设置布局
     */
    @BindView(R.id.setting_parent)
    ConstraintLayout mSettingParent;

    /**
     * 整体的容器
     */
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * 返回按钮
     */
    @BindView(R.id.back_image)
    ImageView mBackImage;

    /**
     * 分享
     */
    @BindView(R.id.right_share)
    ImageView mShareImage;

    /**
     * 添加到书架
     */
    @BindView(R.id.right_add_shelf)
    ImageView mAddShelfImage;

    /**
     * 中间显示的文字
     */
    @BindView(R.id.center_text)
    TextView mCenterText;


    /**
     * 目录
     */
    @BindView(R.id.catalogue_text)
    TextView mCatalogueText;

    /**
     * 日夜间模式切换
     */
    @BindView(R.id.day_night_text)
    TextView mDayNightText;

    /**
     * 设置
     */
    @BindView(R.id.setting_text)
    TextView mSettingText;

    /**
     * 评论
     */
    @BindView(R.id.comment_text)
    TextView mCommentText;

    /**
     * 上一章
     */
    @BindView(R.id.pre_chapter_text)
    TextView mPreChapterText;

    /**
     * 下一章
     */
    @BindView(R.id.next_chapter_text)
    TextView mNextChapterText;


    /**
     * 读取进度条
     */
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;


    /**
     * 正序、倒叙
     */
    @BindView(R.id.order_btn)
    TextView mOrderText;


    /**
     * 亮度控制器
     */
    @BindView(R.id.light_seek)
    SeekBar mLightSeekBar;

    /**
     * 阅读框架
     */
    @BindView(R.id.reader_view)
    ReaderView mReaderView;

    /**
     * 翻页动画选项
     */
    @BindView(R.id.btn_real_anim)
    TextView btnRealAnim;
    @BindView(R.id.btn_cover_anim)
    TextView btnCoverAnim;
    @BindView(R.id.btn_slide_anim)
    TextView btnSlideAnim;
    @BindView(R.id.btn_no_anim)
    TextView btnNoAnim;


    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;


    /**
     * One of the STATE_ values. Only the animator listeners and dismissNoAnimation write it, and
     * show and dismiss act only from HIDE and SHOW, so taps that arrive during an animation are
     * ignored.
     */
    private int layoutState = STATE_HIDE;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Fragment toggled by showLoading and dismissLoading through fragment transactions.
     */
    Loading loading = new Loading();

    /**
     * Current book and position. initView and initData fill it, and every page-turn callback
     * passes it to saveReadHistory.
     */
    private Reading mReading;

    private ReaderHistory mReaderHistory;

    /**
     * Cached book detail, or null when none is cached; in the null case the add-to-shelf button
     * and the finish dialog's OK button add nothing.
     */
    private BookDetailBean mBookDetailBean;

    private ReaderView.ReaderManager mReaderManager;

    /**
     * Null until setChapterList runs. The page-turn callbacks index it by the reader's current
     * chapter index.
     */
    private List<ChapterItemBean> mChapterList;

    private ReadingAdapter mReadingAdapter;

    /**
     * X position recorded on ACTION_DOWN, so ACTION_UP can measure horizontal travel against the
     * paging touch slop.
     */
    private float mDownX;

    /**
     * Press start time. A value of 0 marks a press that began outside the middle third while
     * nothing was open; at ACTION_UP the difference from the current time is then far above the
     * long-press timeout, so no menu appears.
     */
    private long mDownTime;

    /**
     * Read from the intent in initData before the chapter list is requested, so it is already set
     * when setChapterList runs.
     */
    private boolean mIsToNewChapter;

    /**
     * Obtained once from the manager's f() in initReader. Its e() value is the index used into
     * mChapterList, and e(), d() and h() are passed to saveReadHistory.
     */
    private ReaderResolve mReaderResolve;

    /**
     * Chapter looked up by the latest page-turn callback; setChapterList declares a local of the
     * same name that hides this field.
     */
    ChapterItemBean chapterItemBean;

    /**
     * Handler created on the activity's thread, so enterAnim and exitAnim run there. show and
     * dismiss post MSG_ENTER and MSG_EXIT to it instead of calling the animations directly.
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

    /**
     * Launches with a book id and the TO_NEW_CHAPTER flag, and records book detail as the launch
     * source in the static field before starting.
     */
    public static void start(Context context, String bookId, boolean isToNewChapter) {
        Intent intent = new Intent(context, ReadingActivity.class);
        intent.putExtra(ReadingActivity.BOOK_ID, bookId);
        START_FROM_POSITION = START_FROM_BOOK_DETAIL;
        intent.putExtra(TO_NEW_CHAPTER, isToNewChapter);
        context.startActivity(intent);
    }


    /**
     * Launches from the bookshelf with no TO_NEW_CHAPTER extra, so initData reads it as false.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, ReadingActivity.class);
        intent.putExtra(ReadingActivity.BOOK_ID, bookId);
        START_FROM_POSITION = START_FROM_BOOKSHELF;
        context.startActivity(intent);
    }

    /**
     * Launches with no book id, so initView stores null in mReading. initData can then take the id
     * from the bookshelf entry or the read history.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReadingActivity.class);
        START_FROM_POSITION = START_FROM_BOOK_DETAIL;
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reading;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReadingPresenter(this);
    }

    @Override
    protected void initStatusBar() {
    }

    /**
     * The order of these steps matters: the text-size bounds must exist before initSetting reads
     * DEFAULT_TEXT_SIZE, and setTheme runs last because its night branch replaces the background
     * that initSetting applied.
     */
    @Override
    protected void initView() {
        // getDimension returns pixels as a float, and the cast truncates the value to whole
        // pixels.
        MIN_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_35);
        MAX_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_120);
        DEFAULT_TEXT_SIZE = (int) getResources().getDimension(R.dimen.qb_px_65);
        mReading = new Reading();
        mReading.setBookId(getIntent().getStringExtra(BOOK_ID));
        TextView textView = (TextView) findViewById(R.id.catalogue_text);
        initDefaultMenu(); //初始化动画效果
        initSeekBar();
        initReader();
        initRecyclerView();
        initDrawerLayout();
        initSetting();
        //设置上次保存的主题
        setTheme(SpUtils.getTheme(this));
    }

    /**
     * Moves the title bar up by its own height and the bottom bar and settings panel down by
     * theirs, which matches layoutState STATE_HIDE. This relies on fixed heights in the layout,
     * because MATCH_PARENT and WRAP_CONTENT are negative constants in LayoutParams.
     */
    private void initDefaultMenu() {
        mTitleLayout.setTranslationY(-mTitleLayout.getLayoutParams().height);
        mBottomLayout.setTranslationY(mBottomLayout.getLayoutParams().height);
        mSettingParent.setTranslationY(mSettingParent.getLayoutParams().height);

        // A saved index of 0..3 picks both the effect and its highlighted button. Any other value
        // leaves the reader's existing effect in place and no button selected.
        int index = SpUtils.getAnimIndex(this);
        switch (index) {
            case 0:
                mReaderView.setEffect(new EffectOfRealBothWay(this));
                selectView(btnRealAnim);
                break;
            case 1:
                selectView(btnCoverAnim);
                mReaderView.setEffect(new EffectOfCover(this));
                break;
            case 2:
                selectView(btnSlideAnim);
                mReaderView.setEffect(new EffectOfSlide(this));
                break;
            case 3:
                selectView(btnNoAnim);
                mReaderView.setEffect(new EffectOfNon(this));
                break;
        }
    }

    private void initSeekBar() {
        // Chapter seek bar. Its range is 0..chapter count - 1, set in setChapterList, and it acts
        // only when the finger is lifted, not while dragging.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                DLog.d(TAG, "mSeekBar onProgressChanged progress: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DLog.d(TAG, "mSeekBar onStopTrackingTouch progress: " + seekBar.getProgress());
                // Passes the chosen chapter position with 0 to the manager's a(int, int), the same
                // call the catalogue uses to jump to a chapter.
                mReaderManager.a(seekBar.getProgress(), 0);
            }
        });

        mLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                DLog.d(TAG, "mLightSeekBar onProgressChanged progress: " + progress);
                // Runs for every progress change, including setProgress calls made in code, so
                // brightness follows the bar as it moves.
                ScreenUtils.changeAppBrightness(ReadingActivity.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DLog.d(TAG, "mLightSeekBar onStopTrackingTouch progress: " + seekBar.getProgress());
            }
        });
        // Called after the listener is attached, so setting the system brightness here also passes
        // through changeAppBrightness once.
        mLightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));

    }

    /**
     * The drawer stays locked closed so an edge swipe cannot open it; only the catalogue button
     * opens it, with openDrawer. It is unlocked while open so it can be swiped shut, and locked
     * again once closed.
     */
    private void initDrawerLayout() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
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
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void initReader() {
        mReaderManager = new ReaderView.ReaderManager();
        mReaderView.setReaderManager(mReaderManager);
        mReadingAdapter = new ReadingAdapter(mReaderView);
        mReaderView.setAdapter(mReadingAdapter);

        mReaderResolve = mReaderManager.f();
        // Callbacks from the reader view on page turns. Each one calls the manager first, then
        // saves history for whichever chapter the resolve object reports afterwards.
        mReaderView.setPageChangedCallback(new PageChangedCallback() {
            @Override
            public TurnStatus toPrevPage() {
                // The manager's a() supplies the status returned to the view; the end-of-book
                // toast is extra, and history is still saved in that case.
                TurnStatus turnStatus = mReaderManager.a();
                if (turnStatus == TurnStatus.NO_PREV_CHAPTER) {
                    ToastUtil.makeShortToast("没有上一页啦");
                }
                // mChapterList must already be set by setChapterList, because the resolve object's
                // e() is used as an index into it.
                chapterItemBean = mChapterList.get(mReaderResolve.e());
                mPresenter.saveReadHistory(mReading, mReaderResolve.e(), chapterItemBean.getChapterId(), chapterItemBean.getChapterName(), mReaderResolve.d(), mReaderResolve.h(), mReading.getCoverUrl());
                return turnStatus;
            }

            @Override
            public TurnStatus toNextPage() {
                // Same pattern as toPrevPage, using the manager's b() and the NO_NEXT_CHAPTER
                // status.
                TurnStatus turnStatus = mReaderManager.b();
                if (turnStatus == TurnStatus.NO_NEXT_CHAPTER) {
                    ToastUtil.makeShortToast("没有下一页啦");
                }
                chapterItemBean = mChapterList.get(mReaderResolve.e());
                mPresenter.saveReadHistory(mReading, mReaderResolve.e(), chapterItemBean.getChapterId(), chapterItemBean.getChapterName(), mReaderResolve.d(), mReaderResolve.h(), mReading.getCoverUrl());
                Log.d(TAG, "toNextPage: " + mReading.getCoverUrl());
                return turnStatus;
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tapping a catalogue row closes the drawer and passes the row position with 0 to the
        // manager's a(int, int).
        mCatalogueAdapter = new CatalogueAdapter((adapter, view, position) -> {
            dismissCatalogue();
            mReaderManager.a(position, 0);
        });
        mRecyclerView.setAdapter(mCatalogueAdapter);
    }


    /**
     * Fills mReading in layers: the cached book detail supplies name and cover; without it, the
     * bookshelf entry supplies cover, id and position; the read history then overrides any
     * non-empty fields. For example, if the shelf says chapter 3 and the history says chapter 5,
     * chapter 5 wins.
     */
    @Override
    public void initData() {
        /**
         * 是否存在缓存过的bookDetailBean实体类
         */
        mBookDetailBean = mPresenter.loadBookDetailBean(mReading.getBookId());
        if (mBookDetailBean != null) {
            mReading.setBookName(mBookDetailBean.getNovelName());
            mReading.setCoverUrl(mBookDetailBean.getCoverUrl());
        } else {
            /**
             * 没有缓存bookDetailBean实体类
             * 将书架收藏的实体类赋值给mReading
             */
            BookCollection bookCollection = mPresenter.loadBookCollection();
            if (bookCollection != null) {
                mReading.setCoverUrl(bookCollection.getPicUrl());
                mReading.setBookId(bookCollection.getBookId());
                // Empty names and chapter ids are skipped so that they do not overwrite values
                // already in mReading.
                if (!TextUtils.isEmpty(bookCollection.getName())) {
                    mReading.setBookName(bookCollection.getName());
                }
                if (!TextUtils.isEmpty(bookCollection.getHistoryChapterId())) {
                    mReading.setChapterId(bookCollection.getHistoryChapterId());
                }
                if (!TextUtils.isEmpty(bookCollection.getHistoryChapterName())) {
                    mReading.setChapterName(bookCollection.getHistoryChapterName());
                }
                // Index fields are copied without any check, so the shelf entry's values always
                // replace them in this branch.
                mReading.setChapterIndex(bookCollection.getChapterIndex());
                mReading.setPageIndex(bookCollection.getPageIndex());
                mReading.setCharIndex(bookCollection.getCharIndex());
            }
        }


        /**
         * 上次的阅读记录
         */
        mReaderHistory = mPresenter.getReadHistory(mReading.getBookId());
        if (mReaderHistory != null) {
            // The history's book id replaces the id that came from the intent or the shelf entry.
            mReading.setBookId(mReaderHistory.getBookId());
            if (!TextUtils.isEmpty(mReaderHistory.getName())) {
                mReading.setBookName(mReaderHistory.getName());
            }
            if (!TextUtils.isEmpty(mReaderHistory.getHistoryChapterId())) {
                mReading.setChapterId(mReaderHistory.getHistoryChapterId());
            }
            if (!TextUtils.isEmpty(mReaderHistory.getHistoryChapterName())) {
                mReading.setChapterName(mReaderHistory.getHistoryChapterName());
            }
            mReading.setChapterIndex(mReaderHistory.getChapterIndex());
            mReading.setPageIndex(mReaderHistory.getPageIndex());
            mReading.setCharIndex(mReaderHistory.getCharIndex());
            // Places the chapter seek bar on the saved chapter before setChapterList sets the
            // bar's maximum.
            mSeekBar.setProgress(mReaderHistory.getChapterIndex());

        } else {
            mSeekBar.setProgress(0);
        }
        // Read before loadChapterList because setChapterList checks this flag when the list
        // arrives.
        mIsToNewChapter = getIntent().getBooleanExtra(TO_NEW_CHAPTER, false);
        mPresenter.loadChapterList(mReading.getBookId());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setChapterList(List<ChapterItemBean> chapterList) {
        mChapterList = chapterList;
        mCatalogueAdapter.setList(mChapterList);
        mReadingAdapter.setChapterList(mChapterList);
        mReadingAdapter.notifyDataSetChanged();
        mSeekBar.setMax(mChapterList.size() - 1);
        showContent();
        // Jumps first to the saved chapter and character offset. When mIsToNewChapter is set, the
        // next call overrides this with the start of the last chapter and moves the seek bar to
        // match.
        mReaderManager.a(mReading.getChapterIndex(), mReading.getCharIndex());
        if (mIsToNewChapter) {
            mReaderManager.a(mChapterList.size() - 1, 0);
            mSeekBar.setProgress(mChapterList.size() - 1);
        }
        ChapterItemBean chapterItemBean = mChapterList.get(0);
        mCenterText.setText(chapterItemBean.getBookName());
    }

    /**
     * If the book is not on the shelf, finishing waits for the dialog, and both of its buttons
     * call super.finish(). The OK button adds the book only when a cached BookDetailBean exists,
     * and sets the static flag only then. The exit transition is applied only on the shelf
     * branch.
     */
    @Override
    public void finish() {
        // The shelf check uses mReading's book id, which initData may have replaced from the shelf
        // entry or the history.
        if (!mPresenter.isAlreadyAddShelf(mReading.getBookId())) {
            CollectionHintFragment fragment = new CollectionHintFragment(new CollectionHintFragment.Callback() {
                @Override
                public void onOkButtonClicked() {
                    if (mBookDetailBean != null) {
                        mPresenter.addToBookShelf(mBookDetailBean);
                        BookDetailActivity.sIsAddedBookCollection = true;
                    }
                    ReadingActivity.super.finish();
                }

                @Override
                public void onCancelButtonClicked() {
                    ReadingActivity.super.finish();
                }
            });
            fragment.show(getSupportFragmentManager(), "CollectionHintFragment");
        } else {
            super.finish();
            // overridePendingTransition takes effect only when called right after finish, so it
            // follows super.finish here.
            overridePendingTransition(R.anim.anim_no,R.anim.anim_detail_exit);
        }
    }


    /**
     * Restores saved text size, spacing and background. The saved spacing index must be 0..2 and
     * the background index 0..3, or the last-button fields stay null when setSelected and
     * setChoice are called on them.
     */
    private void initSetting() {
        mReaderView.setTextSize(SpUtils.getTextSize(this, DEFAULT_TEXT_SIZE));
        switch (SpUtils.getSpaceIndex(this)) {
            case 0:
                mLastSpaceView = findViewById(R.id.space_3_btn);
                mReaderView.setLineSpace(BG_SPACE[0]);
                break;
            case 1:
                mLastSpaceView = findViewById(R.id.space_4_btn);
                mReaderView.setLineSpace(BG_SPACE[1]);
                break;
            case 2:
                mLastSpaceView = findViewById(R.id.space_5_btn);
                mReaderView.setLineSpace(BG_SPACE[2]);
                break;
        }
        mLastSpaceView.setSelected(true);
        switch (SpUtils.getBgIndex(this)) {
            case 0:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_0);
                mReaderView.setBackgroundColor(BG_COLOR[0]);
                break;
            case 1:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_1);
                mReaderView.setBackgroundColor(BG_COLOR[1]);
                break;
            case 2:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_2);
                mReaderView.setBackgroundColor(BG_COLOR[2]);
                break;
            case 3:
                mLastChoiceView = (ChoiceView) findViewById(R.id.reader_bg_3);
                mReaderView.setBackgroundColor(BG_COLOR[3]);
                break;
        }
        mLastChoiceView.setChoice(true);
    }

    /**
     * True only when the panel is fully up; during its slide translationY is between 0 and the
     * panel height, so this returns false.
     */
    private boolean isSettingShow() {
        return mSettingParent.getTranslationY() == 0;
    }

    private boolean isMenuShow() {
        return mTitleLayout.getTranslationY() == 0 && mBottomLayout.getTranslationY() == -mBottomLayout.getLayoutParams().height;
    }

    /**
     * Only the finger-up decides anything. A quick tap (shorter than the long-press timeout and
     * moving less than the paging slop) in the middle third opens the menu when nothing is open.
     * With the settings panel up, a tap above it closes the panel; with the menu shown, a tap
     * between the bars hides it. Returning true consumes the finger-up so it does not reach the
     * reader view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float x = event.getX();
        float y = event.getY();
        int duration = ViewConfiguration.getLongPressTimeout();
        int touchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While the menu or settings are open, every press is timed, because a tap
                // anywhere may need to close them.
                if (isShow() || isSettingShow()) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    // Middle-third test. For example, with a screen 1080 px wide, only 360 < x <
                    // 720 starts the timer; integer division rounds the bounds down.
                    if (event.getX() > screenWidth / 3 && event.getX() < screenWidth * 2 / 3) {
                        mDownTime = System.currentTimeMillis();
                    } else {
                        mDownTime = 0;
                    }
                }
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Taps inside the settings panel fail the y test and fall through to the normal
                // dispatch, so its controls keep working.
                if (mSettingParent.getTranslationY() == 0 && y < screenHeight - mSettingParent.getLayoutParams().height) {
                    Log.d(TAG, "dispatchTouchEvent:  hideSettingLayout();");
                    hideSettingLayout();
                    return true;
                } else if (isShow() && y > mTitleLayout.getHeight() && y < screenHeight - mBottomLayout.getHeight()) {
                    dismiss();
                    return true;
                } else if ((System.currentTimeMillis() - mDownTime) < duration && Math.abs(event.getX() - mDownX) < touchSlop && !isShow() && !isSettingShow() && !mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    // 只有(抬起时间 - 按下时间)小于系统长按时长并且 X 轴移动距离小于系统判定距离才显示菜单
                    Log.d(TAG, "show menuView!");
                    show();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the fragment only when it is not already showing; commitAllowingStateLoss lets the
     * transaction run even after the activity state has been saved.
     */
    public void showLoading() {
        if (!loading.isShow()) {
            Log.d(TAG, "showLoading: ");
            getSupportFragmentManager().beginTransaction()
                    .show(loading)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Hides the fragment without checking whether it is showing.
     */
    public void dismissLoading() {
        Log.d(TAG, "dismissLoading: ");
        getSupportFragmentManager().beginTransaction()
                .hide(loading)
                .commitAllowingStateLoss();
    }

    /**
     * 菜单是否已显示
     *
     * @return true 显示，false 未显示
     */
    public boolean isShow() {
        // Stays false while the enter animation is running (STATE_SHOWING), so a tap in that time
        // does not count as the menu being shown.
        return layoutState == STATE_SHOW;
    }

    /**
     * Returns whether it closed the drawer, so onBackPressed can stop there.
     */
    public boolean dismissCatalogue() {
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
            return true;
        }
        return false;
    }

    @OnClick({R.id.back_image, R.id.btn_real_anim, R.id.btn_cover_anim, R.id.btn_slide_anim, R.id.btn_no_anim,
            R.id.right_share, R.id.right_add_shelf, R.id.setting_text, R.id.catalogue_text, R.id.day_night_text,
            R.id.pre_chapter_text, R.id.next_chapter_text, R.id.space_3_btn, R.id.space_4_btn, R.id.space_5_btn,
            R.id.reader_bg_0, R.id.reader_bg_1, R.id.reader_bg_2, R.id.reader_bg_3, R.id.text_size_add_btn,
            R.id.text_size_dec_btn,R.id.feed_back_text, R.id.order_btn, 2131296479, 2131296737})
    public void onClick(View view) {
        // Handles every view id bound in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.catalogue_text:
                // openDrawer works in code despite the LOCK_MODE_LOCKED_CLOSED lock, and the
                // drawer listener then unlocks it.
                mDrawerLayout.openDrawer(mNavigationView);
                mReadingAdapter.notifyDataSetChanged();
                dismiss();
                break;
            case R.id.day_night_text:
                switchTheme();
                break;
            case R.id.setting_text:
                // Snaps the menu away without animation and marks it hidden, so the settings panel
                // slides up alone.
                dismissNoAnimation();
                showSettingLayout();
                break;
            case R.id.pre_chapter_text:
                // On LOAD_SUCCESS the view's c() is called and the seek bar moves back one; on
                // DOWNLOADING only the seek bar moves; on NO_PREV_CHAPTER a toast is shown.
                TurnStatus preStatus = mReaderManager.c();
                if (preStatus == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.c();
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
                } else if (preStatus == TurnStatus.DOWNLOADING) {
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
                } else if (preStatus == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(this, "没有上一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.next_chapter_text:
                // Mirror of the previous-chapter case, using the manager's d() and moving the seek
                // bar forward one.
                TurnStatus nextStatus = mReaderManager.d();
                if (nextStatus == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.c();
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                } else if (nextStatus == TurnStatus.DOWNLOADING) {
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                } else if (nextStatus == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(this, "没有下一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_image:
                // Goes through the overridden finish, which can show the add-to-shelf dialog.
                finish();
                break;
            case R.id.right_share:
                break;
            case R.id.right_add_shelf:
                // With cached book detail, this adds the book, hides the button, sets
                // BookDetailActivity.sIsAddedBookCollection and shows a toast.
                if (mBookDetailBean != null) {
                    mPresenter.addToBookShelf(mBookDetailBean);
                    view.setVisibility(View.GONE);
                    BookDetailActivity.sIsAddedBookCollection = true;
                    Toast.makeText(ReadingActivity.this, getResources().getString(R.string.already_added_in_book_shelf), Toast.LENGTH_SHORT).show();
                }
                break;
            // 切换动画
            case R.id.btn_real_anim:
                setAnimation(0, view);
                break;
            case R.id.btn_cover_anim:
                setAnimation(1, view);
                break;
            case R.id.btn_slide_anim:
                setAnimation(2, view);
                break;
            case R.id.btn_no_anim:
                setAnimation(3, view);
                break;
            case R.id.text_size_add_btn:
                // The saved size, or DEFAULT_TEXT_SIZE when none is saved, is the base for the
                // step.
                addTextSize(SpUtils.getTextSize(ReadingActivity.this, DEFAULT_TEXT_SIZE));
                break;
            case R.id.text_size_dec_btn:
                decTextSize(SpUtils.getTextSize(ReadingActivity.this, DEFAULT_TEXT_SIZE));
                break;
            case R.id.space_3_btn:
                selectSpace(view, 0);
                break;
            case R.id.space_4_btn:
                selectSpace(view, 1);
                break;
            case R.id.space_5_btn:
                selectSpace(view, 2);
                break;
            case R.id.reader_bg_0:
                selectChoice((ChoiceView) view, 0);
                break;
            case R.id.reader_bg_1:
                selectChoice((ChoiceView) view, 1);
                break;
            case R.id.reader_bg_2:
                selectChoice((ChoiceView) view, 2);
                break;
            case R.id.reader_bg_3:
                selectChoice((ChoiceView) view, 3);
                break;
            case R.id.feed_back_text:
                /**
                 * 阿里--意见反馈
                 */
                if (UserInstance.isLogin()){
                    String nick = UserInstance.getLoginData().getNickName();
                    //拿到自己用户系统的昵称
                    if (!TextUtils.isEmpty(nick)){
                        FeedbackAPI.setUserNick(nick);
                    }
                }
                //跳转到阿里提供的页面
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.order_btn:
                orderCatalogue();
                break;
        }
    }

    /**
     * 切换目录的正序、倒序
     */
    private void orderCatalogue() {
        // Reverses the adapter's list and toggles the label by comparing it with the order_back
        // string, so the label must start as one of the two order strings.
        mCatalogueAdapter.reverse();
        if (getString(R.string.order_back).equals(mOrderText.getText().toString())) {
            mOrderText.setText(getString(R.string.order_normal));
        } else {
            mOrderText.setText(getString(R.string.order_back));
        }
    }


    /**
     * 设置阅读动画
     */
    private void setAnimation(int index, View view) {
        // Does nothing when the chosen index is already saved. The default branch applies the
        // no-animation effect for index 3.
        if (SpUtils.getAnimIndex(ReadingActivity.this) != index) {
            switch (index) {
                case 0:
                    mReaderView.setEffect(new EffectOfRealBothWay(this));
                    break;
                case 1:
                    mReaderView.setEffect(new EffectOfCover(this));
                    break;
                case 2:
                    mReaderView.setEffect(new EffectOfSlide(this));
                    break;
                default:
                    mReaderView.setEffect(new EffectOfNon(this));
            }
            selectView(view);
            SpUtils.setAnimIndex(this, index);
        }
    }


    /**
     * 字号小于 MAX_TEXT_SIZE 时 +3
     */
    private void addTextSize(int textSize) {
        // The bound is checked before adding. For example, with a size of 119 and a maximum of
        // 120, one press sets 122, and later presses are ignored.
        if (textSize < MAX_TEXT_SIZE) {
            textSize = textSize + 3;
            SpUtils.setTextSize(this, textSize);
            mReaderView.setTextSize(textSize);
        }

    }

    /**
     * 字号大于 MIN_TEXT_SIZE 时 -3
     */
    private void decTextSize(int textSize) {
        // Same check-then-step rule as addTextSize, subtracting 3 while the size is above
        // MIN_TEXT_SIZE.
        if (textSize > MIN_TEXT_SIZE) {
            textSize = textSize - 3;
            SpUtils.setTextSize(this, textSize);
            mReaderView.setTextSize(textSize);
        }

    }


    /**
     * Saves the index, moves the selected mark from the previous spacing button to this one, and
     * applies BG_SPACE[position].
     */
    private void selectSpace(View view, int position) {
        SpUtils.setSpaceIndex(this, position);
        if (mLastSpaceView != null) {
            mLastSpaceView.setSelected(false);
        }
        view.setSelected(true);
        mLastSpaceView = view;
        mReaderView.setLineSpace(BG_SPACE[position]);

    }


    /**
     * Saves the index first, so setTheme's day branch uses it when the theme is switched back to
     * day.
     */
    private void selectChoice(ChoiceView choiceView, int position) {
        SpUtils.setBgIndex(this, position);
        if (mLastChoiceView != null) {
            mLastChoiceView.setChoice(false);
        }
        // Night mode keeps its own background; the index is saved for the day theme.
        if (!SpUtils.getTheme(this)) {
            switch (position) {
                case 0:
                    mReaderView.setBackgroundColor(BG_COLOR[0]);

                    break;
                case 1:
                    mReaderView.setBackgroundColor(BG_COLOR[1]);
                    break;
                case 2:
                    mReaderView.setBackgroundColor(BG_COLOR[2]);
                    break;
                case 3:
                    mReaderView.setBackgroundColor(BG_COLOR[3]);
                    break;
            }
        }
        choiceView.setChoice(true);
        mLastChoiceView = choiceView;
    }

    private void showSettingLayout() {
        // Slides the panel up to translationY 0, which is the position isSettingShow tests for.
        ObjectAnimator.ofFloat(mSettingParent, "translationY", 0).setDuration(ANIM_DURATION).start();
        frameLayout.setVisibility(View.VISIBLE);
    }

    private void hideSettingLayout() {
        // Slides the panel back down by its layout height, the same hidden position that
        // initDefaultMenu sets.
        ObjectAnimator.ofFloat(mSettingParent, "translationY", mSettingParent.getLayoutParams().height).setDuration(ANIM_DURATION).start();
        frameLayout.setVisibility(View.GONE);

    }

    /**
     * 显示菜单
     */
    public void show() {
        // Acts only from STATE_HIDE; frameLayout becomes visible at once while the animation is
        // posted to the handler.
        if (layoutState == STATE_HIDE) {
            mHandler.sendEmptyMessage(MSG_ENTER);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏菜单
     */
    public void dismiss() {
        // Acts only from STATE_SHOW; frameLayout is hidden at once, before the exit animation
        // runs.
        if (layoutState == STATE_SHOW) {
            mHandler.sendEmptyMessage(MSG_EXIT);
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same hidden positions as exitAnim at once and marks the state HIDE directly,
     * because no listener runs here.
     */
    private void dismissNoAnimation() {
        mTitleLayout.setTranslationY(-mTitleLayout.getLayoutParams().height);
        mBottomLayout.setTranslationY(mBottomLayout.getLayoutParams().height);
        layoutState = STATE_HIDE;
    }

    /**
     * Recolours the bars, icons, labels and reader text for the chosen theme. The night branch
     * takes the background from a color resource; the day branch takes it from BG_COLOR at the
     * saved index. The flag is saved at the end so switchTheme and selectChoice read the new
     * theme.
     */
    private void setTheme(boolean night) {
        if (night) {
            mTitleLayout.setBackgroundColor(0xEE0C0C0C);
            mBottomLayout.setBackgroundColor(0xEE0C0C0C);
            mBackImage.setImageResource(R.drawable.ic_read_back_night);
            mCenterText.setTextColor(0xFFFFFFFF);
            mShareImage.setImageResource(R.drawable.ic_read_share_night);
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
            mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_night));
            int textColor = getResources().getColor(R.color.night_text_color);
            ColorsConfig dayColors = new ColorsConfig(textColor, textColor);
            mReaderView.setColorsConfig(dayColors);
            mSeekBar.setSelected(true);
        } else {
            mTitleLayout.setBackgroundColor(0xEEFFFFFF);
            mBottomLayout.setBackgroundColor(0xEEFFFFFF);
            mBackImage.setImageResource(R.drawable.ic_read_back_day);
            mCenterText.setTextColor(0xFF000000);
            mShareImage.setImageResource(R.drawable.ic_read_share_day);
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
            ColorsConfig dayColors = new ColorsConfig(0xFF000000, 0xFF000000);
            mReaderView.setColorsConfig(dayColors);
            mReaderView.setBackgroundColor(BG_COLOR[SpUtils.getBgIndex(this)]);
            mSeekBar.setSelected(false);
        }
        SpUtils.setTheme(this, night);
    }

    private void switchTheme() {
        // Reads the saved flag rather than the views, relying on setTheme saving it on every call.
        boolean isNight = SpUtils.getTheme(this);
        setTheme(!isNight);
    }

    /**
     * Clears selection on every sibling before marking this view, so the effect buttons need a
     * parent of their own.
     */
    private void selectView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                parent.getChildAt(i).setSelected(false);
            }
        }
        view.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled: it shows the shared Loading instance with
        // a status text.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Loading.getInstance().show(getSupportFragmentManager());
            Loading.getInstance().setLoadingText("付费成功，加载中...");

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in order, the settings panel, the catalogue drawer and the menu; only when
        // none is open does it fall through to the default handling, which can finish the
        // activity.
        if (isSettingShow()) {
            hideSettingLayout();
            return;
        }
        if (dismissCatalogue()) {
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
        // Makes the same manager calls as the next and previous page callbacks, then calls the
        // view's c(); the history save and end-of-book toasts from those callbacks are not done
        // here.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            mReaderManager.b();
            mReaderView.c();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mReaderManager.a();
            mReaderView.c();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming both volume keys here stops the system volume from changing; the page turn
        // happens on key up, so holding a key turns only one page.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 入场过渡动画
     */
    private static void startByAnimation(Activity activity) {
        // Sets the enter transition; it must be called right after the activity is started to take
        // effect.
        activity.overridePendingTransition(R.anim.anim_detail_enter, R.anim.anim_no);
    }

    /**
     * 菜单进入动画
     */
    private void enterAnim() {
        // Plays both bar animators together for ANIM_DURATION. The listener marks SHOWING when the
        // animation starts and SHOW when it ends, so isShow becomes true only once both bars are
        // in place.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(mTitleLayout, "translationY", 0);
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mBottomLayout, "translationY", 0);
        animatorSet.play(titleAnim).with(bottomAnim);
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.addListener(new SimpleAnimatorListener() {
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
        animatorSet.start();
    }

    /**
     * 菜单退出动画
     */
    private void exitAnim() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Targets are the bars' layout heights, the same hidden positions that initDefaultMenu
        // sets, with the state moving through HIDING to HIDE.
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(mTitleLayout, "translationY", -mTitleLayout.getLayoutParams().height);
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mBottomLayout, "translationY", mBottomLayout.getLayoutParams().height);
        animatorSet.play(titleAnim).with(bottomAnim);
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.addListener(new SimpleAnimatorListener() {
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
        animatorSet.start();
    }


    @Override
    public void showError(Throwable t) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // Swaps the loading bar for the reader content; setChapterList calls this before jumping
        // to the saved position.
        progressBar.setVisibility(View.GONE);
        mCoordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Reverse of showContent: hides the reader content and shows the progress bar.
        mCoordinatorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }


}
