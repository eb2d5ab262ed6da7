package com.obvotro.reader.reader.m;

import java.util.List;

/**
 * One line cut from a text: its characters, how many characters of the text it used, whether it
 * is full and whether it ended at a paragraph mark.
 */
public class BreakResult {
    public List<ShowChar> showChars;// 该行的字符
    public int chartNums;// 该行用掉的字符数
    public boolean isFullLine;// 是否满行
    public boolean endWithWrapMark;// 是否以换行标记结束
}
