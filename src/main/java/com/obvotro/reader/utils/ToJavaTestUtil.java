/*
 * Works out how many characters fit on one line of width widthMax. It counts every character as 30
 * units wide plus a charSpans gap, and stops early at a "<br><br>" marker. The result is a
 * BreakResult holding the characters kept and how many were consumed; the String overload only
 * converts to a char array first.
 */
package com.obvotro.reader.utils;

import com.obvotro.reader.reader.m.BreakResult;
import com.obvotro.reader.reader.m.ShowChar;

import java.util.ArrayList;

public class ToJavaTestUtil {

    public static BreakResult testToJava(char[] chars, float widthMax, float charSpans) {
        // Null or empty input returns null rather than an empty result.
        if (chars == null || chars.length == 0) return null;

        BreakResult breakResult = new BreakResult();
        breakResult.showChars = new ArrayList<ShowChar>();

        float width = 0;

        for (int i = 0; i < chars.length; i++) {
            String endTag = String.valueOf(chars[i]);
            // The marker is only tested when at least 8 characters remain, which keeps the reads
            // up to i + 7 inside the array.
            if (chars.length - i >= "<br><br>".length()) {
                if (("<".equals(String.valueOf(chars[i]))) && ("b".equals(String.valueOf(chars[i + 1]))) && ("r".equals
                        (String.valueOf(chars[i + 2])))
                        && (">".equals(String.valueOf(chars[i + 3]))) && ("<".equals(String.valueOf(chars[i + 4])))
                        && ("b".equals(String.valueOf(chars[i + 5]))) && ("r".equals(String.valueOf(chars[i + 6]))) &&
                        (">".equals(String.valueOf(chars[i + 7])))) {
                    // chartNums includes the eight marker characters so the caller moves past
                    // them, but showChars holds only the characters before the marker.
                    breakResult.chartNums = i + 8;
                    breakResult.isFullLine = true;
                    breakResult.endWithWrapMark = true;
                    return breakResult;
                }
            }

            float charWidth = 30;
            // Example with widthMax 100 and charSpans 5: widths go 0 to 35 to 70, then 70 + 35 =
            // 105 exceeds 100, so it stops with chartNums 2.
            if (width <= widthMax && width + charSpans + charWidth > widthMax) {//只要空间满，就满

                breakResult.chartNums = i;
                breakResult.isFullLine = true;

                return breakResult;
            }
            ShowChar showChar = new ShowChar();
            showChar.charData = chars[i];
            showChar.charWidth = charWidth;
            breakResult.showChars.add(showChar);
            width += charWidth + charSpans;
        }
        // When the whole text fits, isFullLine and endWithWrapMark are not set here.
        breakResult.chartNums = chars.length;

        return breakResult;
    }

    public static BreakResult testToJava(String txt, float widthMax, float charSpans) {
        // txt must not be null, because toCharArray runs before the array overload's null check.
        char[] chars = txt.toCharArray();
        return testToJava(chars,  widthMax, charSpans);
    }

}
