package com.obvotro.reader.mine;

import android.view.View;

import com.obvotro.reader.TestSupport;
import com.obvotro.reader.mine.login.LoginFragment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** What the mine tests need besides TestSupport: a clean UI state and a visibility check. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /**
     * Undoes what earlier tests in this process may have left behind: a login dialog singleton
     * still added to a finished activity, and ButterKnife's debounce flag still off because its
     * re-enable never ran on that activity's looper.
     */
    static void freshUi() throws ReflectiveOperationException {
        Field login = LoginFragment.class.getDeclaredField("sLoginFragment");
        login.setAccessible(true);
        login.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A clean UI and a new user signed in on the running server; returns the user's phone. */
    static String freshUser() throws ReflectiveOperationException {
        String phone = TestSupport.newPhone();
        freshUi();
        TestSupport.server();
        TestSupport.login(phone);
        return phone;
    }

    static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
