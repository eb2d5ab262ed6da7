package com.obvotro.reader.bookstore;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server on the app's api_base_url, an SMS login through the app's UserService, and a
 * bounded wait on the paused main looper, for the store, discovery and swipe tests.
 */
public final class StoreTestSupport {

    private static StubServer sServer;
    private static int sPhones;

    private StoreTestSupport() {
    }

    public static StubServer server() {
        if (sServer == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            sServer = StubServer.start(Uri.parse(url).getPort());
        }
        return sServer;
    }

    public static void stopServer() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /** Logs a new user in by SMS, the way the login dialog does, and keeps the session. */
    public static void login() {
        String phone = String.format(java.util.Locale.ROOT, "137%08d", ++sPhones);
        UserService service = ApiImp.getInstance().getService(UserService.class);
        service.smsSend(phone, "login").blockingFirst();
        LoginResult<LoginData> result = service.smsLogin("1", phone, server().lastSmsCode(phone), phone, "1")
                .blockingFirst();
        UserInstance.getUser().setLogin(true);
        UserInstance.getUser().setToken(result.getToken());
        UserInstance.getUser().setLoginData(result.getData());
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting: " + what, condition.getAsBoolean());
    }

    /** The root view of the given tab's fragment in MainActivity, once it is shown. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        main.setTabSelection(index);
        waitUntil("tab " + index, () -> fragment(main, type) != null && fragment(main, type).getView() != null);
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
