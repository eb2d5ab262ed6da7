/*
 * Exercises the book detail, chapter list and comment screens against the test server, which the
 * rule restarts for every test. Expected values come from ShelfUi.book, and rows are read through
 * ShelfUi.row, so assertions compare the screen against the same book data. Each test waits for
 * the server-driven list to fill before clicking, then checks the started intent that Robolectric
 * recorded, the local shelf database, toasts, a popup or the clipboard.
 */
package com.obvotro.reader.bookdetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookdetail.view.CatalogueActivity;
import com.obvotro.reader.bookdetail.view.CommentActivity;
import com.obvotro.reader.bookshelf.ShelfUi;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.reader.v.ReaderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    /**
     * Starts the server before each test. After the test it runs the main looper once more and
     * then stops the server, so no request leaks into the next test.
     */
    @Rule
    public final TestRule server = TestSupport.serverPerTest();

    private final Context app = RuntimeEnvironment.getApplication();

    private BookDetailActivity detail(String bookId) {
        Intent intent = new Intent(app, BookDetailActivity.class).putExtra("book_id", bookId);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.book_detail_recycler);
        // The detail list is ready when it holds 3 rows: book info, a comment and the
        // recommendations, which the tests read as rows 0, 1 and 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheBookAndOpensARecommendation() {
        BookDetailBean bean = ShelfUi.book("1001");
        BookDetailActivity activity = detail("1001");
        RecyclerView list = activity.findViewById(R.id.book_detail_recycler);
        View info = ShelfUi.row(list, 0);
        assertEquals(bean.getNovelName(), text(info, R.id.book_title));
        assertEquals(bean.getAuthorName(), text(info, R.id.book_sub));
        assertEquals("共" + bean.getChapterNum() + "章", text(info, R.id.category_sum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_view).getVisibility());
        assertTrue(text(ShelfUi.row(list, 1), R.id.user_name).length() > 0);
        RecyclerView recommend = ShelfUi.row(list, 2).findViewById(R.id.horizontal_recycler_view);
        // A recommendation opens another detail screen with its own non-empty book id.
        ShelfUi.row(recommend, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("book_id").length() > 0);
    }

    @Test
    public void addToShelfThenStartReading() {
        BookDetailActivity activity = detail("1001");
        TextView add = activity.findViewById(R.id.add_to_book_shelf_text);
        add.performClick();
        // The add button's text changes only after the add has completed, so it serves as the
        // completion signal. The shelf database is read after it.
        waitFor(() -> "已在书架".contentEquals(add.getText()));
        assertEquals("1001", LitePalHelper.loadShelfBooks().get(0).getBookId());
        activity.findViewById(R.id.start_read_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
        // The update-time field in the info row also opens the reader, this time asking for the
        // newest chapter.
        ShelfUi.row(activity.findViewById(R.id.book_detail_recycler), 0).findViewById(R.id.detail_update_time).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("read_new_chapter", false));
    }

    @Test
    public void chapterListReversesAndOpensAChapter() {
        BookDetailBean bean = ShelfUi.book("1001");
        Intent intent = new Intent(app, CatalogueActivity.class).putExtra("book_id", "1001")
                .putExtra("book_detail_bean", bean);
        CatalogueActivity activity = Robolectric.buildActivity(CatalogueActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.catalogue_recycler);
        // The chapter list should show exactly as many rows as the book's chapter count.
        int count = bean.getChapterNum();
        waitFor(() -> list.getAdapter().getItemCount() == count);
        assertEquals("共" + count + "章", ((TextView) activity.findViewById(R.id.catalogue_sum)).getText().toString());
        View first = ShelfUi.row(list, 0);
        String firstName = text(first, R.id.catalogue_item_text);
        assertEquals("未下载", text(first, R.id.right_text));
        activity.findViewById(R.id.order_btn).performClick();
        // Reversal is detected by the top row's name changing. The row's view is fetched again
        // because the adapter rebinds it.
        waitFor(() -> !firstName.equals(text(ShelfUi.row(list, 0), R.id.catalogue_item_text)));
        View last = ShelfUi.row(list, 0);
        // After reversal the top row is the last chapter, which shows the right-side image.
        assertEquals(View.VISIBLE, last.findViewById(R.id.right_image).getVisibility());
        last.performClick();
        ChapterItemBean chapter = shadowOf(activity).getNextStartedActivity().getParcelableExtra("chapter_item_bean");
        // Chapter indices count from 0, so the last chapter of a 5-chapter book has index 4.
        assertEquals(count - 1, chapter.getChapterIndex());
    }

    @Test
    public void commentsPostLikeAndCopy() {
        Intent intent = new Intent(app, CommentActivity.class).putExtra("book_id", "1001").putExtra("book_name", "书");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.commend_recycler);
        // More than one row means at least one comment plus the footer row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        int before = list.getAdapter().getItemCount();
        assertEquals("没有更多了~", text(ShelfUi.row(list, before - 1), R.id.recycler_foot_text));
        EditText input = activity.findViewById(R.id.input);
        input.setText("好书");
        activity.findViewById(R.id.send).performClick();
        // A guest's send opens the login fragment instead of posting.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);

        TestSupport.login("13800000001");
        activity.findViewById(R.id.send).performClick();
        waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        // The posted comment adds one row and appears first, at row 0.
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        View row = ShelfUi.row(list, 0);
        assertEquals("好书", text(row, R.id.comment_content));
        row.findViewById(R.id.comment_like).performClick();
        // Liking updates the count in place from 0 to 1, with no wait, so the update is
        // synchronous.
        assertEquals("1", text(row, R.id.comment_like));

        row.findViewById(R.id.comment_group).performClick();
        // Tapping the comment opens a popup window, which Robolectric tracks on the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.copy_comment).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好书", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareGoesToTheShareBoard() {
        BookDetailActivity activity = detail("1001");
        activity.findViewById(R.id.title_share).performClick();
        // Sharing shows a plain Dialog, so the check looks at the latest dialog of any kind and
        // whether it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(null, ShadowDialog.getLatestDialog());
    }
}
