package com.obvotro.reader.reader;

import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the reader's and the event pages' job tests share: the stand-in server on the api_base_url
 * port, a signed-in user made the way the login screen makes one, and waiting on the paused looper.
 */
public final class JobSupport {
    public static StubServer server;

    private JobSupport() {
    }

    /** Starts the server once per test class, on the port of the app's api_base_url. */
    public static void startServer() {
        if (server == null) {
            Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
            server = StubServer.start(base.getPort());
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, or fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Signs in by SMS on the server and stores the session as the app's login does. */
    public static void login(String phone) throws Exception {
        post("api/smsSend", "mobile=" + phone);
        JsonObject result = new Gson().fromJson(post("api/clinetLogin", "mobile=" + phone + "&code=" + server.lastSmsCode(phone)), JsonObject.class);
        UserInstance user = UserInstance.getUser();
        user.setToken(result.get("token").getAsString());
        user.setLoginData(new Gson().fromJson(result.get("data"), LoginData.class));
        user.setLogin(true);
    }

    public static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
