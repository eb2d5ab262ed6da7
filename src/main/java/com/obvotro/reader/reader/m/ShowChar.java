package com.obvotro.reader.reader.m;

import android.graphics.RectF;

/**
 * Per-character layout record; rectF stays null until the character is drawn.
 */
public class ShowChar {
    public  char charData;// 内容
    public Boolean selected = false;// 是否被选中 默认不选中
    public int indexInChapter;// 记录字符在章节的位置
    public RectF rectF;// 该字符的绘制后的坐标Rect
    public float charWidth = 0;// 字符的宽度
}
