/*
 * Checks ReaderUtil's line breaking and line counting with real font measurement, which the native
 * graphics mode supplies. Each test builds its own 40 px anti-aliased Paint, measures with it, and
 * hands the same Paint to ReaderUtil, so widths and heights agree.
 */
package com.obvotro.reader.reader;

import android.graphics.Paint;

import com.obvotro.reader.reader.m.ShowLine;
import com.obvotro.reader.utils.ReaderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The page engine's rules: lines break at the page width and at the "<br><br>" paragraph marks,
 * and a height holds a whole number of lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderUtilTest {

    private Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        return paint;
    }

    @Test
    public void linesBreakAtTheWidth() {
        Paint paint = paint();
        float charWidth = paint.measureText("林");
        // The width fits four glyph widths plus 1 px, so four CJK characters fit and a fifth does
        // not. The ten characters split 4, 4, 2, and the second line starts at chapter index 4.
        List<ShowLine> lines = ReaderUtil.breakToLineList("林川背着柴刀往下走了", charWidth * 4 + 1, 0, paint);

        assertEquals(3, lines.size());
        assertEquals("林川背着", lines.get(0).getLineData());
        assertEquals("柴刀往下", lines.get(1).getLineData());
        assertEquals("走了", lines.get(2).getLineData());
        assertEquals(4, lines.get(1).getLineFirstIndexInChapter());
    }

    @Test
    public void paragraphMarksStartAnIndentedLineAndAreNotDrawn() {
        Paint paint = paint();
        String text = "　　暮色压在崖上。<br><br>崖底有光。<br><br>他伸手去拨。";
        // At 2000 px no line is long enough to wrap, so only the two "<br><br>" marks can split
        // the text.
        List<ShowLine> lines = ReaderUtil.breakToLineList(text, 2000, 0, paint);

        assertEquals(3, lines.size());
        assertEquals("　　暮色压在崖上。", lines.get(0).getLineData());
        assertEquals("　　崖底有光。", lines.get(1).getLineData());
        assertEquals("　　他伸手去拨。", lines.get(2).getLineData());
        // The index is counted in the raw text, markers included, so it points at the second
        // paragraph's first character.
        assertEquals(text.indexOf("崖底"), lines.get(1).getLineFirstIndexInChapter());
        for (ShowLine line : lines) {
            assertFalse(line.getLineData().contains("<"));
        }
    }

    @Test
    public void aHeightHoldsWholeLines() {
        Paint paint = paint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // One line's height is the font's top-to-bottom extent plus the 50 px spacing passed to
        // measureLines.
        float lineHeight = fm.bottom - fm.top + 50;

        // Ten and a half line heights give 10, because partial lines are dropped. A negative
        // height gives 0.
        assertEquals(10, ReaderUtil.measureLines(lineHeight * 10 + lineHeight / 2, 50, paint));
        assertEquals(0, ReaderUtil.measureLines(-20, 50, paint));
    }
}
