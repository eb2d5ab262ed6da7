package com.obvotro.reader.reader;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.obvotro.reader.reader.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The reader's jobs against the stand-in server: a book opens on its first chapter and pages turn
 * across chapters, a VIP chapter is bought with coins, and leaving asks to shelve the book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderJobsTest {

    @Before
    public void startServer() {
        JobSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobSupport.stopServer();
    }

    @Test
    public void aBookOpensAndPagesTurnAcrossChapters() throws Exception {
        ReaderActivity reader = openFromDetail("1001");
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);
        assertEquals("1001001", factory.getCurrentContentBean().getChapterId());

        tap(reader, 100);
        waitFor("the start-of-book toast", () -> "没有上一页啦".equals(ShadowToast.getTextOfLatestToast()));

        waitFor("the second chapter", () -> {
            if (factory.getChapterIndex() == 0) {
                tap(reader, 620);
            }
            BookContentBean bean = factory.getCurrentContentBean();
            return bean != null && "1001002".equals(bean.getChapterId());
        });
        tap(reader, 100);
        assertEquals(0, factory.getChapterIndex());
    }

    @Test
    public void aVipChapterIsBoughtWithCoins() throws Exception {
        JobSupport.login("13800000001");
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setNotShowRechargeDialogToday();
        ChapterItemBean chapter = new Gson().fromJson("{\"bookId\":\"1001\",\"bookName\":\"星河剑主\",\"chapterId\":\"1001004\","
                + "\"chapterIndex\":3,\"chapterSum\":5}", ChapterItemBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("chapter_item_bean", chapter).putExtra("chapter_last_name", "")
                .putExtra("to_reader_from_where", 3);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        PageFactory factory = factory(reader);
        waitFor("the locked chapter", () -> factory.getCurrentContentBean() != null);
        assertEquals("0", factory.getCurrentContentBean().getIsPay());

        tapPayButton(reader, factory);
        waitFor("the bought chapter", () -> factory.getCurrentContentBean() != null
                && "1".equals(factory.getCurrentContentBean().getIsPay()));
        // Price 12: 10 from energy, 2 from the 30 vouchers; the 100 coins stay.
        assertEquals(28, (int) UserInstance.getLoginData().getGiftBlance());
        assertEquals(100, (int) UserInstance.getLoginData().getBlance());
    }

    @Test
    public void leavingAsksToShelveTheBook() throws Exception {
        ReaderActivity reader = openFromDetail("1002");
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);

        reader.findViewById(R.id.back_image).performClick();
        waitFor("the shelf prompt", () -> hint(reader) != null && hint(reader).getView() != null);
        hint(reader).getView().findViewById(R.id.complete_btn).performClick();
        waitFor("the reader to close", reader::isFinishing);

        BookCollection row = LitePal.where("bookId = ?", "1002").findFirst(BookCollection.class);
        assertNotNull(row);
        assertEquals("1002001", row.getHistoryChapterId());
    }

    private static Fragment hint(ReaderActivity reader) {
        return reader.getSupportFragmentManager().findFragmentByTag("CollectionHintFragment");
    }

    private static ReaderActivity openFromDetail(String bookId) throws Exception {
        JsonObject detail = new Gson().fromJson(JobSupport.post("book/view?bookId=" + bookId + "&device=app", ""), JsonObject.class);
        BookDetailBean book = new Gson().fromJson(detail.getAsJsonObject("data").get("data"), BookDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("book_detail_bean", book).putExtra("read_new_chapter", false)
                .putExtra("to_reader_from_where", 0);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }

    private static PageFactory factory(ReaderActivity reader) throws Exception {
        Field field = ReaderActivity.class.getDeclaredField("mPageFactory");
        field.setAccessible(true);
        return (PageFactory) field.get(reader);
    }

    /** A tap at x on the middle height of the page, outside the menu's centre third. */
    private static void tap(ReaderActivity reader, float x) {
        tapAt(reader, x, 300);
    }

    private static void tapAt(ReaderActivity reader, float x, float y) {
        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobSupport.waitFor("the tap", () -> true);
    }

    /** Finds the single-chapter button where the page draws it, by the page's own hit test. */
    private static void tapPayButton(ReaderActivity reader, PageFactory factory) {
        View page = reader.findViewById(R.id.page_view);
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        for (int y = 0; y < page.getHeight(); y += 4) {
            MotionEvent probe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, y, 0);
            if (factory.isClickedPay(probe)) {
                tapAt(reader, origin[0] + page.getWidth() / 2f, origin[1] + y + 8);
                return;
            }
        }
        throw new AssertionError("no pay button on the page");
    }
}
