/*
 * Splits one chapter's text into lines and pages and draws each page onto a Canvas: a small title
 * at the top, a large chapter heading on the first page, the body lines, a clock and a
 * reading-progress footer, and, when the chapter is VIP and unpaid, a bitmap snapshot of the pay
 * panel near the bottom. The current chapter, page and character position are kept in fields;
 * page-turn and chapter-jump methods move them and report the outcome as int codes. setPayView
 * must come before setCanvasArea on a locked chapter, because setCanvasArea renders the pay panel.
 * setCanvasArea must come before onDraw, and the pay hit tests only work after onDraw has placed
 * the panel. Chapter content, payment, login and history go through ReaderPresenter and
 * DataSupport, and a background task looks up stored history and collection records by book id.
 */
package com.obvotro.reader.reader.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.readhistory.ReadHistoryRepository;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.reader.m.ShowChar;
import com.obvotro.reader.reader.m.ShowLine;
import com.obvotro.reader.reader.p.ReaderPresenter;
import com.obvotro.reader.reader.utils.ViewUtils;
import com.obvotro.reader.utils.AppExecutors;
import com.obvotro.reader.utils.EncryptUtils;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.ReaderUtil;
import com.obvotro.reader.utils.UserUtil;
import com.obvotro.reader.utils.eventbus.LoadBookEvent;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.Loading;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Response;

public class PageFactory {
    private static final String TAG = "obvotro.PageFactory";
    private TextView mChapterPayText,mChapterBatchPayText,mChapterAllPayText;
    private LinearLayout mLlReallyPriceContainer;
    private int mChapterIndex;//当前章索引
    private int mChapterSum;//章节总数
    private int mPageIndex;//当前章内分页索引
    private int mPageSum;//章内分页总数
    private int mCharIndex;//章内首行首字符索引
    private float mTextHeight;
    /**
     * Height left for body text once the top area, bottom area and any pay-panel bitmap are
     * subtracted; setCanvasArea recomputes it.
     */
    private int mUsableAreaHeight;
    private BookContentBean mBookContentBean;
    private int mLineNumInFirstPage; //首页绘制文字行数
    private int mLinesNumInPage; //除首页外每页绘制文字行数
    private ConstraintLayout mPayView;
    /**
     * Rendered copy of mPayView, drawn in place of the live layout; initPayView rebuilds it
     * whenever the prices or balances it shows change.
     */
    private Bitmap mPayBitmap;

    private final float mTextPadding = 0;
    private final int defaultWidth = 600, defaultHeight = 1000;
    private final float defaultLineSpace = 50;

    private int mTextSize = 65;
    private int mTextColor = 0xff000000;
    private float mLineSpace = defaultLineSpace;

    private float textPadding = 0;

    private int mWidth = defaultWidth;
    private int mHeight = defaultHeight;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mChapterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint.FontMetrics mBigChapterFM;
    private List<ShowLine> mShowLines;
    private List<ShowLine> mBigChapterLines; //大章节名显示行

    private int mTopArea = 80, mBottomArea = 20;
    private int mPaddingLeft = 40, mPaddingRight = 40;

    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");



    /**
     * Screen rectangle of the pay bitmap, set by onDraw; the isClicked* methods add its left and
     * top to each child view's position inside mPayView, so until a locked chapter has been drawn
     * it is all zeros.
     */
    private Rect des = new Rect();


    private String mChapterName = "";
    private int mBgColor = 0xfff7f3ef;

    private BookCollection mBookCollection;
    private ReaderHistory mReaderHistory;
    private ReaderPresenter mReaderPresenter;
    /**
     * While true, the first chapter delivered to onChapterCached resets the position to the start
     * of that chapter; the flag is cleared after that first use.
     */
    private boolean firstDownload = true;

    public void setChapterIndex(int chapterIndex){
        mChapterIndex = chapterIndex;
    }
    public void setChapterSum(int chapterSum){
        mChapterSum = chapterSum;
    }


    /**
     * The paints are set up before the presenter is stored, and the chapter is read from the
     * presenter's cache. When the cache has no content yet, mBookContentBean stays null and onDraw
     * shows the loading text until onChapterCached supplies the chapter. Layout fields such as
     * mShowLines stay unset until setCanvasArea runs with the view size.
     */
    public PageFactory(ReaderPresenter presenter,int chapterIndex, int pageIndex,int charIndex, String bookId,int chapterSum,boolean firstDownload) {
        mChapterIndex = chapterIndex;
        mPageIndex = pageIndex;
        mCharIndex = charIndex;
        mChapterSum = chapterSum;
        this.firstDownload = firstDownload;
        init();
        mReaderPresenter = presenter;
        queryHistoryAndCollection(bookId);
        mBookContentBean = mReaderPresenter.getChapterContent(mChapterIndex);
        DLog.d(TAG,"PageFactory mBookContentBean " + mBookContentBean);
        if(null != mBookContentBean){
            mChapterName = mBookContentBean.getChapterName();
        }
    }

    /**
     * Reapplies the current size and colour to the body and heading paints; the heading is 1.4
     * times the body size, while the small title paint stays fixed at 30.
     */
    private void init() {
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);



        mTitlePaint.setColor(mTextColor);
        mTitlePaint.setTextSize(30);



        mChapterPaint.setTextSize(mTextSize*1.4f);
        mChapterPaint.setColor(mTextColor);

        // Body line height is the full font box, bottom minus top, so descenders and ascenders of
        // adjacent lines never overlap before mLineSpace is added.
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mTextHeight = fm.bottom - fm.top;
    }

    /**
     * Lays out the current chapter for a w by h canvas and stores the line list, the lines per
     * page and the page count that onDraw and the page-turn methods read. With no content it
     * records only the size and the heading font metrics.
     */
    public void setCanvasArea(int w, int h) {
        mWidth = w;
        mHeight = h;
        mBigChapterFM = mChapterPaint.getFontMetrics();
        if(mBookContentBean == null){
            return;
        }

        String content = getDrawBookContent("");

        int bitmap_height = 0;
        // A locked chapter's pay panel is rebuilt here so that its real bitmap height can be taken
        // out of the text area below.
        if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
            if(mPayBitmap != null){
                mPayBitmap.recycle();
                mPayBitmap = null;
            }
            initPayView();
            bitmap_height = mPayBitmap.getHeight();
        }

        mShowLines = ReaderUtil.breakToLineList(content, mWidth - mPaddingLeft - mPaddingRight, textPadding, mPaint);
        // Example: a 1000 px high canvas with a 300 px pay bitmap leaves 1000 - 80 - 20 - 300 =
        // 600 px for text.
        mUsableAreaHeight = mHeight - mTopArea - mBottomArea - bitmap_height;
        mLinesNumInPage = ReaderUtil.measureLines(mUsableAreaHeight, mLineSpace, mPaint);


        mBigChapterLines = ReaderUtil.breakToLineList(mChapterName,mWidth - mPaddingLeft - mPaddingRight,0,mChapterPaint);
        // The heading block is given one and a half times the height of its lines plus spacing.
        // That is more than onDraw uses to draw the heading, so a gap is left before the first
        // body line.
        float bigChapterHeight = mBigChapterLines.size() * (mBigChapterFM.bottom - mBigChapterFM.top + mLineSpace) * 1.5f;

        // The first page fits fewer body lines because the heading block is taken from its usable
        // height first.
        mLineNumInFirstPage = ReaderUtil.measureLines(mUsableAreaHeight -
                bigChapterHeight, mLineSpace, mPaint);


        mPageSum = (mShowLines.size() - mLineNumInFirstPage <= 0 ) ?
                1 : (mShowLines.size() - mLineNumInFirstPage - 1) / Math.max(1,mLinesNumInPage) + 1 + 1;
        // A page index restored from a record, or kept from a larger layout, is pulled back to the
        // last page that now exists.
        mPageIndex = Math.min(mPageIndex, mPageSum - 1);
    }

    /**
     * Chapters without a zs link hold encrypted text, which is decrypted with the book id and
     * chapter id. If decryption throws, the argument passed in is returned unchanged, which is ""
     * from setCanvasArea.
     */
    private String getDrawBookContent(String content){
        if(mBookContentBean.getZsChapterLink()==null){
            try{
                content = EncryptUtils.decrypt(mBookContentBean.getContent(),mReaderPresenter.getBookId(),mBookContentBean.getChapterId());
                // Two full-width spaces indent the opening paragraph when the decrypted text does
                // not already begin with them.
                if(!content.startsWith("　　")) {
                    content = "　　" + content;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            content = mBookContentBean.getContent();
        }
        return content;
    }


    /**
     * Keeps the inflated pay layout and its buttons; initPayView and the hit tests use these
     * references, so this must be called before a locked chapter is laid out or drawn.
     */
    public void setPayView(ConstraintLayout constraintLayout){
        mPayView = constraintLayout;
        mChapterPayText = mPayView.findViewById(R.id.tv_chapter_pay);
        mChapterBatchPayText = mPayView.findViewById(R.id.tv_chapter_batch_pay);
        mChapterAllPayText = mPayView.findViewById(R.id.tv_chapter_all_pay);
        mLlReallyPriceContainer = mPayView.findViewById(R.id.ll_really_price_container);
    }
    /**
     * Sets which pay options are visible, fills in the price, balances and energy deduction, and
     * then captures the layout as mPayBitmap.
     */
    public void initPayView(){
        if(mPayBitmap != null && !mPayBitmap.isRecycled()){
            mPayBitmap.recycle();
            mPayBitmap = null;
        }
        // Charge type 2 shows only the buy-all button; any other type shows the single and batch
        // buttons and the real-price row.
        if(mBookContentBean.getChargeType() == 2){
            mChapterPayText.setVisibility(View.GONE);
            mChapterBatchPayText.setVisibility(View.GONE);
            mLlReallyPriceContainer.setVisibility(View.GONE);
            mChapterAllPayText.setVisibility(View.VISIBLE);
        }else {
            mChapterPayText.setVisibility(View.VISIBLE);
            mChapterBatchPayText.setVisibility(View.VISIBLE);
            mLlReallyPriceContainer.setVisibility(View.VISIBLE);
            mChapterAllPayText.setVisibility(View.GONE);
        }

        int balance = 0,giftBalance = 0;

        if(UserInstance.isLogin()){
            balance = (int)UserInstance.getLoginData().getBlance();
            giftBalance = (int)UserInstance.getLoginData().getGiftBlance();
        }
        TextView priceText = mPayView.findViewById(R.id.price_text);
        TextView balanceText = mPayView.findViewById(R.id.balance);
        priceText.setText(String.valueOf(mBookContentBean.getPrice()+"热币"));
        balanceText.setText(String.valueOf(balance+"热币  "+giftBalance+"热券"));

        TextView tvReallyPrice = mPayView.findViewById(R.id.tv_really_price);
        TextView tvEnergyPrice = mPayView.findViewById(R.id.tv_energy_deduction);
        if(UserInstance.isLogin()){
            Integer energy = Integer.valueOf(UserInstance.getLoginData().getEnergy());
            // Energy covers at most 15 of the price. Example: price 20 with energy 8 shows a
            // deduction of 8 and a real price of 12; with energy 30 the deduction is 15 and the
            // real price is 5. A price of 10 with energy 30 shows a deduction of 10 and a real
            // price of 0.
            if(energy <= 15){
                if(mBookContentBean.getPrice() <= energy){
                    tvEnergyPrice.setText("能量抵扣"+mBookContentBean.getPrice()+"热币>>");
                    tvReallyPrice.setText("0热币");
                }else {
                    tvEnergyPrice.setText("能量抵扣"+energy+"热币>>");
                    int reallyPrice = mBookContentBean.getPrice() - energy;
                    tvReallyPrice.setText(((reallyPrice<0)?0:reallyPrice)+"热币");
                }
            }else {
                if(mBookContentBean.getPrice() < 15){
                    tvEnergyPrice.setText("能量抵扣"+mBookContentBean.getPrice()+"热币>>");
                }else {
                    tvEnergyPrice.setText("能量抵扣15热币>>");
                }
                int reallyPrice = mBookContentBean.getPrice() - 15;
                tvReallyPrice.setText(((reallyPrice<0)?0:reallyPrice)+"热币");
            }
        }else {
            tvReallyPrice.setText(mBookContentBean.getPrice()+"热币");
            tvEnergyPrice.setText("能量抵扣0热币>>");
        }
        // The bitmap is a snapshot, so later changes to the TextViews appear on the page only
        // after initPayView runs again.
        mPayBitmap = ViewUtils.loadBitmapFromView(mPayView);
    }
    /**
     * True only when the chapter is locked and the touch falls inside the single-pay button as
     * placed on screen by des.
     */
    public boolean isClickedPay(MotionEvent e){
        if(mBookContentBean != null){
            RectF rectF = new RectF(des.left + mChapterPayText.getLeft(), des.top + mChapterPayText.getTop(),
                    des.left + mChapterPayText.getRight(), des.top + mChapterPayText.getBottom());
            if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
                if(rectF.contains(e.getX(), e.getY())){
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isClickedBatchPay(MotionEvent e){
        if(mBookContentBean != null){
            RectF rectF = new RectF(des.left + mChapterBatchPayText.getLeft(), des.top + mChapterBatchPayText.getTop(),
                    des.left + mChapterBatchPayText.getRight(), des.top + mChapterBatchPayText.getBottom());
            if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
                if(rectF.contains(e.getX(), e.getY())){
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isClickAllPay(MotionEvent e){
        // Tested only for charge type 2, the only type for which initPayView shows the buy-all
        // button.
        if(mBookContentBean != null &&  mBookContentBean.getChargeType() == 2){
            RectF rectF = new RectF(des.left + mChapterAllPayText.getLeft(), des.top + mChapterAllPayText.getTop(),
                    des.left + mChapterAllPayText.getRight(), des.top + mChapterAllPayText.getBottom());
            if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
                if(rectF.contains(e.getX(), e.getY())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The hit area is the whole real-price row, which holds the energy deduction text.
     */
    public boolean isClickedEnergyDeduction(MotionEvent e){
        if(mBookContentBean != null){
            RectF rectF = new RectF(des.left + mLlReallyPriceContainer.getLeft(), des.top + mLlReallyPriceContainer.getTop(),
                    des.left + mLlReallyPriceContainer.getRight(), des.top + mLlReallyPriceContainer.getBottom());
            if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
                if(rectF.contains(e.getX(), e.getY())){
                    return true;
                }
            }
        }
        return false;
    }

    public void onDraw(Canvas canvas) {
        // The canvas is cleared first. A white background colour is then skipped, so in that case
        // the cleared canvas is left as it is.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (mBgColor != 0xffffffff) {
            canvas.drawColor(mBgColor);
        }
        Paint.FontMetrics fontMetrics = mTitlePaint.getFontMetrics();
        canvas.drawText(mChapterName,mPaddingLeft,mTopArea,mTitlePaint);

        // With no content yet, the heading is broken into lines here, since setCanvasArea returned
        // early, and a centred loading message is drawn in place of the body.
        if(mBookContentBean == null){
            mBigChapterLines = ReaderUtil.breakToLineList(mChapterName,mWidth - mPaddingLeft - mPaddingRight,0,mChapterPaint);
            int x = mPaddingLeft;
            // 章节名绘制y坐标
            float y = (int) (mTopArea + (mBigChapterFM.bottom - mBigChapterFM.top)) + mLineSpace / 2;
            for (int i = 0; i < mBigChapterLines.size(); i++) {
                canvas.drawText(mBigChapterLines.get(i).getLineData(), x, y,mChapterPaint);
                y += (mBigChapterFM.bottom - mBigChapterFM.top + mLineSpace);
            }
            canvas.drawText("正在加载...",mWidth/2 - mPaint.measureText("正在加载...")/2,mHeight/2,mPaint);
            return;
        }
        RsLog.d("devuser " + " mBookContentBean != null draw");
        canvas.drawText(dateFormat.format(new Date()), mPaddingLeft, mHeight - mBottomArea/2 - fontMetrics.bottom/2 + fontMetrics.top/2, mTitlePaint);
        // Each chapter is an equal share of 100% and the pages split that share evenly. Example:
        // chapter index 2 of 10, page index 1 of 4 gives 2 * 100 / 10 + 2 * 100 / 4 / 10 = 20 + 5
        // = 25.00%.
        float percent = mChapterIndex * 100f / mChapterSum + (mPageIndex + 1) * 100f / mPageSum / mChapterSum;
        String sPercent = decimalFormat.format(percent) + "%";
        canvas.drawText(sPercent, mWidth - mPaddingRight - mTitlePaint.measureText(sPercent), mHeight - mBottomArea/2 - fontMetrics.bottom/2 + fontMetrics.top/2, mTitlePaint);


        //分页章节标题
        if(mPageIndex == 0){
            int x = mPaddingLeft;
            // 章节名绘制y坐标
            float y = (int) (mTopArea + (mBigChapterFM.bottom - mBigChapterFM.top)) + mLineSpace / 2;
            // The large heading is drawn only on page 0, one line per entry, from just below the
            // top area.
            for (int i = 0; i < mBigChapterLines.size(); i++) {
                canvas.drawText(mBigChapterLines.get(i).getLineData(), x, y,mChapterPaint);
                y += (mBigChapterFM.bottom - mBigChapterFM.top + mLineSpace );
            }
        }
        // Same value as in setCanvasArea, so the body on page 0 starts where the line count for
        // that page assumed it would.
        float bigChapterHeight = mBigChapterLines.size() * (mBigChapterFM.bottom - mBigChapterFM.top + mLineSpace) * 1.5f;


        float bottom = mTopArea;
        String pages = String.valueOf(mPageIndex + 1 + "/" + mPageSum);
        canvas.drawText(pages, mWidth - mPaddingRight - mTitlePaint.measureText(pages),
                bottom, mTitlePaint);

        // Tells the presenter which chapter has just been drawn.
        mReaderPresenter.onChapterDrawed(mChapterIndex);



        // Without a line list, only the header, footer and heading are drawn and no pay panel is
        // placed.
        if(mShowLines == null || mShowLines.size() <= 0) return;

        mCharIndex = mShowLines.get(0).getLineFirstIndexInChapter();
        float x = mPaddingLeft + 0;
        float y = mTopArea + mTextHeight + mLineSpace/2;
        if(mPageIndex == 0){
            y += bigChapterHeight;
        }
        // The loop runs for a full page's worth of lines, and the break below stops it early on
        // the last page.
        for (int i = 0; i < (mPageIndex == 0 ? mLineNumInFirstPage : mLinesNumInPage); i++) {
            int index = 0;
            if(mPageIndex == 0){
                index = i;
            }else {
                index = mLinesNumInPage * (mPageIndex - 1) + mLineNumInFirstPage + i;
            }
            if(index > mShowLines.size() - 1){
                break;
            }
            drawLineText(canvas, mShowLines.get(index), x, y);
            y += mTextHeight + mLineSpace;
        }

        DLog.d(TAG,"isVip:" + mBookContentBean.getIsVip() + " ,isPay:"
                + mBookContentBean.getIsPay() +"mPayBitmap !=null??" + ((mPayBitmap != null)? true : false));
        if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){

            if(null == mPayBitmap){
                initPayView();
            }
            // The bitmap is centred horizontally, and its bottom sits twice the bottom area plus
            // one title-font height above the canvas bottom. Its size is unscaled, which the hit
            // tests rely on.
            des.left = mWidth / 2 - mPayBitmap.getWidth() / 2;
            des.top = (int) (mHeight - mBottomArea * 2 - mPayBitmap.getHeight() - fontMetrics.bottom + fontMetrics.top);
            des.right = mWidth / 2 + mPayBitmap.getWidth() / 2;
            des.bottom = (int) (mHeight - mBottomArea * 2 - fontMetrics.bottom + fontMetrics.top);

            canvas.drawBitmap(mPayBitmap,null,des,null);
        }
    }

    /**
     * Saves the current chapter, page and character position to the collection and history
     * records, then uploads a reading record for logged-in users.
     */
    public void saveHistoryAndCollection(){
        if(mBookContentBean == null){
            return;
        }
        // The collection record is updated only when the background lookup found the book in the
        // collection.
        if(mBookCollection !=null){
            DataSupport.getInstance().updateCollection(mBookCollection,mBookContentBean.getChapterName(),mBookContentBean.getChapterId(),mChapterIndex,mPageIndex,mCharIndex);
        }
        // Without a stored history record, the presenter's addToHistory is called and its result
        // is kept, so later saves update that record instead of adding another.
        if(mReaderHistory == null){
            mReaderHistory = mReaderPresenter.
                    addToHistory(mBookContentBean.getChapterName(),mBookContentBean.getChapterId()
                            ,mChapterIndex,mPageIndex,mCharIndex);
        }else {
            DataSupport.getInstance().updateHistory(mReaderHistory,mBookContentBean.getChapterName()
                    ,mBookContentBean.getChapterId(), mChapterIndex,mPageIndex,mCharIndex);
        }
        // Logged-out users get a LoadBookEvent at once, since no upload follows for them.
        if(!UserInstance.isLogin()){
            EventBus.getDefault().post(new LoadBookEvent());
        }
        final String token = UserUtil.getToken();
        if(token.isEmpty()){
            Log.d(TAG,"save history token is empty");
            return;
        }
        // The upload sends the chapter being saved now. The task is skipped only if the field has
        // become null by the time it runs on the network thread.
        final BookContentBean savedBean = mBookContentBean;

        AppExecutors.getAppExecutors().networkIO().execute(
                () -> {
                    ReadHistoryRepository repository = ReadHistoryRepository.getInstance();
                    if(mBookContentBean != null) {
                        Call<Result> call = repository.uploadReadingRecord(token,mReaderPresenter.getBookId(),savedBean.getChapterId());
                        try {
                            Response<Result> response = call.execute();
                            if(response.isSuccessful()) {
                                // Listeners are told to reload only when the server returns a
                                // success status; an IOException is just printed.
                                EventBus.getDefault().post(new LoadBookEvent());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }

    /**
     * Runs on the network executor, so mBookCollection and mReaderHistory stay null until both
     * queries finish. A missing row leaves its field as it was.
     */
    private void queryHistoryAndCollection(String bookId){
        AppExecutors.getAppExecutors().networkIO().execute(
                () -> {
                    BookCollection collection = LitePal.where("bookId = ?",
                            bookId).findFirst(BookCollection.class);
                    if(null != collection){
                        mBookCollection = collection;
                    }

                    ReaderHistory readerHistory = LitePal.where("bookId = ?",
                            bookId).findFirst(ReaderHistory.class);
                    if(null != readerHistory){
                        mReaderHistory = readerHistory;
                    }

                }
        );


    }

    /**
     * Draws one line and stores on each ShowChar the rectangle it occupies, laid out left to right
     * by charWidth from x.
     */
    private void drawLineText(Canvas canvas, ShowLine data, float x, float y) {

        canvas.drawText(data.getLineData(), x, y, mPaint);

        // The box runs from the descent line up one full text height plus the descent.
        float bottom = y + mPaint.getFontMetrics().descent;
        float top = bottom - mTextHeight - mPaint.getFontMetrics().descent;
        for (ShowChar c : data.charsData) {
            float right = x + c.charWidth;
            c.rectF = new RectF(x, top, right, bottom); //字符边框保存
            x = right;
        }
    }


    //向前翻页

    public int prePage() {
        // 0: 已是书首
        if(mPageIndex <= 0 && mChapterIndex == 0) {
            // Book start is checked before content, so at the first chapter's first page the
            // result is 0 even while loading.
            return 0;
        }
        // 2: 内容为空
        if(mBookContentBean == null){
            return 2;
        }
        // A locked chapter shows only its pay page, so turning back leaves the chapter and lands
        // on the last page of the one before.
        if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
            return preChapter(true);
        }else {
            if (mPageIndex > 0) {
                mPageIndex--;
                // 4: 翻页成功
                return 4;
            }else{
                return preChapter(true);
            }
        }
    }
    //向后翻页

    public int nextPage() {
        // Book end is checked before content, so the last page of the last chapter gives 1 even
        // when content is missing.
        DLog.e(TAG," mPageIndex: " + mPageIndex + " mChapterIndex: " + mChapterIndex + " mChapterSum:" + mChapterSum + " mPageSum:" + mPageSum);
        // 1: 已是书尾
        if(mPageIndex >= mPageSum - 1 && mChapterIndex >= mChapterSum - 1) {
            return 1;
        }
        if(mBookContentBean == null){
            DLog.e(TAG," mBookContentBean == null: " + (mBookContentBean == null));
            return 2;
        }
        // Turning forward on a locked chapter skips its remaining pages and goes straight to the
        // next chapter.
        if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
            return nextChapter();
        }else {
            if (mPageIndex < mPageSum - 1) {
                mPageIndex++;
                return 4;
            }else{
                return nextChapter();
            }
        }
    }

    public BookContentBean getCurrentContentBean(){
        return mBookContentBean;
    }

    public int getChapterIndex(){
        return mChapterIndex;
    }

    public int getPageIndex(){
        return mPageIndex;
    }

    /**
     * Receives a chapter the presenter has loaded. It is taken only when it is the chapter the
     * reader is waiting on, or, on first open, when it is the last chapter in the catalogue and
     * arrives as a prefetch.
     */
    public void onChapterCached(int chapterIndex, BookContentBean bookContentBean, boolean isPrefetch) {

        // The null check means a chapter already on screen is never replaced. chapterPaySuccess
        // and pay() clear the content so that the reloaded chapter is accepted here.
        if(mChapterIndex == chapterIndex && mBookContentBean == null){
            DLog.d(TAG,"read ChapterCached! "+ bookContentBean.toString());
            // On first open the saved position is dropped and reading starts from the chapter's
            // top.
            if(firstDownload){
                firstDownload = false;
                startChapterFromBegin();
            }

            mBookContentBean = bookContentBean;
            mChapterName = mBookContentBean.getChapterName();
            // Lays out the new chapter with the stored canvas size before the presenter redraws
            // and hides the loading view.
            setCanvasArea(mWidth,mHeight);
            DLog.d(TAG,"read mBookContentBean! "+ mPageIndex + "  charIndex: " + mCharIndex + " chapterIndex: " + mChapterIndex);
            mReaderPresenter.refreshPageView();
            mReaderPresenter.dismissLoading();
        }else if(firstDownload && chapterIndex == mChapterSum - 1){
            // Opening at the newest chapter takes the catalogue's last one, whichever requested chapter arrives first.
            firstDownload = false;
            if(isPrefetch){
                mChapterIndex = chapterIndex;
                mBookContentBean = bookContentBean;
                mChapterName = mBookContentBean.getChapterName();
                setCanvasArea(mWidth,mHeight);
                mReaderPresenter.refreshPageView();
                mReaderPresenter.dismissLoading();
            }

        }
    }

    /**
     * Only resets the position fields; the layout is not recomputed.
     */
    public void startChapterFromBegin(){
        mPageIndex = 0;
        mCharIndex = 0;
    }

    /**
     * Returns 6 at the last chapter, otherwise the toSpecifyChapter result: 4 when the next
     * chapter is cached, 2 while it has to be loaded, or -1 if the index is outside the
     * presenter's chapter list.
     */
    public int nextChapter(){

        // 6: 已是最后一章
        if(mChapterIndex >= mChapterSum - 1) {
            return 6;
        }

        DLog.e(TAG," nextChapter == null" + mChapterIndex);
        // toSpecifyChapter moves mChapterIndex only when the index is inside the catalogue.
        return toSpecifyChapter(mChapterIndex + 1,false);
    }
    /**
     * toLastPage chooses the landing page in the previous chapter; prePage always passes true so
     * that reading backwards continues from the end.
     */
    public int preChapter(boolean toLastPage){
        // 5: 已是第一章
        if(mChapterIndex == 0){
            return 5;
        }
        DLog.d(TAG," preChapter mChapterIndex== " + mChapterIndex);

        return toSpecifyChapter(mChapterIndex - 1,toLastPage);
    }


    /**
     * Moves to chapterIndex and lays it out. The range check uses the presenter's chapter list,
     * not mChapterSum.
     */
    public int toSpecifyChapter(int chapterIndex,boolean toLastPageIndex){
        Log.e(TAG,"toSpecifyChapter" + chapterIndex);
        // -1: 章节索引越界
        if(chapterIndex >= mReaderPresenter.getChapterList().size() || chapterIndex < 0){
            // Out of range, nothing changes.
            return -1;
        }
        mChapterIndex = chapterIndex;

        mBookContentBean = mReaderPresenter.getChapterContent(mChapterIndex);

        // The presenter is told about the change before the content check, so it hears of it even
        // while the chapter still has to load.
        mReaderPresenter.onChapterChanged(chapterIndex);
        // Without content, only the name is set for the loading screen and 2 is returned;
        // mPageIndex keeps its old value until onChapterCached or a later call lays the chapter
        // out.
        if(mBookContentBean == null){
            mChapterName = mReaderPresenter.getChapterName(mChapterIndex);
            return 2;
        }else {
            mChapterName = mBookContentBean.getChapterName();
        }

        setCanvasArea(mWidth,mHeight);

        if(toLastPageIndex){
            DLog.d(TAG," ToLastPageIndex mPageSum == " + mPageSum);
            // A locked chapter always opens on page 0, where its pay panel is drawn.
            if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
                mPageIndex = 0;
            }else {
                mPageIndex = mPageSum - 1;
            }
        }else {
            DLog.d(TAG," ToFirstPageIndex mPageSum == " + mPageSum);
            mPageIndex = 0;
        }
        return 4;
    }

    public ReaderPresenter getPresenter(){
        return mReaderPresenter;
    }

    /**
     * Same flow as the boolean overload, but lands on the given page, for example to restore a
     * saved position.
     */
    public int toSpecifyChapter(int chapterIndex,int pageIndex){
        DLog.d(TAG,"  toSpecifyChapter chapterIndex==" + chapterIndex);
        if(chapterIndex >= mReaderPresenter.getChapterList().size() || chapterIndex < 0){
            return -1;
        }
        mChapterIndex = chapterIndex;

        mBookContentBean = mReaderPresenter.getChapterContent(mChapterIndex);
        mReaderPresenter.onChapterChanged(chapterIndex);
        DLog.d(TAG,"mBookContentBean ==null??" + (mBookContentBean == null));
        if(mBookContentBean == null){
            mChapterName = mReaderPresenter.getChapterName(mChapterIndex);
            return 2;
        }else {
            mChapterName = mBookContentBean.getChapterName();
        }


        setCanvasArea(mWidth,mHeight);
        // The requested page is ignored for a locked chapter, which always shows page 0.
        if("1".equals(mBookContentBean.getIsVip()) && "0".equals(mBookContentBean.getIsPay())){
            mPageIndex = 0;
        }else {
            // pageIndex is pulled back to the last page if it exceeds mPageSum.
            mPageIndex = Math.min(pageIndex, mPageSum - 1);
        }

        return 4;
    }

    /**
     * Changes only colour, so the line layout is left as it is; init re-creates the metrics but
     * the size is unchanged.
     */
    public void setTextColor(int color) {
        mTextColor = color;
        init();
    }


    public void setBgColor(int color) {
        mBgColor = color;
    }
    public int getBgColor(){
        return mBgColor;
    }

    /**
     * A new spacing or text size changes the lines per page and the line breaks, so invalidate
     * lays the chapter out again and may clamp mPageIndex.
     */
    public void setSpace(int space) {
        mLineSpace = space;
        invalidate();
    }

    public void setTextSize(int size) {
        mTextSize = size;
        invalidate();
    }

    public void recyler() {
    }

    /**
     * init must come first so that setCanvasArea measures with the new paint size and line height.
     */
    private void invalidate() {
        init();
        setCanvasArea(mWidth, mHeight);
    }

    /**
     * Both return true regardless of position; the book edges are reported through the codes from
     * prePage and nextPage.
     */
    public boolean hasPre(){
        return true;
    }

    public boolean hasNext(){
        return true;
    }

    /**
     * Balance, gift balance and energy (at most 15, as the panel deducts) together must cover the
     * price. Content is cleared so the page shows loading until chapterPaySuccess fetches the
     * chapter again.
     */
    public void pay(boolean isBatch){
        // Logged-out users get the login dialog in place of any payment.
        if(UserInstance.isLogin()){
            // The batch path passes the request to the presenter without checking balances and
            // keeps the content.
            if(isBatch){
                mReaderPresenter.chapterBatchPay(mBookContentBean.getChapterId(),mChapterName);
            }else {
                LoginData loginData = UserInstance.getLoginData();
                // Example: balance 5, gift balance 3 and energy 20 give 5 + 3 + 15 = 23, which
                // covers a price of 20, so the purchase is sent; with a total below the price the
                // recharge screen opens.
                if((loginData.getBlance() + loginData.getGiftBlance()  + Math.min(15, Integer.valueOf(loginData.getEnergy())))
                        >= mBookContentBean.getPrice()){
                    mReaderPresenter.singleChapterPay(mBookContentBean.getChapterId(),mChapterIndex,mBookContentBean.getPrice());
                    mBookContentBean = null;
                }else {
                    mReaderPresenter.recharge();
                }
            }
        }else{
            showLoginDialog();
        }
    }
    /**
     * Same balance check against the current chapter's price, followed by the presenter's
     * all-chapter purchase, which also clears the content.
     */
    public void payAll(){
        if(UserInstance.isLogin()){
            LoginData loginData = UserInstance.getLoginData();
            if((loginData.getBlance() + loginData.getGiftBlance() + Math.min(15, Integer.valueOf(loginData.getEnergy())))
                    >= mBookContentBean.getPrice()){
                mReaderPresenter.allChapterPay(mBookContentBean.getChapterId(),mBookContentBean.getPrice());
                mBookContentBean = null;
            }else {
                mReaderPresenter.recharge();
            }
        }else {
            showLoginDialog();
        }
    }

    /**
     * On a successful login the presenter refreshes its login state and the catalogue before the
     * current chapter is handled.
     */
    public void showLoginDialog(){
        LoginFragment fragment = LoginFragment.getInstance();
        fragment.setLoginListener(
                new LoginListener() {
                    @Override
                    public void onSuccess(LoginResult<LoginData> loginResult) {
                        Log.d(TAG,"onSuccess: 阅读器中登录成功");
                        LoginFragment.getInstance().dismiss();
                        mReaderPresenter.onLoginStatusChanged();
                        mReaderPresenter.reGetCatalogue();
                        // A VIP chapter is dropped and its index is stored as the presenter's
                        // current request, so the page shows loading until the chapter comes back
                        // through onChapterCached.
                        if("1".equals(mBookContentBean.getIsVip())){
                            //登录后需要重新获取
                            mBookContentBean = null;
                            Loading.getInstance().setLoadingText("加载中...");
                            mReaderPresenter.currRequestChapterIndex = mChapterIndex;
                        }else {
                            Loading.getInstance().dismiss();
                            // For a chapter that is not VIP, the pay panel is re-rendered with the
                            // balances now available and the page is redrawn.
                            initPayView();
                            mReaderPresenter.refreshPageView();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG,"onSuccess: 阅读器中登录失败");
                        ErrorUtils.showError(e);
                    }
                }
        );
        mReaderPresenter.login(fragment);
    }

    /**
     * Clearing the content makes onDraw show loading and lets onChapterCached accept the paid
     * chapter when the presenter delivers it.
     */
    public void chapterPaySuccess(){
        Log.e(TAG,"chapterPaySuccess");
        mBookContentBean = null;
        mReaderPresenter.getChapterContent(mChapterIndex,true);
    }
    /**
     * Hides the loading view, lays the current chapter out again, and redraws; mPayView supplies
     * the context for the message.
     */
    public void chapterPayError(int code, String message){
        mReaderPresenter.dismissLoading();
        // pay() dropped the content; the unpaid chapter is shown again from the cache.
        toSpecifyChapter(mChapterIndex, false);
        mReaderPresenter.refreshPageView();
        // Code -100 suppresses the message; any other code shows the server's text.
        if(code != -100){
            Toast toast = Toast.makeText(mPayView.getContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Turns back when state is true and forward otherwise; the navigation result code is
     * discarded.
     */
    public void cancel(boolean state){
        if(state){
            prePage();
        }else {
            nextPage();
        }
    }

}
