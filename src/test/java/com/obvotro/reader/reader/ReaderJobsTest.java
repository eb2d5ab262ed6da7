/*
 * Drives ReaderActivity end to end under Robolectric, with TestSupport.server() called before each
 * test and TestSupport.stopServer() once after all of them. Each test builds the reader from an
 * Intent shaped like one of the app's entry points: the book detail, the detail's chapter list or
 * the read history. It then reads the private PageFactory, taken by reflection, to see which
 * chapter and pay state the reader holds. Taps are synthesized as touch events on the window, and
 * pay-panel buttons are found by probing PageFactory's own hit tests, so their coordinates are
 * never hard-coded. Loading is asynchronous, so checks of reader state go through
 * TestSupport.waitFor with a condition.
 */
package com.obvotro.reader.reader;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.bookdetail.view.CatalogueActivity;
import com.obvotro.reader.bookshelf.ShelfUi;
import com.obvotro.reader.bookdetail.view.CommentActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.paycenter.BatchPayActivity;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.utils.SpUtils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's jobs against the stand-in server: a book opens and pages turn across chapters; the
 * catalogue and the settings; paying for chapters (one, a batch, a guest, a short balance); leaving
 * asks to shelve the book and reopening returns to the saved chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderJobsTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void aBookOpensAndPagesTurnAcrossChapters() throws Exception {
        ReaderActivity reader = openFromDetail("1001");
        PageFactory factory = factory(reader);
        // The chapter is loaded asynchronously, and getCurrentContentBean() stays null until it
        // arrives.
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);
        assertEquals("1001001", factory.getCurrentContentBean().getChapterId());

        // At xhdpi the 360dp width is 720 px, so x = 100 lies in the left third, which turns back.
        // On the first page of the first chapter there is nothing before it, so the only effect is
        // the toast.
        tap(reader, 100);
        waitFor("the start-of-book toast", () -> "没有上一页啦".equals(ShadowToast.getTextOfLatestToast()));

        // The lambda taps the right third (x = 620) each time it is evaluated while still on
        // chapter index 0, because reaching the next chapter can take several page turns. Once the
        // index moves, it stops tapping so the reader is not pushed past chapter two.
        waitFor("the second chapter", () -> {
            if (factory.getChapterIndex() == 0) {
                tap(reader, 620);
            }
            BookContentBean bean = factory.getCurrentContentBean();
            return bean != null && "1001002".equals(bean.getChapterId());
        });
        // One tap back from the first page of chapter two crosses into index 0 straight away,
        // which the assertion checks without waiting.
        tap(reader, 100);
        assertEquals(0, factory.getChapterIndex());
    }

    @Test
    public void aVipChapterIsBoughtWithCoins() throws Exception {
        TestSupport.login("13800000001");
        // Sets the preference that keeps the recharge dialog from showing today, before the
        // chapter opens, so the buy path in this test runs without that dialog.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setNotShowRechargeDialogToday();
        // Index 3 of 5 is the fourth chapter, so openChapter builds chapter id "1001004".
        ReaderActivity reader = openChapter("1001", "星河剑主", 3, 5);
        PageFactory factory = factory(reader);
        waitFor("the locked chapter", () -> factory.getCurrentContentBean() != null);
        // An isPay of "0" is the locked state, in which the page draws the pay panel that
        // tapButton probes.
        assertEquals("0", factory.getCurrentContentBean().getIsPay());

        tapButton(reader, factory, factory::isClickedPay);
        waitFor("the bought chapter", () -> factory.getCurrentContentBean() != null
                && "1".equals(factory.getCurrentContentBean().getIsPay()));
        // Price 12: 10 from energy, 2 from the 30 vouchers; the 100 coins stay.
        assertEquals(28, (int) UserInstance.getLoginData().getGiftBlance());
        assertEquals(100, (int) UserInstance.getLoginData().getBlance());
    }

    @Test
    public void theLatestOpensTheLastChapterAndTheCatalogueMarksWhatWasRead() throws Exception {
        BookDetailBean book = detail("1005");
        // Passing true for latest makes the reader open the newest chapter instead of the first.
        PageFactory factory = factory(controllerFromDetail(book, true).get());
        waitFor("the latest chapter", () -> factory.getCurrentContentBean() != null);
        // Chapter indexes are zero-based, so a book of chapterNum chapters ends at index
        // chapterNum - 1.
        assertEquals(book.getChapterNum() - 1, factory.getChapterIndex());
        assertEquals(book.getUpdateChapterId(), factory.getCurrentContentBean().getChapterId());

        // The catalogue is given the same detail bean, so its row count can be compared with the
        // book's chapter number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogueActivity.class)
                .putExtra("book_id", "1005").putExtra("book_detail_bean", book);
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, intent).setup().get();
        RecyclerView list = catalogue.findViewById(R.id.catalogue_recycler);
        waitFor("the chapter list", () -> list.getAdapter().getItemCount() == book.getChapterNum());
        // Row 0 was never opened, while the last row's chapter was loaded by the reader above. The
        // two rows therefore show different right-hand labels.
        assertEquals("未下载", rowState(list, 0));
        assertEquals("已下载", rowState(list, book.getChapterNum() - 1));
    }

    /**
     * Reads the right_text label of the catalogue row at position, using ShelfUi.row to get that
     * row's view.
     */
    private static String rowState(RecyclerView list, int position) {
        return ((TextView) ShelfUi.row(list, position).findViewById(R.id.right_text)).getText().toString();
    }

    @Test
    public void leavingAsksToShelveTheBook() throws Exception {
        ReaderActivity reader = openFromDetail("1002");
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);

        reader.findViewById(R.id.back_image).performClick();
        // The prompt's button is looked up in the fragment's view, so the wait needs both the
        // CollectionHintFragment and its view to exist.
        waitFor("the shelf prompt", () -> hint(reader) != null && hint(reader).getView() != null);
        hint(reader).getView().findViewById(R.id.complete_btn).performClick();
        waitFor("the reader to close", reader::isFinishing);

        // Confirming the prompt should leave a BookCollection row in LitePal for the book.
        BookCollection row = LitePal.where("bookId = ?", "1002").findFirst(BookCollection.class);
        assertNotNull(row);
        // No page was turned, so the saved history chapter is still the book's first, "1002001".
        assertEquals("1002001", row.getHistoryChapterId());
    }

    @Test
    public void theCatalogueOpensAChapterAndTheSettingsAreKept() throws Exception {
        ReaderActivity reader = openFromDetail("1001");
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);

        reader.findViewById(R.id.catalogue_text).performClick();
        RecyclerView catalogue = reader.findViewById(R.id.reader_catalogue_recycler);
        // The click needs a laid-out row, so the wait lasts until position 2 has a view holder.
        // Position 2 is the third chapter, "1001003".
        waitFor("the catalogue rows", () -> catalogue.findViewHolderForAdapterPosition(2) != null);
        catalogue.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the third chapter", () -> factory.getCurrentContentBean() != null
                && "1001003".equals(factory.getCurrentContentBean().getChapterId()));

        reader.findViewById(R.id.btn_cover_anim).performClick();
        // A condition that is already true still passes through waitFor, which is used here as a
        // pause after each click before the next.
        waitFor("the click", () -> true);
        reader.findViewById(R.id.reader_bg_2).performClick();
        waitFor("the click", () -> true);
        reader.findViewById(R.id.day_night_text).performClick();
        waitFor("the click", () -> true);

        // A fresh reader for the same book must read the choices back from saved preferences, not
        // from the first activity's views.
        ReaderActivity again = openFromDetail("1001");
        assertTrue(again.findViewById(R.id.btn_cover_anim).isSelected());
        assertFalse(again.findViewById(R.id.btn_real_anim).isSelected());
        // Background index 2 is the one chosen through reader_bg_2 above.
        assertEquals(2, SpUtils.getBgIndex(again));
        // After the night toggle the theme flag is true, and the toggle's label offers mode_day,
        // the way back.
        assertTrue(SpUtils.getTheme(again));
        assertEquals(again.getString(R.string.mode_day), ((TextView) again.findViewById(R.id.day_night_text)).getText().toString());
    }

    @Test
    public void reopeningFromHistoryReturnsToTheSameChapter() throws Exception {
        ActivityController<ReaderActivity> controller = controllerFromDetail("1003");
        ReaderActivity reader = controller.get();
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);
        waitFor("the second chapter", () -> {
            if (factory.getChapterIndex() == 0) {
                tap(reader, 620);
            }
            BookContentBean bean = factory.getCurrentContentBean();
            return bean != null && "1003002".equals(bean.getChapterId());
        });
        // Driving the lifecycle to destroy is what lets the reader write its ReaderHistory row,
        // which the next line waits for.
        controller.pause().stop().destroy();
        waitFor("the saved history", () -> LitePal.where("bookId = ?", "1003").findFirst(ReaderHistory.class) != null);

        ReaderHistory history = LitePal.where("bookId = ?", "1003").findFirst(ReaderHistory.class);
        // The reopened reader gets only the history bean and entry point 2, so the chapter must
        // come from the saved row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("read_history_bean", history).putExtra("to_reader_from_where", 2);
        ReaderActivity again = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        PageFactory againFactory = factory(again);
        waitFor("the saved chapter", () -> againFactory.getCurrentContentBean() != null);
        assertEquals("1003002", againFactory.getCurrentContentBean().getChapterId());
        // "1003002" is the second chapter, index 1 counting from zero.
        assertEquals(1, againFactory.getChapterIndex());
    }

    @Test
    public void theEnergyRowOpensTheBoostPageAndBatchPayUnlocksChapters() throws Exception {
        TestSupport.login("13800000002");
        ReaderActivity reader = openChapter("1002", "都市神医", 3, 5);
        PageFactory factory = factory(reader);
        waitFor("the locked chapter", () -> factory.getCurrentContentBean() != null);

        tapButton(reader, factory, factory::isClickedEnergyDeduction);
        // getNextStartedActivity takes the boost Intent off the queue, so the next check sees only
        // the batch-pay start.
        assertEquals(FriendBoostActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        tapButton(reader, factory, factory::isClickedBatchPay);
        // Batch pay is started for a result, so the Intent is kept to hand the result back to the
        // reader later.
        Intent batch = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(BatchPayActivity.class.getName(), batch.getComponent().getClassName());
        BatchPayActivity pay = Robolectric.buildActivity(BatchPayActivity.class, batch).setup().get();
        RecyclerView options = pay.findViewById(R.id.recyclerView);
        // The wait lasts until the options list has rows and the pay button carries a tag. The
        // test treats that as the point where the button can act.
        waitFor("the batch options", () -> options.getAdapter().getItemCount() > 0 && pay.findViewById(R.id.pay_text).getTag() != null);
        pay.findViewById(R.id.pay_text).performClick();
        waitFor("the purchase", pay::isFinishing);

        // Activities built separately by Robolectric do not pass results to one another, so the
        // pay page's result code and Intent are delivered to the reader by hand.
        shadowOf(reader).receiveResult(batch, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor("the bought chapter", () -> factory.getCurrentContentBean() != null
                && "1".equals(factory.getCurrentContentBean().getIsPay()));
    }

    @Test
    public void aGuestPayingGetsTheLoginDialogAndAShortBalanceGoesToRecharge() throws Exception {
        // No login has happened in this test yet, so the pay tap goes down the guest path and
        // shows LoginFragment.
        ReaderActivity guest = openChapter("1001", "星河剑主", 3, 5);
        PageFactory guestFactory = factory(guest);
        waitFor("the locked chapter", () -> guestFactory.getCurrentContentBean() != null);
        tapButton(guest, guestFactory, guestFactory::isClickedPay);
        waitFor("the login dialog", () -> guest.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);
        ((DialogFragment) guest.getSupportFragmentManager().findFragmentByTag("LoginFragment")).dismiss();
        // DialogFragment.dismiss() removes the fragment through a transaction, so its absence is
        // waited for rather than asserted at once.
        waitFor("the login dialog to close", () -> guest.getSupportFragmentManager().findFragmentByTag("LoginFragment") == null);

        TestSupport.login("13800000003");
        ReaderActivity reader = openChapter("1004", "机甲纪元", 3, 5);
        PageFactory factory = factory(reader);
        waitFor("the whole-book pay panel", () -> factory.getCurrentContentBean() != null);
        // The test expects charge type 2 for book 1004, the whole-book panel whose button
        // isClickAllPay hit-tests.
        assertEquals(2, factory.getCurrentContentBean().getChargeType());
        tapButton(reader, factory, factory::isClickAllPay);
        waitFor("the recharge screen", () -> {
            // peekNextStartedActivity leaves the Intent queued. The class is matched by name
            // suffix because PayCenterActivity is not imported here.
            Intent next = shadowOf(reader).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("PayCenterActivity");
        });
    }

    @Test
    public void shareFeedbackAndCommentGoWhereTheyBelong() throws Exception {
        ReaderActivity reader = openFromDetail("1001");
        PageFactory factory = factory(reader);
        waitFor("the first chapter", () -> factory.getCurrentContentBean() != null);

        reader.findViewById(R.id.right_share).performClick();
        waitFor("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The share dialog is dismissed before the feedback click.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        reader.findViewById(R.id.feed_back_text).performClick();
        waitFor("the feedback answer", () -> "意见反馈服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));

        reader.findViewById(R.id.comment_text).performClick();
        // The comment button starts CommentActivity directly, passing the book id as "book_id".
        Intent comments = shadowOf(reader).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1001", comments.getStringExtra("book_id"));
    }

    @Test
    public void aRefusedPaymentShowsTheServersMessageAndThePayPageAgain() throws Exception {
        TestSupport.login("13800000004");
        // The app thinks the user is rich; the server knows the 100 coins do not buy a 200-coin book.
        UserInstance.getLoginData().setBlance(1000);
        ReaderActivity reader = openChapter("1004", "机甲纪元", 3, 5);
        PageFactory factory = factory(reader);
        waitFor("the whole-book pay panel", () -> factory.getCurrentContentBean() != null);

        tapButton(reader, factory, factory::isClickAllPay);
        waitFor("the server's message", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the reader reloads the pay page, and its chapter is still unpaid.
        waitFor("the pay page again", () -> factory.getCurrentContentBean() != null);
        assertEquals("0", factory.getCurrentContentBean().getIsPay());
        // The local balance of 1000 set above is left as it was, because the purchase failed.
        assertEquals(1000, (int) UserInstance.getLoginData().getBlance());
    }

    /**
     * Returns null until the shelf prompt has been added under the tag "CollectionHintFragment".
     */
    private static Fragment hint(ReaderActivity reader) {
        return reader.getSupportFragmentManager().findFragmentByTag("CollectionHintFragment");
    }

    private static ReaderActivity openFromDetail(String bookId) throws Exception {
        return controllerFromDetail(bookId).get();
    }

    private static ActivityController<ReaderActivity> controllerFromDetail(String bookId) throws Exception {
        return controllerFromDetail(detail(bookId), false);
    }

    private static BookDetailBean detail(String bookId) throws Exception {
        // Posts to the book/view endpoint through JobSupport and parses the body into a
        // JsonObject. The bean sits two levels down, under data.data.
        JsonObject detail = new Gson().fromJson(JobSupport.post("book/view?bookId=" + bookId + "&device=app", ""), JsonObject.class);
        return new Gson().fromJson(detail.getAsJsonObject("data").get("data"), BookDetailBean.class);
    }

    /** Opens the book as the detail's 开始阅读 does, or its 最新 with latest. */
    private static ActivityController<ReaderActivity> controllerFromDetail(BookDetailBean book, boolean latest) {
        // Entry point 0 is the detail page's. setup() takes the activity through create, start and
        // resume before returning the controller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("book_detail_bean", book).putExtra("read_new_chapter", latest)
                .putExtra("to_reader_from_where", 0);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup();
    }

    /** Opens a chapter as the book detail's chapter list does. */
    private static ReaderActivity openChapter(String bookId, String bookName, int index, int sum) {
        // Builds the chapter bean from JSON. The chapter id is the book id plus the one-based
        // index padded to three digits, so "1002" with index 3 becomes "1002004".
        ChapterItemBean chapter = new Gson().fromJson("{\"bookId\":\"" + bookId + "\",\"bookName\":\"" + bookName
                + "\",\"chapterId\":\"" + bookId + String.format("%03d", index + 1) + "\",\"chapterIndex\":" + index
                + ",\"chapterSum\":" + sum + "}", ChapterItemBean.class);
        // The chapter-list entry point is 3, and the previous chapter's name is passed as empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("chapter_item_bean", chapter).putExtra("chapter_last_name", "")
                .putExtra("to_reader_from_where", 3);
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }

    private static PageFactory factory(ReaderActivity reader) throws Exception {
        // mPageFactory is private to ReaderActivity. If that field is renamed, getDeclaredField
        // throws NoSuchFieldException and every test here fails.
        Field field = ReaderActivity.class.getDeclaredField("mPageFactory");
        field.setAccessible(true);
        return (PageFactory) field.get(reader);
    }

    /** A tap at x on the middle height of the page, outside the menu's centre third. */
    private static void tap(ReaderActivity reader, float x) {
        // y = 300 sits near the middle of the page, so only x decides between turning back,
        // turning forward and the menu.
        tapAt(reader, x, 300);
    }

    private static void tapAt(ReaderActivity reader, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share the same point and are 50 ms apart in event time. Dispatching them to
        // the activity sends them through the whole window, as a real tap would be.
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap", () -> true);
    }

    /** Finds a pay-panel button where the page draws it, by the page's own hit test, and taps it. */
    private static void tapButton(ReaderActivity reader, PageFactory factory, Predicate<MotionEvent> button) {
        View page = reader.findViewById(R.id.page_view);
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        // Probes run down the page's horizontal centre in page-local coordinates, every 4 px. The
        // first y that the predicate accepts is taken as the button's top edge.
        for (int y = 0; y < page.getHeight(); y += 4) {
            MotionEvent probe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, y, 0);
            if (button.test(probe)) {
                // The tap moves into window coordinates by adding the page's origin, plus 8 px so
                // it lands inside the button rather than on its edge. For example, with a 720 px
                // page at origin (0, 48) and a first hit at y = 400, the tap lands at (360, 456).
                tapAt(reader, origin[0] + page.getWidth() / 2f, origin[1] + y + 8);
                return;
            }
        }
        // Reached when no probe hit the button, for example when the pay panel is not drawn.
        throw new AssertionError("no such button on the page");
    }
}
