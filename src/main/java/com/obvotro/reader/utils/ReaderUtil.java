package com.obvotro.reader.utils;

import android.graphics.Paint;

import com.obvotro.reader.reader.m.ShowChar;
import com.obvotro.reader.reader.m.ShowLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Page engine core: breaks chapter text into lines that fit the page width, and counts how many
 * lines fit a height. Paragraphs end at "<br><br>" (decrypted text), a single "<br>" or "\n" (Zs
 * text); each mark is dropped and starts a new line, and a "<br><br>" paragraph gets the same
 * two full-width spaces of indent that PageFactory gives the first one.
 */
public class ReaderUtil {
    private static final String PARAGRAPH = "<br><br>";
    private static final String BREAK = "<br>";
    private static final String INDENT = "　　";

    /**
     * @param width       可绘制宽度
     * @param charPadding 字符间距
     */
    public static List<ShowLine> breakToLineList(String text, float width, float charPadding, Paint paint) {
        List<ShowLine> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        List<ShowChar> chars = new ArrayList<>();
        float lineWidth = 0;
        int i = 0;
        while (i < text.length()) {
            int markLength = text.startsWith(PARAGRAPH, i) ? PARAGRAPH.length()
                    : text.startsWith(BREAK, i) ? BREAK.length() : text.charAt(i) == '\n' ? 1 : 0;
            if (markLength > 0) {
                // 段落结束，换行；新段落像首段一样缩进两个全角空格
                addLine(lines, chars);
                chars = new ArrayList<>();
                lineWidth = 0;
                i += markLength;
                if (markLength == PARAGRAPH.length() && !text.startsWith(INDENT, i)) {
                    for (char c : INDENT.toCharArray()) {
                        ShowChar showChar = newChar(c, i, paint);
                        chars.add(showChar);
                        lineWidth += showChar.charWidth + charPadding;
                    }
                }
                continue;
            }
            char c = text.charAt(i);
            if (c == '\r') {
                i++;
                continue;
            }
            ShowChar showChar = newChar(c, i, paint);
            // 行满则换行，一行至少放一个字符
            if (!chars.isEmpty() && lineWidth + showChar.charWidth > width) {
                addLine(lines, chars);
                chars = new ArrayList<>();
                lineWidth = 0;
            }
            chars.add(showChar);
            lineWidth += showChar.charWidth + charPadding;
            i++;
        }
        addLine(lines, chars);
        return lines;
    }

    private static ShowChar newChar(char c, int indexInChapter, Paint paint) {
        ShowChar showChar = new ShowChar();
        showChar.charData = c;
        showChar.charWidth = paint.measureText(String.valueOf(c));
        showChar.indexInChapter = indexInChapter;
        return showChar;
    }

    private static void addLine(List<ShowLine> lines, List<ShowChar> chars) {
        if (chars.isEmpty()) {
            return;
        }
        ShowLine line = new ShowLine();
        line.charsData = chars;
        lines.add(line);
    }

    /**
     * 计算高度内可绘制的行数。每行占文字高度加行距，与 PageFactory 绘制时的步进一致。
     */
    public static int measureLines(float height, float lineSpace, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top + lineSpace;
        if (height <= 0 || lineHeight <= 0) {
            return 0;
        }
        return (int) (height / lineHeight);
    }
}
