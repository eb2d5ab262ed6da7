package com.obvotro.reader.bookstore;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvotro.reader.MainActivity;

import static com.obvotro.reader.TestSupport.waitFor;

/** What the store, discovery and swipe tests need besides TestSupport: tabs and nested lists. */
public final class StoreTestSupport {

    private StoreTestSupport() {
    }

    /** The root view of the given tab's fragment in MainActivity, once it is shown. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        main.setTabSelection(index);
        waitFor("tab " + index, () -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type).getView();
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    public static int count(RecyclerView recyclerView) {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** The first descendant RecyclerView (other than root) that shows rows. */
    public static RecyclerView nestedList(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getChildCount() > 0) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = nestedList((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
