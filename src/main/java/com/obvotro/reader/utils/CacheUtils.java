package com.obvotro.reader.utils;

import com.obvotro.reader.api.entry.ChapterItemBean;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheUtils {

    /**
     * Marks each chapter cached when the book's cache dir holds its file. The reader's ACache
     * keeps a chapter under its chapterId as the file name, and reads it back by that id.
     */
    public static List<ChapterItemBean> initializeCacheSetting(File dir, List<ChapterItemBean> list) {
        if (list == null) {
            return null;
        }
        Set<String> names = new HashSet<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        for (ChapterItemBean chapter : list) {
            chapter.setCached(chapter.getChapterId() != null && names.contains(chapter.getChapterId()));
        }
        return list;
    }
}
