/*
 * Posts a URL-encoded form to a path on the port of TestSupport.server() and returns the whole
 * response body as one string.
 */
package com.obvotro.reader.reader;

import com.obvotro.reader.TestSupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** What the reader's and the event pages' job tests need besides TestSupport: a raw form post to the server. */
public final class JobSupport {

    private JobSupport() {
    }

    /**
     * Writes form as UTF-8 bytes with the form content type, so form must already be encoded. The
     * body is read with the \A delimiter, which matches only at the start of input, so next()
     * returns everything. An error status makes getInputStream throw, and an empty body makes
     * next() throw NoSuchElementException.
     */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.server().getPort() + "/" + path).openConnection();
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
