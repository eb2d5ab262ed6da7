package com.obvotro.reader.reader.m;

import java.util.List;

/**
 * One drawn line of a chapter page: its characters in order, as ReaderUtil broke them.
 */
public class ShowLine {
    public List<ShowChar> charsData;// 该行的字符

    public String getLineData() {
        StringBuilder builder = new StringBuilder();
        if (charsData != null) {
            for (ShowChar c : charsData) {
                builder.append(c.charData);
            }
        }
        return builder.toString();
    }

    /**
     * 行首字符在章节中的位置，空行为 0
     */
    public int getLineFirstIndexInChapter() {
        if (charsData == null || charsData.isEmpty()) {
            return 0;
        }
        return charsData.get(0).indexInChapter;
    }
}
