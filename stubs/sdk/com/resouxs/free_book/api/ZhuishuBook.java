// Stand-in for com.resouxs.free_book (the ZHUISHU source behind api.IFBook): asks the app's own
// backend (string resource api_base_url) on a worker thread and answers on the main thread.
//   GET <api_base_url>zs/chapters?bookId=<id>  -> {"chapters":[{"title":"...","link":"..."}, ...]}
//   GET <api_base_url>zs/content?link=<link>   -> {"chapter":{"title":"...","content":"text\ntext"}}
// A chapter list is cut after the chapter titled lastChapterName (the backend's newest chapter),
// if it has one.
package com.resouxs.free_book.api;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.resouxs.free_book.service.ZsBookChapter;
import com.resouxs.free_book.service.ZsBookChapterContent;
import com.resouxs.free_book.service.ZsChapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

class ZhuishuBook implements IFBook {
    private static final int BARRIER_WAIT_SECONDS = 3;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private CyclicBarrier mBarrier;

    @Override
    public void setBarrier(CyclicBarrier barrier) {
        mBarrier = barrier;
    }

    @Override
    public void getChapters(String bookId, String lastChapterName, ZsChapterCallback callback) {
        final CyclicBarrier barrier = mBarrier;
        new Thread(() -> {
            ZsBookChapter chapters = null;
            String error = null;
            try {
                chapters = mGson.fromJson(get("zs/chapters?bookId=" + URLEncoder.encode(bookId, "UTF-8")),
                        ZsBookChapter.class);
                if (chapters == null || chapters.getChapters() == null) {
                    error = "no chapter list for " + bookId;
                } else {
                    cutAfter(chapters.getChapters(), lastChapterName);
                }
            } catch (Exception e) {
                error = "chapter list failed: " + e;
            }
            if (barrier != null) {
                try {
                    barrier.await(BARRIER_WAIT_SECONDS, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    // the other side gave up waiting; answer anyway
                }
            }
            final ZsBookChapter result = chapters;
            final String message = error;
            mMainHandler.post(() -> {
                if (message == null) {
                    callback.onGetChapters(result);
                } else {
                    callback.onGetChaptersFailed(message);
                }
            });
        }, "zs-chapters").start();
    }

    @Override
    public void getContent(String link, ZsFBookCallback callback) {
        new Thread(() -> {
            ZsBookChapterContent content = null;
            String error = null;
            try {
                content = mGson.fromJson(get("zs/content?link=" + URLEncoder.encode(link, "UTF-8")),
                        ZsBookChapterContent.class);
                if (content == null || content.getChapter() == null || content.getChapter().getContent() == null) {
                    error = "no text for " + link;
                }
            } catch (Exception e) {
                error = "chapter text failed: " + e;
            }
            final ZsBookChapterContent result = content;
            final String message = error;
            mMainHandler.post(() -> {
                if (message == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(message);
                }
            });
        }, "zs-content").start();
    }

    /** Drops the chapters after the last one titled lastChapterName (none if there is no such chapter). */
    private static void cutAfter(List<ZsChapter> chapters, String lastChapterName) {
        if (lastChapterName == null || lastChapterName.trim().isEmpty()) {
            return;
        }
        for (int i = chapters.size() - 1; i >= 0; i--) {
            String title = chapters.get(i).getTitle();
            if (title != null && title.trim().equals(lastChapterName.trim())) {
                chapters.subList(i + 1, chapters.size()).clear();
                return;
            }
        }
    }

    private static String get(String path) throws IOException {
        Application app = ActivityThread.currentApplication();
        int id = app.getResources().getIdentifier("api_base_url", "string", app.getPackageName());
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(id) + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
