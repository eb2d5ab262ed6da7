/*
 * Robolectric tests for the home shelf tab and the screens it opens: the book grid, notices,
 * long-press and menu dialogs, batch edit, reading history and the footprint screen. Books are
 * seeded into the local LitePal store through ShelfUi before MainActivity is built, so the shelf
 * finds them when it loads; building first and seeding after would leave the grid showing only the
 * add tile. Loading runs asynchronously, so every check polls with TestSupport.waitFor rather than
 * asserting right after a click. Started screens are read back from the activity shadow's queue of
 * recorded intents instead of being launched.
 */
package com.obvotro.reader.bookshelf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.bookshelf.edit.BookShelfEditActivity;
import com.obvotro.reader.bookshelf.readhistory.ReadHistoryActivity;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;
import com.obvotro.reader.bookshelf.readingfootprint.ReadingFootprintActivity;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.search.search2.Search2Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    /**
     * JUnit applies this rule around every test method, so each test gets the server from
     * TestSupport.serverPerTest; the welfare login test reads SMS codes back from
     * TestSupport.server().
     */
    @Rule
    public final TestRule server = TestSupport.serverPerTest();

    /**
     * Robolectric's setup() runs the activity through create, start, resume and visible, so the
     * tabs and their fragments exist when this returns.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Scans the fragments attached to the activity's manager and returns the first shelf fragment;
     * throwing AssertionError makes a test fail with a readable message when the tab was never
     * attached.
     */
    private HomeBookShelfFragment shelf(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                return (HomeBookShelfFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    /**
     * Blocks until the adapter reports exactly count items; callers pass the book count plus one,
     * because the grid ends with the add tile.
     */
    private RecyclerView grid(MainActivity activity, int count) {
        RecyclerView grid = activity.findViewById(R.id.book_shelf_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    @Test
    public void shelfShowsLocalBooksNoticesAndAddTile() {
        // Shelved before main() so the fragment reads this row on its first load.
        BookDetailBean bean = ShelfUi.shelve("1001");
        MainActivity activity = main();
        // One shelved book plus the trailing add tile gives the expected count of 2.
        RecyclerView grid = grid(activity, 2);
        View tile = ShelfUi.row(grid, 0);
        assertEquals(bean.getNovelName(), ((TextView) tile.findViewById(R.id.tv_book_name)).getText().toString());
        // The status shown is the one ShelfUi.shelve passed to saveCollection.
        assertEquals("未读", ((TextView) tile.findViewById(R.id.tv_reading_status)).getText().toString());
        ViewFlipper board = activity.findViewById(R.id.view_flipper);
        // The flipper gets one child per notice; the test waits for two before reading the first
        // child's text.
        waitFor(() -> board.getChildCount() == 2);
        assertEquals("限时免费：精选好书免费读",
                ((TextView) board.getChildAt(0).findViewById(R.id.broadcast_text)).getText().toString());
        // Row 1 is the add tile, and clicking it switches the home screen to the store tab.
        ShelfUi.row(grid, 1).performClick();
        waitFor(() -> activity.findViewById(R.id.tab_book_store).isSelected());
    }

    @Test
    public void recreatingTheHomeKeepsOneShelfTab() {
        // recreate() destroys and rebuilds the activity as a configuration change does; restored
        // fragments must not sit beside a newly added shelf fragment, so exactly one may remain.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        long shelves = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeBookShelfFragment).count();
        assertEquals(1, shelves);
    }

    @Test
    public void tileOpensReaderAndFreeBookAsksGuestToLogIn() {
        ShelfUi.shelve("1001");
        MainActivity activity = main();
        ShelfUi.row(grid(activity, 2), 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // recorded start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("collection_bean"));

        // Sets freeStatus to 1 directly on the saved row, then builds a new activity so the grid
        // reloads with the changed book.
        ContentValues free = new ContentValues();
        free.put("freeStatus", 1);
        LitePal.updateAll(BookCollection.class, free, "bookId = ?", "1001");
        MainActivity again = main();
        ShelfUi.row(grid(again, 2), 0).performClick();
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("free_book_click_dialog") != null);
        // For the now free book the click shows the dialog tagged free_book_click_dialog instead
        // of starting the reader, so no intent is recorded.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void welfareLoginClosesTheDialogAndTheHeaderLinesStayApart() {
        MainActivity activity = main();
        // The benefits link opens LoginFragment; the test reaches it through getInstance and waits
        // for it to be added.
        activity.findViewById(R.id.tv_receiving_benefits).performClick();
        LoginFragment login = LoginFragment.getInstance();
        waitFor(login::isAdded);
        String phone = TestSupport.newPhone();
        ((EditText) login.getView().findViewById(R.id.phone_number_edit)).setText(phone);
        login.getView().findViewById(R.id.get_verify_code_text).performClick();
        // The code is read from what the server recorded for this phone, so the test waits until
        // the verify-code request has reached it.
        waitFor(() -> TestSupport.server().lastSmsCode(phone) != null);
        ((EditText) login.getView().findViewById(R.id.verify_code_edit)).setText(TestSupport.server().lastSmsCode(phone));
        login.getView().findViewById(R.id.btn_login).performClick();
        View energy = activity.findViewById(R.id.tv_total_energy);
        // All four conditions must hold before measuring: the dialog is gone, the energy line is
        // visible, it has a bottom edge and no layout pass is pending, so the coordinates compared
        // next are final.
        waitFor(() -> !login.isAdded() && energy.getVisibility() == View.VISIBLE && energy.getBottom() > 0 && !energy.isLayoutRequested());
        // The title's top edge at or below the energy line's bottom edge means the two header
        // lines do not overlap.
        assertTrue(activity.findViewById(R.id.tv_title).getTop() >= energy.getBottom());
        // Logs out so the login made here does not carry over to later tests through UserInstance.
        UserInstance.logout();
    }

    @Test
    public void longPressDeleteRemovesTheBook() {
        ShelfUi.shelve("1001");
        MainActivity activity = main();
        RecyclerView grid = grid(activity, 2);
        // A long press shows BookLongPressDialog in the shelf fragment's child manager under the
        // tag edit_dialog.
        ShelfUi.row(grid, 0).performLongClick();
        HomeBookShelfFragment shelf = shelf(activity);
        waitFor(() -> shelf.getChildFragmentManager().findFragmentByTag("edit_dialog") != null);
        BookLongPressDialog dialog = (BookLongPressDialog) shelf.getChildFragmentManager().findFragmentByTag("edit_dialog");
        dialog.tvDelete.performClick();
        // After the success toast the grid holds only the add tile (1) and the local shelf table
        // is empty.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(LitePalHelper.loadShelfBooks().isEmpty());
    }

    @Test
    public void menuOpensSearchHistoryAndBatchEdit() {
        ShelfUi.shelve("1001");
        MainActivity activity = main();
        grid(activity, 2);
        HomeBookShelfFragment shelf = shelf(activity);
        // Calling onOptionsItemSelected with a RoboMenuItem exercises the menu handling without
        // inflating the toolbar.
        shelf.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_search));
        assertEquals(Search2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shelf.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_recent));
        assertEquals(ReadHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shelf.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_menu));
        // The menu item shows MenuClickDialog in the child manager; its batch management entry
        // starts the edit screen.
        waitFor(() -> shelf.getChildFragmentManager().findFragmentByTag("") != null);
        ((MenuClickDialog) shelf.getChildFragmentManager().findFragmentByTag("")).tvBatchManagement.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookShelfEditActivity.class.getName(), next.getComponent().getClassName());

        // The edit screen is built from the recorded intent so it receives the same extras the
        // shelf sent.
        BookShelfEditActivity edit = Robolectric.buildActivity(BookShelfEditActivity.class, next).setup().get();
        RecyclerView list = edit.findViewById(R.id.shelf_edit_recycler);
        // The edit list has no add tile, so one shelved book gives exactly one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TextView right = edit.findViewById(R.id.tv_right_btn);
        // The right button toggles selection; the test waits for its label after each of two
        // clicks, and afterwards the delete button counts one selected book.
        right.performClick();
        waitFor(() -> "全选".contentEquals(right.getText()));
        right.performClick();
        waitFor(() -> "反选".contentEquals(right.getText()));
        TextView delete = edit.findViewById(R.id.btn_delete);
        assertEquals("删除(已选1项)", delete.getText().toString());
        delete.performClick();
        // Deleting the selected book leaves the list empty, which shows the no-book layout and
        // clears the shelf table.
        waitFor(() -> edit.findViewById(R.id.no_book_layout).getVisibility() == View.VISIBLE);
        assertTrue(LitePalHelper.loadShelfBooks().isEmpty());
    }

    @Test
    public void readingHistoryListsReopensAndClears() {
        BookDetailBean bean = ShelfUi.book("1001");
        // Saves a history entry at the book's first chapter; the row then shows that chapter name
        // after a fixed prefix.
        DataSupport.getInstance().saveReadHistory(bean, "第一章", bean.getFirstChapterId(), 0, 0, 0);
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The adapter can still be unset when setup returns, so it is null-checked before its
        // count is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = ShelfUi.row(list, 0);
        assertEquals(bean.getNovelName(), ((TextView) row.findViewById(R.id.history_book_name)).getText().toString());
        assertEquals("读到：第一章", ((TextView) row.findViewById(R.id.history_chapter_name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
        // The right toolbar button clears the whole history, which brings up the empty layout and
        // empties the history table.
        history.findViewById(R.id.tv_right_btn).performClick();
        waitFor(() -> history.findViewById(R.id.no_book_layout).getVisibility() == View.VISIBLE);
        assertTrue(LitePalHelper.loadReadHistory().isEmpty());
    }

    @Test
    public void readingFootprintOpensFromTheHost() {
        // Built with no extras, the footprint screen still sets its toolbar title.
        ReadingFootprintActivity footprint = Robolectric.buildActivity(ReadingFootprintActivity.class).setup().get();
        assertEquals("阅读足迹", ((TextView) footprint.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
