/*
 * Exercises Search2Activity: the hot-word batches, searching by the Enter key or by tapping a hot
 * word, opening a result, and the saved search history. TestSupport.serverPerTest() is a rule that
 * wraps each test, and open() waits for the first full batch of hot words before any test acts.
 * Results and history are checked through waitFor, because they arrive asynchronously.
 */
package com.obvotro.reader.search.search2;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookshelf.ShelfUi;
import com.obvotro.reader.bookshelf.readhistory.datasupport.SearchHistory;
import com.obvotro.reader.view.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Search2Test {
    @Rule
    public final TestRule server = TestSupport.serverPerTest();

    private Search2Activity open() {
        Search2Activity activity = Robolectric.buildActivity(Search2Activity.class).setup().get();
        FlowLayout hot = activity.findViewById(R.id.flow_layout);
        // The screen counts as loaded once the flow layout holds exactly
        // SearchPresenter.HOT_SIZE_MAX hot words.
        waitFor(() -> hot.getChildCount() == com.obvotro.reader.search.SearchPresenter.HOT_SIZE_MAX);
        return activity;
    }

    private static void enter(Search2Activity activity, String word) {
        EditText input = activity.findViewById(R.id.tv_input_frame);
        input.setText(word);
        input.requestFocus();
        // Telling the shadow about the focused view makes getCurrentFocus() on the activity return
        // the input.
        shadowOf(activity).setCurrentFocus(input);
        // Only an ACTION_DOWN Enter is sent, straight to the EditText, and that is what starts the
        // search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static String hotWord(Search2Activity activity, int i) {
        // Each child of the flow layout is taken to be a TextView holding one hot word.
        return ((TextView) ((FlowLayout) activity.findViewById(R.id.flow_layout)).getChildAt(i)).getText().toString();
    }

    @Test
    public void hotWordsComeInBatchesAndEmptyHistoryIsHidden() {
        Search2Activity activity = open();
        // Nothing has been searched yet, so the history container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_search_history_container).getVisibility());
        String first = hotWord(activity, 0);
        activity.findViewById(R.id.tv_change).performClick();
        // The change button loads another batch, seen as a different first word.
        waitFor(() -> !first.equals(hotWord(activity, 0)));
    }

    @Test
    public void enterSearchesSavesHistoryAndShowsNoResult() {
        Search2Activity activity = open();
        enter(activity, "星河");
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        String name = ((TextView) ShelfUi.row(results, 0).findViewById(R.id.book_name_text)).getText().toString();
        // The match is fuzzy, so the test accepts a result name that contains either character of
        // the term.
        assertTrue(name.contains("星") || name.contains("河"));
        // One search should leave exactly one SearchHistory row in LitePal.
        waitFor(() -> LitePal.findAll(SearchHistory.class).size() == 1);
        enter(activity, "无此书名");
        // A term that matches no book shows the no-result layout.
        waitFor(() -> activity.findViewById(R.id.no_search_result_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotWordSearchesOpensDetailAndHistoryClears() {
        Search2Activity activity = open();
        ((FlowLayout) activity.findViewById(R.id.flow_layout)).getChildAt(0).performClick();
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        ShelfUi.row(results, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.iv_clear).performClick();
        // Clearing hides the result list at once. The history appears afterwards, since a hot-word
        // search has now been saved.
        assertEquals(View.GONE, results.getVisibility());
        View history = activity.findViewById(R.id.fl_search_history_container);
        waitFor(() -> history.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> history.getVisibility() == View.GONE);
        activity.findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the activity, which isFinishing() shows immediately.
        assertTrue(activity.isFinishing());
    }
}
