/*
 * Opens ReaderActivity with a locally built three-chapter book, presets the saved text size, and
 * presses the settings panel's A+ and A- buttons. After each press it reads the size back from
 * SpUtils. The test expects the bound check to come before the 3 px step, so the last allowed step
 * can overshoot the bound by up to 2 px.
 */
package com.obvotro.reader.reader;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.reader.utils.SpUtils;
import com.obvotro.reader.reader.v.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings panel's A+/A- step the text size by 3 px and refuse to step once the size has
 * reached its bound (qb_px_120 above, qb_px_35 below).
 */
@RunWith(RobolectricTestRunner.class)
public class TextSizeBoundsTest {

    @Test
    public void textSizeStaysWithinItsBounds() {
        ReaderActivity activity = open();
        int max = (int) activity.getResources().getDimension(R.dimen.qb_px_120);
        int min = (int) activity.getResources().getDimension(R.dimen.qb_px_35);

        // Starting 4 below max, the first A+ gives max - 1, still under the bound. The second
        // gives max + 2, and the third is refused.
        SpUtils.setTextSize(activity, max - 4);
        tap(activity, R.id.text_size_add_btn);
        assertEquals(max - 1, SpUtils.getTextSize(activity, 0));
        tap(activity, R.id.text_size_add_btn);
        assertEquals(max + 2, SpUtils.getTextSize(activity, 0));
        tap(activity, R.id.text_size_add_btn);
        assertEquals(max + 2, SpUtils.getTextSize(activity, 0));

        // From min + 1 one A- reaches min - 2, after which A- no longer changes the size.
        SpUtils.setTextSize(activity, min + 1);
        tap(activity, R.id.text_size_dec_btn);
        assertEquals(min - 2, SpUtils.getTextSize(activity, 0));
        tap(activity, R.id.text_size_dec_btn);
        assertEquals(min - 2, SpUtils.getTextSize(activity, 0));
    }

    private void tap(ReaderActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper's queued work makes the click's effects land before the size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ReaderActivity open() {
        // The book is built from JSON with a single first chapter id and is never fetched, which
        // is enough for the reader's settings views to exist.
        BookDetailBean book = new Gson().fromJson(
                "{\"id\":\"9001\",\"novelName\":\"测试书\",\"chapterNum\":3,\"firstChapterId\":\"9001001\"}",
                BookDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("book_detail_bean", book)
                .putExtra("to_reader_from_where", 0);
        ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
