/*
 * Robolectric tests for the store tab, the see-more list, categories, finished books and rank
 * lists, plus one test that feeds plates directly into BookStoreMainAdapter. Most tests first ask
 * the same service interfaces the screens use, through blockingFirst, for the expected data, then
 * build the screen and poll until its lists reach those counts. setUp starts the TestSupport
 * server and logs out before each test; tearDown stops the server after it. The nested lists are
 * found through StoreTestSupport, whose nestedList returns the first descendant RecyclerView that
 * already has child views.
 */
package com.obvotro.reader.bookstore;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.FinishedBookBean;
import com.obvotro.reader.api.entry.SortDataBean;
import com.obvotro.reader.api.entry.SortSubBean;
import com.obvotro.reader.api.entry.TypeResultBean;
import com.obvotro.reader.api.service.StoreService;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.bookstore.category.AllCategoryActivity;
import com.obvotro.reader.bookstore.category.SubCategoryActivity;
import com.obvotro.reader.bookstore.freeandfinish.FinishBookActivity;
import com.obvotro.reader.bookstore.more.MoreActivity;
import com.obvotro.reader.bookstore.rank.RankMainActivity;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookstore.BookStoreService;
import com.obvotro.reader.data.bookstore.model.BasicList;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.data.bookstore.model.PlateNovels;
import com.obvotro.reader.mine.IView.UserInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.obvotro.reader.TestSupport.waitFor;
import static com.obvotro.reader.bookstore.StoreTestSupport.count;
import static com.obvotro.reader.bookstore.StoreTestSupport.nestedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store tab, see-more, categories, free/finished and rank lists, each
 * against the stand-in server; and the plate rules the store list rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {

    /**
     * Both fields are built when the test instance is created, but requests go out only inside
     * test bodies, after setUp has started the server.
     */
    private final StoreService mStore = ApiImp.getInstance().getService(StoreService.class);
    private final BookStoreService mPlates = Injection.provideReleaseRetrofit().create(BookStoreService.class);

    /**
     * Calling TestSupport.server() here starts the test server, and logging out keeps a login from
     * another test out of the store requests.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        UserInstance.logout();
    }

    /**
     * Stops the server so the next test starts with a fresh one.
     */
    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void storeTabShowsTheServersPlatesAndABookOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 selects the store tab; the helper waits until the store fragment has its view.
        View store = StoreTestSupport.tab(main, 1, HomeBookStoreFragment.class);
        RecyclerView list = store.findViewById(R.id.recyclerView);
        // The expected row count is this plate list plus the banner row and the entrance row.
        int plates = mPlates.getList("").blockingFirst().getData().size();
        // banner + entrance row + one row per plate
        waitFor("plates", () -> count(list) == plates + 2 && nestedList(list) != null);

        // The first child of the first nested list holding rows is a book cell; clicking it starts
        // the detail screen with a book_id extra.
        nestedList(list).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("book_id"));
    }

    @Test
    public void withTheServerDownTheErrorPageShowsAndItsRetryReloads() {
        // The plate count is fetched before the server stops, because the retry must later reach
        // the same number of plates.
        int plates = mPlates.getList("").blockingFirst().getData().size();
        TestSupport.stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View store = StoreTestSupport.tab(main, 1, HomeBookStoreFragment.class);
        // With no server the fragment shows the retry view and hides the swipe refresh layout.
        waitFor("error page", () -> store.findViewById(R.id.tv_net_error_retry) != null);
        assertEquals(View.GONE, store.findViewById(R.id.swipe_refresh_layout).getVisibility());

        // The server is restarted before clicking retry so the reload can succeed.
        TestSupport.server();
        store.findViewById(R.id.tv_net_error_retry).performClick();
        RecyclerView list = store.findViewById(R.id.recyclerView);
        // Success means the retry view is removed from the hierarchy, the list is shown and it
        // holds every plate plus two rows.
        waitFor("plates", () -> count(list) == plates + 2 && store.findViewById(R.id.tv_net_error_retry) == null
                && list.isShown());
    }

    @Test
    public void aPlateWithAnUnknownShowTypeOrNoBooksIsHiddenAndViewTypeZeroHidesSeeMore() {
        // Four plates: A has showType 3 and viewType 0, B an unknown showType 9, C no novels, D
        // showType 4 with viewType 1.
        List<BasicList<PlateNovels>> plates = new Gson().fromJson("["
                        + "{\"plateName\":\"A\",\"plateType\":\"1\",\"showType\":3,\"viewType\":0,"
                        + "\"plateNovels\":[{\"novelId\":\"b1\",\"novelName\":\"书一\"}]},"
                        + "{\"plateName\":\"B\",\"plateType\":\"2\",\"showType\":9,\"viewType\":1,"
                        + "\"plateNovels\":[{\"novelId\":\"b2\",\"novelName\":\"书二\"}]},"
                        + "{\"plateName\":\"C\",\"plateType\":\"3\",\"showType\":4,\"viewType\":1,\"plateNovels\":[]},"
                        + "{\"plateName\":\"D\",\"plateType\":\"4\",\"showType\":4,\"viewType\":1,"
                        + "\"plateNovels\":[{\"novelId\":\"b3\",\"novelName\":\"书三\"}]}]",
                new TypeToken<List<BasicList<PlateNovels>>>() {
                }.getType());
        // A bare activity themed with AppTheme is enough to inflate the adapter's row layouts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BookStoreMainAdapter adapter = new BookStoreMainAdapter(activity);
        // The banner row and a null entrance row fill positions 0 and 1, so A sits at 2, B at 3, C
        // at 4 and D at 5.
        List<Object> rows = new ArrayList<>(Arrays.asList("banner", null));
        rows.addAll(plates);
        adapter.setData(rows);
        // B with the unknown showType and C with no books both map to view type 111, while D gets
        // TYPE_HOT_SERIAL.
        assertEquals(111, adapter.getItemViewType(3));
        assertEquals(111, adapter.getItemViewType(4));
        assertEquals(BookStoreMainAdapter.TYPE_HOT_SERIAL, adapter.getItemViewType(5));

        list.setAdapter(adapter);
        // Measuring and laying out 720 by 4000 gives all six rows room, so
        // findViewHolderForAdapterPosition finds a holder for each position checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // A's viewType 0 hides the see-more link, D's viewType 1 shows it, and B's row at position
        // 3 is laid out with zero height.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_see_more).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_see_more).getVisibility());
        assertEquals(0, list.findViewHolderForAdapterPosition(3).itemView.getHeight());
    }

    @Test
    public void seeMorePagesThroughThePlateUntilTheServerHasNoMore() {
        // Picks the first plate whose viewType is not 0, since only such plates offer see-more.
        BasicList<PlateNovels> plate = null;
        for (BasicList<PlateNovels> p : mPlates.getList("1").blockingFirst().getData()) {
            if (p.getViewType() != 0) {
                plate = p;
                break;
            }
        }
        assertNotNull(plate);
        int expected = 0;
        // Sums rows page by page and stops on a short page or when the next page index reaches
        // totalPage from the first row; with PAGE_NUM 10 and totalPage 3, pages 0, 1 and 2 are
        // read and page 2 breaks on 3 >= 3. An empty page breaks on the size check first, so
        // rows.get(0) is never reached on it.
        for (int page = 0; ; page++) {
            List<MorePlateInfo> rows = mPlates.getMoreInfo("1", plate.getPlateType(), page, MoreActivity.PAGE_NUM)
                    .blockingFirst().getData().getPlateInfo();
            expected += rows.size();
            if (rows.size() < MoreActivity.PAGE_NUM || page + 1 >= rows.get(0).getTotalPage()) break;
        }
        Intent intent = new Intent().putExtra(MoreActivity.PLATE_NAME, plate.getPlateName())
                .putExtra(MoreActivity.PLATE_TYPE, plate.getPlateType());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(plate.getPlateName(), ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        final int total = expected;
        // Each poll scrolls to the last row to trigger the next load; it passes once the adapter
        // holds every row and the footer shows the end text.
        waitFor("all pages", () -> {
            list.scrollToPosition(Math.max(0, count(list) - 1));
            return ((BaseQuickAdapter) list.getAdapter()).getData().size() == total
                    && "没有更多数据".equals(footerText(list));
        });

        // A plate the server refuses ends the loading on the error view.
        Intent refused = new Intent().putExtra(MoreActivity.PLATE_NAME, plate.getPlateName())
                .putExtra(MoreActivity.PLATE_TYPE, "no-such-plate");
        MoreActivity error = Robolectric.buildActivity(MoreActivity.class, refused).setup().get();
        waitFor("the error view", () -> error.findViewById(R.id.net_error_container).isShown());
        assertFalse(error.findViewById(R.id.progress_bar).isShown());
    }

    /**
     * Reads the last adapter position and returns its text only if that row is a TextView;
     * otherwise null, so waitFor keeps polling.
     */
    private static String footerText(RecyclerView list) {
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(count(list) - 1);
        return footer != null && footer.itemView instanceof TextView ? ((TextView) footer.itemView).getText().toString() : null;
    }

    @Test
    public void allCategoriesOpenASubCategoryThatListsItsBooks() {
        // Category groups are fetched directly to know how many pager pages and which first
        // sub-category to expect.
        List<SortDataBean<List<SortSubBean>>> groups = mStore.appCategory().blockingFirst().getData();
        AllCategoryActivity all = Robolectric.buildActivity(AllCategoryActivity.class).setup().get();
        ViewPager pager = all.findViewById(R.id.category_pager);
        waitFor("category tabs", () -> pager.getAdapter() != null && nestedList(pager) != null);
        // The pager shows at most two pages, one per group, so one group gives 1 page.
        assertEquals(Math.min(2, groups.size()), pager.getAdapter().getCount());

        // Clicking the first cell starts SubCategoryActivity with a parcelable sub_category
        // matching the first group's first sub-sort.
        nestedList(pager).getChildAt(0).performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        SortSubBean sub = intent.getParcelableExtra("sub_category");
        assertEquals(groups.get(0).getSubSort().get(0).getCategoryName(), sub.getCategoryName());

        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<SubCategoryActivity> controller = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup();
        SubCategoryActivity subActivity = controller.get();
        assertEquals(sub.getCategoryName(), ((TextView) subActivity.findViewById(R.id.title_text)).getText().toString());
        ViewPager subPager = subActivity.findViewById(R.id.category_pager);
        // The sub-category pager has one page per second-level category.
        assertEquals(sub.getSecSort().size(), subPager.getAdapter().getCount());
        // The expected count is the first second-level category's book list; the list holds one
        // more row, a footer.
        int books = mStore.searchbycategory(sub.getSecSort().get(0).getSecCategoryId(), 0, 0, 1, 30)
                .blockingFirst().getData().getBookList().size();
        waitFor("sub-category books", () -> nestedList(subPager) != null && count(nestedList(subPager)) == books + 1);

        // Rebuilt after a rotation, the saved pages list the same books.
        ViewPager rebuilt = controller.recreate().get().findViewById(R.id.category_pager);
        waitFor("books after a rotation", () -> nestedList(rebuilt) != null && count(nestedList(rebuilt)) == books + 1);
    }

    @Test
    public void finishedListShowsTheServersBooksWithTheEndFooter() {
        // The first call's getPage gives the page count; the loop then sums books over every page
        // with the same page size of 100.
        FinishedBookBean first = mStore.finishedBooks(0, 100, null).blockingFirst().getData();
        Intent intent = new Intent().putExtra("action_type", "0");
        FinishBookActivity finish = Robolectric.buildActivity(FinishBookActivity.class, intent).setup().get();
        RecyclerView list = finish.findViewById(R.id.recyclerView);
        int expected = 0;
        for (int page = 0; page < first.getPage(); page++) {
            expected += mStore.finishedBooks(page, 100, null).blockingFirst().getData().getBooks().size();
        }
        final int total = expected;
        waitFor("all pages", () -> {
            list.scrollToPosition(count(list) - 1);
            // total + 1 counts the footer row, which must show the end text once every page is
            // loaded.
            return count(list) == total + 1 && "没有更多了~".equals(footText(list));
        });
    }

    /**
     * Returns the footer's text view content, or null while the last position has no laid-out
     * holder.
     */
    private static String footText(RecyclerView list) {
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(count(list) - 1);
        return footer == null ? null : ((TextView) footer.itemView.findViewById(R.id.recycler_foot_text)).getText().toString();
    }

    @Test
    public void rankListsOpenOnTheHighlightedFirstRank() {
        // The controller is kept for the recreate at the end of the test.
        ActivityController<RankMainActivity> controller = Robolectric.buildActivity(RankMainActivity.class).setup();
        RankMainActivity rank = controller.get();
        // The list of type 9 gives the rows expected in the right-hand list of the first rank,
        // plus one extra row.
        List<TypeResultBean> hot = mStore.typelist("9", 0, null).blockingFirst().getData().getData();
        ViewPager pager = rank.findViewById(R.id.rank_pager);
        waitFor("rank rows", () -> {
            RecyclerView right = pager.findViewById(R.id.right_recyclerView);
            // Requiring more than one child view ensures rows are laid out before holder 0 is read
            // below.
            return right != null && count(right) == hot.size() + 1 && right.getChildCount() > 1;
        });
        RecyclerView right = pager.findViewById(R.id.right_recyclerView);
        TextView firstName = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_name_text);
        assertEquals(hot.get(0).getNovelName(), firstName.getText().toString());
        RecyclerView left = pager.findViewById(R.id.left_recyclerView);
        // The left list's first rank row is the selected one when the screen opens.
        assertTrue(left.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // Rebuilt after a rotation, the saved pages show the same ranks.
        ViewPager rebuilt = controller.recreate().get().findViewById(R.id.rank_pager);
        waitFor("rank rows after a rotation", () -> {
            RecyclerView rows = rebuilt.findViewById(R.id.right_recyclerView);
            return rows != null && count(rows) == hot.size() + 1;
        });
    }
}
