/*
 * Lays out one chapter with a real PageFactory under native Robolectric graphics and counts its
 * pages by turning forward. open builds the book detail and chapter beans from Gson maps and
 * encrypts the text with keys derived from the book and chapter ids. It then hands the chapter to
 * onChapterCached and idles the main looper before returning the factory. FakeView supplies the
 * application context to ReaderPresenter and ignores its other callbacks.
 */
package com.obvotro.reader.reader;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.obvotro.reader.api.entry.BookContentBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.p.ReaderPresenter;
import com.obvotro.reader.reader.v.IReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pagination of one chapter, as the reader lays it out on a 720x1280 page: a chapter shorter than
 * the first page is one page; a long one spans several, and turning stops at its ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageCountTest {

    @Test
    public void aShortChapterIsOnePage() throws Exception {
        PageFactory factory = open("短短一段。");

        // The five-character chapter fits one page, so the first nextPage call already returns
        // something other than 4.
        assertEquals(1, pages(factory));
    }

    @Test
    public void aLongChapterSpansPagesAndStopsAtItsEnds() throws Exception {
        StringBuilder text = new StringBuilder();
        // 80 paragraphs joined by <br><br>, with none before the first, give text long enough for
        // more than 3 pages at 720x1280.
        for (int i = 0; i < 80; i++) {
            text.append(i == 0 ? "" : "<br><br>").append("第").append(i).append("段，夜里残剑自己亮了，一个苍老的声音在他心里响起。");
        }
        PageFactory factory = open(text.toString());

        // prePage is called on page 0, before any turn, and must return 0.
        assertEquals(0, factory.prePage());
        int pages = pages(factory);
        assertTrue("pages: " + pages, pages > 3);
        // After counting, the factory is on the last page; one more nextPage must return 1 and
        // leave the index at pages - 1, for example 5 for 6 pages.
        assertEquals(1, factory.nextPage());
        assertEquals(pages - 1, factory.getPageIndex());
    }

    /** Turns forward from page 0 until the book's end and counts the pages seen. */
    private int pages(PageFactory factory) {
        // Starts at 1 because page 0 is already showing; three calls returning 4 followed by any
        // other value give 4 pages.
        int pages = 1;
        while (factory.nextPage() == 4) {
            pages++;
        }
        return pages;
    }

    private PageFactory open(String text) throws Exception {
        Map<String, Object> detail = new HashMap<>();
        detail.put("id", "9001");
        detail.put("novelName", "测试书");
        detail.put("chapterNum", 1);
        detail.put("firstChapterId", "9001001");
        Gson gson = new Gson();
        // Round-trips the map through Gson so that the bean is filled by its JSON field names.
        BookDetailBean book = gson.fromJson(gson.toJson(detail), BookDetailBean.class);
        FakeView view = new FakeView();
        ReaderPresenter presenter = new ReaderPresenter(view, book, false);
        PageFactory factory = new PageFactory(presenter, 0, 0, 0, "9001", 1, false);
        // Sets the page size the chapter is laid out on before the chapter is handed over.
        factory.setCanvasArea(720, 1280);

        Map<String, Object> content = new HashMap<>();
        content.put("chapterId", "9001001");
        content.put("chapterName", "第一章 断剑");
        content.put("content", encrypt(text, "9001", "9001001"));
        content.put("isVip", "0");
        content.put("isPay", "0");
        BookContentBean bean = gson.fromJson(gson.toJson(content), BookContentBean.class);
        // Hands over chapter index 0 of the one-chapter book.
        factory.onChapterCached(0, bean, false);
        // Runs whatever the factory posted to the main looper before the test starts turning.
        shadowOf(Looper.getMainLooper()).idle();
        return factory;
    }

    /**
     * AES in CBC mode with PKCS5 padding, where the key is the 16-byte MD5 of the book id and the
     * IV the 16-byte MD5 of the chapter id, both over UTF-8. The 16-byte key means AES-128, and
     * the result is Base64 without line breaks.
     */
    private static String encrypt(String text, String bookId, String chapterId) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.digest(bookId.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(chapterId.getBytes("UTF-8"))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Only getViewContext returns a value, the application context; every other callback from the
     * presenter is ignored.
     */
    private static class FakeView implements IReaderView {
        @Override
        public Context getViewContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void initPageView(PageFactory pageFactory) {
        }

        @Override
        public void refresh(List<ChapterItemBean> chapterList) {
        }

        @Override
        public void onChapterChanged(int chapter) {
        }

        @Override
        public void refreshPageView() {
        }

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void dismissLoading() {
        }
    }
}
