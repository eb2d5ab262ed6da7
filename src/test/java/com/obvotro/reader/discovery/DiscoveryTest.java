/*
 * Drives the discovery tab of MainActivity under Robolectric against the local test server that
 * TestSupport starts in setUp and stops in tearDown. The first test asks StoreService for the same
 * books the tab loads. It then checks that the tab's ViewPager holds one card per book plus a
 * carousel page, that the first card names the first book and opens BookDetailActivity, and that
 * the cards come back after recreate. The second test starts with the server stopped and expects
 * the retry view on both the first and the recreated activity. It then restarts the server and
 * taps retry.
 */
package com.obvotro.reader.discovery;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookstore.StoreTestSupport;
import com.obvotro.reader.mine.IView.UserInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discovery tab shows the first category's books as cards, then the carousel
 * page; a card opens the book's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Logs out so the tab loads as a guest, whatever an earlier test in the same process left
        // signed in.
        UserInstance.logout();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void discoveryCardsAreTheFirstCategorysBooksAndACardOpensItsDetail() {
        StoreService store = ApiImp.getInstance().getService(StoreService.class);
        // Reads group 0 of the category list and, below, asks for that group's first subcategory
        // with the arguments shown; blockingFirst waits for each server answer before the activity
        // is built.
        SortDataBean<List<SortSubBean>> group = store.appCategory().blockingFirst().getData().get(0);
        List<BookCategoryBean> books = store.searchbycategory(0, group.getSubSort().get(0).getCategoryId(),
                group.getFreeType(), 0, 30).blockingFirst().getData().getBookList();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View discovery = StoreTestSupport.tab(main, 2, HomeDiscoveryFragment.class);
        ViewPager pager = discovery.findViewById(R.id.viewPager);
        // The expected count is books.size() + 1 because the pager has one card per book and one
        // carousel page after them, so 30 books give 31 items. The second condition also waits
        // until a card view with a book_name exists inside the pager.
        waitFor("cards", () -> pager.getAdapter().getCount() == books.size() + 1
                && pager.findViewById(R.id.book_name) != null);

        TextView name = pager.findViewById(R.id.book_name);
        assertEquals(books.get(0).getBookName(), name.getText().toString());
        pager.findViewById(R.id.discovery_content).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The book_id extra is checked at both ends, starting with the first book's id and ending
        // with "yw", rather than for equality.
        assertTrue(detail.getStringExtra("book_id").startsWith(books.get(0).getBookId()));
        assertTrue(detail.getStringExtra("book_id").endsWith("yw"));

        // Rebuilt after a rotation on the carousel page, the tab still shows the cards.
        pager.setCurrentItem(books.size());
        waitFor("the carousel page", () -> pager.findViewById(R.id.carouselLayout) != null);
        // recreate() rebuilds the activity as a configuration change would, and the old pager
        // belongs to the destroyed activity, so the new tab's pager is looked up again.
        MainActivity rebuilt = controller.recreate().get();
        ViewPager rebuiltPager = StoreTestSupport.tab(rebuilt, 2, HomeDiscoveryFragment.class).findViewById(R.id.viewPager);
        waitFor("cards after a rotation", () -> rebuiltPager.getAdapter().getCount() == books.size() + 1);
    }

    @Test
    public void withTheServerDownTheErrorPageShowsAndItsRetryReloads() {
        TestSupport.stopServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View first = StoreTestSupport.tab(controller.get(), 2, HomeDiscoveryFragment.class);
        // first belongs to the activity before recreate; its error page has to show before the
        // rebuild is simulated.
        waitFor("error page", () -> first.findViewById(R.id.tv_net_error_retry) != null);
        // Rebuilt after a rotation, the page that shows is the one whose retry works.
        View discovery = StoreTestSupport.tab(controller.recreate().get(), 2, HomeDiscoveryFragment.class);
        waitFor("error page", () -> discovery.findViewById(R.id.tv_net_error_retry) != null);

        // Restarts the server before the retry tap so that the reload can reach it.
        TestSupport.server();
        discovery.findViewById(R.id.tv_net_error_retry).performClick();
        ViewPager pager = discovery.findViewById(R.id.viewPager);
        // A working reload needs more than one pager item, the pager shown, and the retry view
        // gone from the tab.
        waitFor("cards", () -> pager.getAdapter().getCount() > 1 && pager.isShown()
                && discovery.findViewById(R.id.tv_net_error_retry) == null);
    }
}
