package com.obvotro.reader.mine;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server on the app's api_base_url, a login through the app's UserService, and a
 * bounded wait on the paused main looper.
 */
final class MineTestSupport {

    private static StubServer sServer;
    private static int sPhones;

    private MineTestSupport() {
    }

    static StubServer server() {
        if (sServer == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            sServer = StubServer.start(Uri.parse(url).getPort());
        }
        return sServer;
    }

    static void stopServer() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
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

    /** A phone number no earlier test used, so each test starts as a new user. */
    static String newPhone() {
        return String.format(java.util.Locale.ROOT, "139%08d", ++sPhones);
    }

    /** Logs in by SMS against the server the way the login dialog does, and keeps the session. */
    static void login(String phone) {
        UserService service = ApiImp.getInstance().getService(UserService.class);
        service.smsSend(phone, "login").blockingFirst();
        String code = server().lastSmsCode(phone);
        LoginResult<LoginData> result = service.smsLogin("1", phone, code, phone, "1").blockingFirst();
        UserInstance.getUser().setLogin(true);
        UserInstance.getUser().setToken(result.getToken());
        UserInstance.getUser().setLoginData(result.getData());
    }

    static void waitUntil(String what, BooleanSupplier condition) {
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

    static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
