/*
 * Integer codes 0 to 6 that report a page or chapter move: no earlier or later page, a failed load
 * of the previous or next chapter, a successful load, or first or last chapter reached.
 */
package com.obvotro.reader.reader.manager;

public class BookStatus {

    /**
     * 没有前一页了
     */
    public static final int NO_PRE_PAGE = 0;
    /**
     * 没有下一页
     */
    public static final int NO_NEXT_PAGE = 1;
    /**
     * 上一章加载错误
     */
    public static final int PRE_CHAPTER_LOAD_FAILURE = 2;
    /**
     * 下一章加载错误
     */
    public static final int NEXT_CHAPTER_LOAD_FAILURE = 3;
    /**
     * 章节加载成功
     */
    public static final int LOAD_SUCCESS = 4;
    /**
     * 已经是第一章了
     */
    public static final int NO_PRE_CHAPTER = 5;
    /**
     * 已经是最后一章了
     */
    public static final int NO_NEXT_CHAPTER = 6;
}
