package com.obvotro.reader;

import android.net.Uri;
import android.os.Looper;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.server.StubServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server on the port of the app's api_base_url, an SMS login
 * through the app's UserService, and a bounded wait on the paused main looper.
 */
public final class TestSupport {

    private static StubServer sServer;
    private static int sPhones;

    private TestSupport() {
    }

    /** The running server, started on first use. */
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

    /** A fresh server for each test, stopped once the main looper has run what the test left. */
    public static TestRule serverPerTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                server();
            }

            @Override
            protected void after() {
                waitFor("the last tasks", () -> true);
                stopServer();
            }
        };
    }

    /** A phone number no earlier login in this run used, so each caller starts as a new user. */
    public static String newPhone() {
        return String.format(Locale.ROOT, "139%08d", ++sPhones);
    }

    /** Logs in by SMS the way the login dialog does, and keeps the session. */
    public static void login(String phone) {
        UserService service = ApiImp.getInstance().getService(UserService.class);
        service.smsSend(phone, "login").blockingFirst();
        LoginResult<LoginData> result = service.smsLogin("1", phone, server().lastSmsCode(phone), phone, "1")
                .blockingFirst();
        UserInstance.getUser().setLogin(true);
        UserInstance.getUser().setToken(result.getToken());
        UserInstance.getUser().setLoginData(result.getData());
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, failing after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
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
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
