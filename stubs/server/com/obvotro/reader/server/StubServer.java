// Stands in for the app's backend at api_base_url: the HTTP side (loopback server, request parsing, JSON out, log).
package com.obvotro.reader.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in backend. {@link #start(int)} serves every endpoint on 127.0.0.1:port from the data file
 * {@code stubs/server/data/server.json} (read from the working directory, i.e. the project root; the system
 * property {@code stub.server.data} overrides the path) and its in-memory state; {@link #stop()} ends it.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Backend backend;

    private StubServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    public static StubServer start(int port) {
        try {
            Backend backend = new Backend(Backend.loadData());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, backend);
            http.createContext("/", server::handle);
            http.start();
            System.out.println("server: listening on http://127.0.0.1:" + http.getAddress().getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this phone (what the user reads off the phone), or null. */
    public String lastSmsCode(String phone) {
        synchronized (backend) {
            return backend.sms.get(phone);
        }
    }

    /** The id of the newest recharge order (WeChat or Alipay), or null. */
    public String lastOrderId() {
        synchronized (backend) {
            return backend.lastOrderId;
        }
    }

    /** Marks a recharge order paid (what the payment provider would report); only a test calls this. */
    public boolean payOrder(String orderId) {
        synchronized (backend) {
            return backend.payOrder(orderId);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int code;
        int status = 200;
        byte[] body;
        String type;
        try {
            Req req = new Req(ex);
            Object out;
            synchronized (backend) {
                out = backend.dispatch(req);
            }
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = "image/png";
                code = 200;
            } else if (out instanceof Backend.Html) {
                body = ((Backend.Html) out).text.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
                code = 200;
            } else if (out == null) {
                body = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
                code = 404;
                status = 404;
            } else {
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
                Object c = out instanceof Map ? ((Map<?, ?>) out).get("code") : null;
                code = c instanceof Number ? ((Number) c).intValue() : 200;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
            code = 500;
            status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        System.out.println("server: " + ex.getRequestMethod() + " " + path + " -> " + code);
    }

    /** One request: path without the leading "/", query and form fields merged (form wins), the token header. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String tokenHeader;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            parse(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (ct != null && ct.contains("x-www-form-urlencoded")) {
                parse(new String(raw, StandardCharsets.UTF_8));
            } else if (ct != null && ct.startsWith("multipart/") && ct.contains("boundary=")) {
                parseMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim());
            }
            tokenHeader = ex.getRequestHeaders().getFirst("token");
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(k, v);
            }
        }

        /** Text parts go to the params; a file part's bytes go to files, its file name to the params. */
        private void parseMultipart(byte[] raw, String boundary) {
            byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2; // past the boundary line's CRLF
                int next = indexOf(raw, mark, start);
                if (next < 0 || start >= raw.length) {
                    return;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] body = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    if (name.find()) {
                        if (file.find()) {
                            files.put(name.group(1), body);
                            params.put(name.group(1), file.group(1));
                        } else {
                            params.put(name.group(1), new String(body, StandardCharsets.UTF_8));
                        }
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String p(String name) {
            return params.get(name);
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The token from the header, the query or the form alike; null when absent or empty. */
        String token() {
            String t = tokenHeader != null && !tokenHeader.isEmpty() ? tokenHeader : params.get("token");
            return t == null || t.isEmpty() ? null : t;
        }
    }
}
