package com.obvotro.reader.api.entry;

/**
 * class describe 章节内容 (old book/content reply; the app reads no field of it)
 */
public class BookContentData {
}
