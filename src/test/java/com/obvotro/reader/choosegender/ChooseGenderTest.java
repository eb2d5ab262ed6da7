/*
 * Robolectric tests for the first-run flow: choosing a gender and categories, then shelving the
 * gift books GiftBooksActivity loads for them. Each test starts the TestSupport server and logs
 * out first and stops the server afterwards. The chooser passes gender and categories to the gift
 * screen as intent extras, and the tests rebuild that screen from the recorded intent. Shelving is
 * checked by counting BookCollection rows in LitePal, polled because it completes asynchronously.
 */
package com.obvotro.reader.choosegender;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.GenderCategory;
import com.obvotro.reader.api.service.GenderService;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.choosegender.giftbook.GiftBooksActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.obvotro.reader.TestSupport.waitFor;
import static com.obvotro.reader.bookstore.StoreTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick a gender and categories, get the gift books for them and shelve them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseGenderTest {

    /**
     * Used only to fetch the expected categories for gender "1".
     */
    private final GenderService mService = ApiImp.getInstance().getService(GenderService.class);

    @Before
    public void setUp() {
        // Starts the server the screens load from, and logs out so no user from an earlier test is
        // attached.
        TestSupport.server();
        UserInstance.logout();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void boyWithCategoriesGetsGiftBooksThatGoOnTheShelf() {
        ChooseGenderActivity choose = Robolectric.buildActivity(ChooseGenderActivity.class).setup().get();
        // The category list for gender "1" is fetched directly so the grid's count can be checked
        // against it.
        List<GenderCategory> categories = mService.getGenderCategories("1").blockingFirst().getData();
        choose.findViewById(R.id.ll_boy_container).performClick();
        RecyclerView grid = choose.findViewById(R.id.recyclerView);
        // Waits until the grid has every category, has laid out rows, and the confirm button has
        // become clickable.
        waitFor("categories", () -> count(grid) == categories.size() && grid.getChildCount() > 0
                && choose.findViewById(R.id.tv_determine).isClickable());

        ChooseBooksAdapter adapter = (ChooseBooksAdapter) grid.getAdapter();
        // If nothing is preselected the first category is clicked, so the chosen string sent on
        // confirm holds at least one category.
        if (adapter.getChosenItems().isEmpty()) {
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Captured before confirming; the CATEGORIES extra must equal it exactly.
        String chosen = adapter.getChosenItems();
        choose.findViewById(R.id.tv_determine).performClick();
        Intent gift = shadowOf(choose).getNextStartedActivity();
        assertEquals(GiftBooksActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("1", gift.getStringExtra(GiftBooksActivity.GENDER));
        assertEquals(chosen, gift.getStringExtra(GiftBooksActivity.CATEGORIES));

        // The gift screen is built from the recorded intent so it receives the chosen gender and
        // categories.
        GiftBooksActivity giftBooks = Robolectric.buildActivity(GiftBooksActivity.class, gift).setup().get();
        RecyclerView list = giftBooks.findViewById(R.id.recyclerView);
        waitFor("gift books", () -> count(list) > 0);

        // Adding to the shelf starts MainActivity, stores gender 1 in preferences, and eventually
        // saves one BookCollection per listed book.
        giftBooks.findViewById(R.id.tv_add_to_bookshelf).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(giftBooks).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PreferenceUtil.getInstance(giftBooks).loadUserGender());
        waitFor("shelved", () -> LitePal.findAll(BookCollection.class).size() == count(list));
    }

    @Test
    public void confirmingWithNoCategoryStillSendsTheGender() {
        ChooseGenderActivity choose = Robolectric.buildActivity(ChooseGenderActivity.class).setup().get();
        // The girl option sends gender "2".
        choose.findViewById(R.id.ll_girl_container).performClick();
        waitFor("categories", () -> choose.findViewById(R.id.tv_determine).isClickable());
        // With every category cleared, confirming still starts the gift screen with the gender,
        // and the CATEGORIES extra holds no category.
        choose.findViewById(R.id.tv_clear).performClick();
        choose.findViewById(R.id.tv_determine).performClick();
        Intent gift = shadowOf(choose).getNextStartedActivity();
        assertEquals("2", gift.getStringExtra(GiftBooksActivity.GENDER));
        assertEquals("", gift.getStringExtra(GiftBooksActivity.CATEGORIES));
    }

    @Test
    public void skippingStillShelvesTheGiftBooks() {
        ActivityController<ChooseGenderActivity> choose = Robolectric.buildActivity(ChooseGenderActivity.class).setup();
        // Skip opens GiftBooksActivity directly, with no category choice.
        choose.get().findViewById(R.id.tv_skip).performClick();
        assertEquals(GiftBooksActivity.class.getName(), shadowOf(choose.get()).getNextStartedActivity().getComponent().getClassName());
        // The chooser is paused, stopped and destroyed, and the test then waits until at least one
        // book has been shelved.
        choose.pause().stop().destroy();
        waitFor("shelved", () -> LitePal.findAll(BookCollection.class).size() > 0);
    }
}
