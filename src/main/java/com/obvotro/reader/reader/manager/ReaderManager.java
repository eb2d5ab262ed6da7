/*
 * Aligns a primary chapter list with a second source's chapter list, so primary chapters gain a
 * link into the second source. convertZsChapterToYwChapter walks both lists with two cursors and
 * matches titles cleaned by subChapterName, using a similarity score or containment. On a miss,
 * compareWithYwChapter searches a window around the current primary index, and
 * getCurrentIndexOffset sets the window's lower bound. The rebuilt list replaces the caller's list
 * in place.
 */
package com.obvotro.reader.reader.manager;

import android.text.TextUtils;

import com.obvotro.reader.api.entry.ChapterItemBean;
import com.resouxs.free_book.service.SimilarityUtils;
import com.resouxs.free_book.service.ZsChapter;

import java.util.ArrayList;
import java.util.List;

public class ReaderManager {
    private static final String TAG = "ReaderManager";
    /**
     * Returns the position of oldChapterId's entry in the rebuilt list, or 0 if it is absent or
     * null, and mutates ywList. Once matching stops, the remaining entries are copied unchanged
     * and get no link.
     */
    public static int convertZsChapterToYwChapter(List<ZsChapter> zsChapterList, List<ChapterItemBean> ywList, String bookId, String oldChapterId) {
        int currentChapterIndex = 0;
        List<ChapterItemBean> resultList = new ArrayList<>();
        boolean breakFlag = false;
        int zsIndex = 0;
        // Counts consecutive misses. From 3 it goes 2, 1, 0, so the fourth miss in a row sets
        // breakFlag.
        int failCount = 3;
        for (int i = 0; i < ywList.size(); i++) {
            ChapterItemBean ywChapterItemBean = ywList.get(i);
            if (oldChapterId != null && ywChapterItemBean.getChapterId().equals(oldChapterId)) {
                currentChapterIndex = resultList.size();
            }
            if (!breakFlag && zsIndex < zsChapterList.size()) {
                ZsChapter zsChapter = zsChapterList.get(zsIndex);
                if (TextUtils.isEmpty(zsChapter.getLink())) {
                    // An entry with no link is dropped, and i-- makes the same primary chapter try
                    // the next entry.
                    i--;
                    zsIndex++;
                    continue;
                }
                String zsChapterTile = subChapterName(zsChapter.getTitle()).trim();
                String ywChapterTitle = subChapterName(ywChapterItemBean.getChapterName()).trim();
                zsIndex++;
                // A score above 0.35, or either cleaned title containing the other, counts as a
                // match, and the original bean gets the link and bookId.
                if (SimilarityUtils.similarity(zsChapterTile, ywChapterTitle) > 0.35D ||
                        zsChapterTile.contains(ywChapterTitle) || ywChapterTitle.contains(zsChapterTile)) {
                    ywChapterItemBean.setZsChapterLink(zsChapter.getLink());
                    ywChapterItemBean.setZsBookId(bookId);
                    resultList.add(ywChapterItemBean);
                    //成功直接重新计数该章节视为故事的开始
                    failCount = 3;
                    //重置
                } else {
                    zsChapterTile = zsChapterTile.replaceFirst("(.*)章(\\s)", "");
                    // 0 means nothing matched in the window, a negative value means the title
                    // matches an earlier primary chapter, and a positive value means it matches
                    // one further ahead.
                    int currentOffset = compareWithYwChapter(zsChapterTile, ywList, i);
                    if (currentOffset == 0) {
                        //避免过拟合 再失败三次跳出
                        if (failCount == 0) {
                            breakFlag = true;
                        }
                        failCount--;
                        // The entry is used up, so the same primary chapter is retried against the
                        // next entry.
                        i--;
                    } else if (currentOffset < 0) {
                        // An earlier chapter matched, so this entry is skipped and the current
                        // primary chapter is retried with a fresh miss count.
                        i--;
                        failCount = 3;
                    } else {
                        // Example: offset 2 at i=5 appends fresh copies of chapters 5, 6 and 7.
                        // Only the copy of 7 gets the link, and i becomes 7 before the loop's ++.
                        for (int j = 0; j <= currentOffset; j++) {
                            ChapterItemBean newChapterItem = new ChapterItemBean();
                            ChapterItemBean oldChapterItemBean = ywList.get(i + j);
                            if (oldChapterId != null && oldChapterItemBean.getChapterId().equals(oldChapterId)) {
                                currentChapterIndex = resultList.size();
                            }
                            newChapterItem.setChapterName(oldChapterItemBean.getChapterName());
                            if (j == currentOffset) {
                                newChapterItem.setZsChapterLink(zsChapter.getLink());
                            }
                            newChapterItem.setChapterId(oldChapterItemBean.getChapterId());
                            newChapterItem.setIsPay(oldChapterItemBean.getIsPay());
                            newChapterItem.setIsVip(oldChapterItemBean.getIsVip());
                            newChapterItem.setZsBookId(bookId);
                            newChapterItem.setBookName(oldChapterItemBean.getBookName());
                            newChapterItem.setBookId(oldChapterItemBean.getBookId());
                            // The index is the copy's position in the rebuilt list, not its old
                            // position.
                            newChapterItem.setChapterIndex(resultList.size());
                            newChapterItem.setChapterSum(oldChapterItemBean.getChapterSum());
                            newChapterItem.setDescription(oldChapterItemBean.getDescription());
                            newChapterItem.setShareUrl(oldChapterItemBean.getShareUrl());
                            resultList.add(newChapterItem);
                        }
                        i += currentOffset;
                        failCount = 3;
                    }
                }
            } else {
                resultList.add(ywChapterItemBean);
            }

        }
        // The list is refilled in place, so callers holding ywList see the rebuilt order.
        ywList.clear();
        ywList.addAll(resultList);
        resultList.clear();

        return currentChapterIndex;
    }

    /**
     * Returns the first offset from currentIndex whose title matches, or 0. At currentIndex 10 it
     * tries -4 to -1, spends one pass turning 0 into 1, then tries 1 to 5. At 0 it tries 1 to 9.
     * It returns 0 as soon as an index runs past the end of the list.
     */
    private static int compareWithYwChapter(String zsName, List<ChapterItemBean> ywChapterList, int currentIndex) {
        int currentOffset = getCurrentIndexOffset(currentIndex);
        for (int i = 0; i < 10; i++) {
            if (currentOffset != 0) {
                int endIndex = currentIndex + currentOffset;
                if (endIndex >= ywChapterList.size()) {
                    return 0;
                }
                ChapterItemBean ywChapterItemBean = ywChapterList.get(endIndex);
                String ywName = subChapterName(ywChapterItemBean.getChapterName());
                if (SimilarityUtils.similarity(zsName.trim(), ywName.trim()) > 0.35D || zsName.contains(ywName) || ywName.contains(zsName)) {
                    return currentOffset;
                }
                currentOffset++;
            }else{
                currentOffset=1;
            }
        }
        return 0;
    }

    /**
     * Only titles containing 章 are changed. It removes text from the start through a 章 followed by
     * whitespace, so "第12章 风起" becomes "风起", then strips all whitespace.
     */
    private static String subChapterName(String chapterName) {
        if (chapterName.contains("章")) {
            chapterName = chapterName.replaceFirst("(.*)章(\\s)", "");
            chapterName = chapterName.replaceAll("\\s{1,}", "");
        }
        return chapterName;
    }

    /**
     * Gives -currentIndex for 0 to 3 and -4 otherwise, so the search never goes below index 0 and
     * looks back at most four chapters.
     */
    private static int getCurrentIndexOffset(int currentIndex) {
        int currentOffset = -4;
        for (int i = 0; i < 4; i++) {
            if (currentIndex == i) {
                currentOffset = -i;
                break;
            }
        }
        return currentOffset;
    }
}
