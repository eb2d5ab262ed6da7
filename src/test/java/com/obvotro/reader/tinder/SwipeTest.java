/*
 * Exercises the swipe cards and the wish list, reading the server's view directly through a
 * TinderService built by Injection. Before each test, setUp calls TestSupport.server(), logs the
 * user out and removes both local slide caches, so each test starts as a guest with no liked or
 * pending slides. Tests that need a user log in under a new phone number, so the server cart
 * starts empty. Each swipe test fetches the first page of cards itself, to compare the names shown
 * against the server's order.
 */
package com.obvotro.reader.tinder;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.tinder.local.TinderLocalDataSource;
import com.obvotro.reader.data.tinder.remote.TinderService;
import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.tinder.carddetail.CardDetailActivity;
import com.obvotro.reader.tinder.favorites.FavoritesActivity;
import com.obvotro.reader.utils.diskcache.DiskCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obvotro.reader.TestSupport.waitFor;
import static com.obvotro.reader.bookstore.StoreTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The swipe cards (like, the 20-book cap, the card detail) and the wish
 * list (edit, select all, delete; the guest's hint).
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

    /**
     * This service calls the server directly, so tests can check the cart count independently of
     * what the screens show.
     */
    private final TinderService mService = Injection.provideReleaseRetrofit().create(TinderService.class);

    @Before
    public void setUp() {
        TestSupport.server();
        UserInstance.logout();
        // The TinderLocalDataSource instance is obtained before its cache keys are removed, and
        // the returned value is not kept.
        TinderLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
        DiskCache.removeCache(TinderLocalDataSource.LOCAL_SLIDE);
        DiskCache.removeCache(TinderLocalDataSource.PENDING_SUBMIT_SLIDE);
    }

    /** The top card: the one brought to the front, last among the swipe view's children. */
    private static View head(SwipeActivity swipe) {
        ViewGroup stack = swipe.findViewById(R.id.swipe_view);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    private List<SlideBean> firstPage() {
        // blockingFirst() waits for the first response, so the card list is ready before any
        // activity starts.
        return mService.getSlideList(1, UserInstance.getToken(), "app").blockingFirst().getData();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void aLikedCardGoesToTheWishListAndTheDetailShowsItsText() {
        TestSupport.login(TestSupport.newPhone());
        List<SlideBean> cards = firstPage();
        SwipeActivity swipe = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        TextView title = swipe.findViewById(R.id.tv_toolbar_title);
        // The toolbar title shows the top card's novel name, so matching it to the first fetched
        // card means the stack is loaded.
        waitFor("cards", () -> cards.get(0).getNovelName().equals(title.getText().toString()));

        head(swipe).findViewById(R.id.card_view).performClick();
        Intent detailIntent = shadowOf(swipe).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, detailIntent).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().trim().length() > 0);
        detail.findViewById(R.id.iv_like).performClick();
        // The detail's like button sets RESULT_LIKE as the activity result, which the swipe screen
        // would receive.
        assertEquals(CardDetailActivity.RESULT_LIKE, shadowOf(detail).getResultCode());

        // ButterKnife's debounced clicks take the next one only after the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
        swipe.findViewById(R.id.iv_like).performClick();
        TextView countView = swipe.findViewById(R.id.tv_favorites_count);
        // The like has taken effect when three things agree: the local count reads 1, the server
        // cart holds 1 book, and the title has moved to the second card.
        waitFor("liked", () -> "1".equals(countView.getText().toString())
                && "1".equals(mService.getCartCount(UserInstance.getToken()).blockingFirst().getData())
                && cards.get(1).getNovelName().equals(title.getText().toString()));
    }

    @Test
    public void atTheTwentyBookCapALikeIsRefusedAndTheCardComesBack() {
        TestSupport.login(TestSupport.newPhone());
        TinderLocalDataSource local = TinderLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
        // Twenty saved local slides, with book ids "cap0" to "cap19", fill the wish list to its
        // 20-book cap.
        for (int i = 0; i < 20; i++) {
            local.saveToLocalSlideBean(new com.google.gson.Gson().fromJson("{\"bookId\":\"cap" + i + "\"}", SlideBean.class));
        }
        List<SlideBean> cards = firstPage();
        SwipeActivity swipe = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        TextView title = swipe.findViewById(R.id.tv_toolbar_title);
        TextView countView = swipe.findViewById(R.id.tv_favorites_count);
        waitFor("cards", () -> cards.get(0).getNovelName().equals(title.getText().toString()));
        // The count shown comes from the local slides, so it reads 20 although the server cart is
        // empty.
        assertEquals("20", countView.getText().toString());

        swipe.findViewById(R.id.iv_like).performClick();
        waitFor("refused", () -> "收藏夹已超出上限，请删除后添加".equals(ShadowToast.getTextOfLatestToast()));
        // The refused card is the top card again, once: the title stays on it and the count on 20.
        waitFor("card back", () -> cards.get(0).getChapterName().equals(
                ((TextView) head(swipe).findViewById(R.id.tv_chapter_name)).getText().toString()));
        assertEquals(cards.get(0).getNovelName(), title.getText().toString());
        assertEquals("20", countView.getText().toString());
        // The server cart stays at 0, so the refused like never reached it.
        assertEquals("0", mService.getCartCount(UserInstance.getToken()).blockingFirst().getData());
        // Disliking the returned card moves on to the second card, which shows that the refused
        // card is still in the stack only once.
        swipe.findViewById(R.id.iv_dislike).performClick();
        waitFor("next card", () -> cards.get(1).getNovelName().equals(title.getText().toString()));
    }

    @Test
    public void wishListDeletesTheSelectedBooksAndThenShowsTheEmptyTip() {
        TestSupport.login(TestSupport.newPhone());
        List<SlideBean> cards = firstPage();
        for (int i = 0; i < 2; i++) {
            // Two books are added straight to the server cart, and each call must return code 0.
            assertEquals(0, mService.addToShoppingCart(cards.get(i).getBookId(), UserInstance.getToken()).blockingFirst().getCode());
        }
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = favorites.findViewById(R.id.recycler_view);
        waitFor("wish list", () -> count(list) == 2);

        TextView edit = favorites.findViewById(R.id.tv_right_top_btn);
        // The first click enters edit mode and turns the same button into select-all. The second
        // click selects both rows, and the delete label then counts 2.
        edit.performClick();
        assertEquals("全选", edit.getText().toString());
        edit.performClick();
        TextView delete = favorites.findViewById(R.id.tv_delete);
        assertEquals("删除(已选2项)", delete.getText().toString());
        delete.performClick();
        // The deletion is confirmed both in the list and in the server's cart count.
        waitFor("deleted", () -> count(list) == 0
                && "0".equals(mService.getCartCount(UserInstance.getToken()).blockingFirst().getData()));

        FavoritesActivity again = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FrameLayout tip = again.findViewById(R.id.fl_error_container);
        // A fresh wish list with an empty cart puts a tip view into the error container, and
        // tapping the tip opens the swipe screen.
        waitFor("empty tip", () -> tip.getChildCount() > 0);
        tip.getChildAt(0).performClick();
        assertEquals(SwipeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInForTheWishList() {
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // setUp logged out, so the wish list toasts a login request, hides its progress bar and
        // leaves the token empty.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, favorites.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(TextUtils.isEmpty(UserInstance.getToken()));
    }
}
