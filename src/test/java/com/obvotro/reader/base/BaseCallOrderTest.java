/*
 * Records, in one static list, each lifecycle hook of four real screens (two activities and two
 * fragments) as they set up, then compares the list to the expected order. Each subclass logs a
 * hook and then calls the real one. Before the presenter hook it logs whether all @BindView fields
 * are filled, which shows that view binding has happened by then. The list is cleared before each
 * test, and each setup runs to completion synchronously before the assertion.
 */
package com.obvotro.reader.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.obvotro.reader.api.entry.BookCategoryBean;
import com.obvotro.reader.bookstore.more.MoreActivity;
import com.obvotro.reader.bookstore.rank.RankMainActivity;
import com.obvotro.reader.discovery.DiscoveryFragment;
import com.obvotro.reader.discovery.DiscoveryMoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

import static org.junit.Assert.assertEquals;

/** Each base family runs a real screen's hooks in its order: layout, bind, presenter, views, data. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallOrderTest {

    /**
     * Static, because the screens are created by Robolectric and can only reach shared state;
     * clear() empties it before each test.
     */
    private static final List<String> calls = new ArrayList<>();

    /** "bound" once every @BindView field of the screen holds its view. */
    private static String bound(Object target) {
        // Climbs from the test subclass up to Object, because the @BindView fields are declared on
        // the real screen classes above it.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(BindView.class)) continue;
                f.setAccessible(true);
                try {
                    // A single null bound field is enough to report "unbound". A class with no
                    // @BindView fields reports "bound".
                    if (f.get(target) == null) return "unbound";
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return "bound";
    }

    public static class RankScreen extends RankMainActivity {
        @Override public void setContentView(int layoutResID) { calls.add("layout"); super.setContentView(layoutResID); }
        /**
         * Logs the binding state before "presenter", so the expected order proves that binding
         * finished before the presenter was created.
         */
        @Override protected void initPresenter() { calls.add(bound(this)); calls.add("presenter"); super.initPresenter(); }
        @Override protected void initView() { calls.add("view"); super.initView(); }
    }

    public static class MoreScreen extends MoreActivity {
        @Override public void setContentView(int layoutResID) { calls.add("layout"); super.setContentView(layoutResID); }
        @Override protected void initPresenter() { calls.add(bound(this)); calls.add("presenter"); super.initPresenter(); }
        @Override protected void initStatusBar() { calls.add("status bar"); super.initStatusBar(); }
        @Override protected void initView() { calls.add("view"); super.initView(); }
        @Override public void initData() { calls.add("data"); super.initData(); }
    }

    public static class CarouselPage extends DiscoveryMoreFragment {
        /**
         * Supplies the no-argument constructor that fragment creation needs, passing three empty
         * lists to the real fragment.
         */
        public CarouselPage() { super(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()); }
        @Override protected int getLayoutId() { calls.add("layout"); return super.getLayoutId(); }
        @Override protected void initPresenter() { calls.add(bound(this)); calls.add("presenter"); super.initPresenter(); }
        @Override protected void initViews() { calls.add("view"); super.initViews(); }
        @Override protected void initData() { calls.add("data"); super.initData(); }
    }

    public static class CardPage extends DiscoveryFragment {
        @Override protected int getLayoutId() { calls.add("layout"); return super.getLayoutId(); }
        @Override protected void initPresenter() { calls.add(bound(this)); calls.add("presenter"); super.initPresenter(); }
        @Override protected void initView() { calls.add("view"); super.initView(); }
        @Override public void initData() { calls.add("data"); super.initData(); }
    }

    @Before
    public void clear() {
        calls.clear();
    }

    private static void host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the fragment through its creation at once, so every hook has been logged
        // when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void baseActivityBindsBeforeThePresenterAndTheViews() {
        Robolectric.buildActivity(RankScreen.class).setup();
        assertEquals(Arrays.asList("layout", "bound", "presenter", "view"), calls);
    }

    @Test
    public void obvotroBaseActivityAlsoSetsTheStatusBarAndLoadsTheData() {
        // The more screen reads its plate name and type from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreScreen.class)
                .putExtra(MoreActivity.PLATE_NAME, "主编推荐").putExtra(MoreActivity.PLATE_TYPE, "1");
        Robolectric.buildActivity(MoreScreen.class, intent).setup();
        // This family adds the status bar between the presenter and the views, and loads data
        // last.
        assertEquals(Arrays.asList("layout", "bound", "presenter", "status bar", "view", "data"), calls);
    }

    @Test
    public void baseFragmentBindsBeforeThePresenterViewsAndData() {
        host(new CarouselPage());
        assertEquals(Arrays.asList("layout", "bound", "presenter", "view", "data"), calls);
    }

    @Test
    public void obvotroBaseFragmentBindsBeforeThePresenterViewsAndData() {
        CardPage page = new CardPage();
        Bundle args = new Bundle();
        // DiscoveryFragment reads its category from this argument; an empty bean is enough to
        // drive the hooks.
        args.putSerializable(DiscoveryFragment.BOOK_CATEGORY, new BookCategoryBean());
        page.setArguments(args);
        host(page);
        assertEquals(Arrays.asList("layout", "bound", "presenter", "view", "data"), calls);
    }
}
