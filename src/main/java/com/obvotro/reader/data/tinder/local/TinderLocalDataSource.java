/*
 * Disk-backed store for the slide and cart screens, keeping two SlideBean lists in DiskCache. Each
 * change reads the whole list, edits it in memory and writes the whole list back with
 * syncWriteCache.
 */
package com.obvotro.reader.data.tinder.local;

import android.content.Context;

import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.utils.diskcache.DiskCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps books whose cart submission failed, stored under the PENDING_SUBMIT_SLIDE cache key, and
 * the local wish list (every book swiped into the cart) under LOCAL_SLIDE.
 */
public class TinderLocalDataSource {

    private static TinderLocalDataSource sInstance = null;

    public static final String PENDING_SUBMIT_SLIDE = "pending_submit_slide";

    public static final String LOCAL_SLIDE = "local_slide";

    /**
     * The context is neither stored nor used, so the instance holds no state of its own.
     */
    private TinderLocalDataSource(Context context) {
    }

    /**
     * Returns the first instance created; the context passed on later calls has no effect.
     */
    public static TinderLocalDataSource getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TinderLocalDataSource(context);
        }
        return sInstance;
    }

    public void clearCache() {
        DiskCache.removeCache(PENDING_SUBMIT_SLIDE);
    }

    /**
     * Appends the bean to the local wish list, once per book.
     */
    public void saveToLocalSlideBean(SlideBean slideBean) {
        List<SlideBean> slideBeans = loadLocalSlideBeans();
        // The duplicate check uses List.contains, so it depends on how SlideBean defines equality;
        // when the bean is already present, nothing is written.
        if (!slideBeans.contains(slideBean)) {
            slideBeans.add(slideBean);
            DiskCache.syncWriteCache(LOCAL_SLIDE, slideBeans);
        }
    }

    public void deleteLocalCache(String bookId) {
        List<SlideBean> slideBeans = loadLocalSlideBeans();
        // Walks backwards so that removing index i does not shift the entries still to be checked,
        // and every entry with a matching book id is removed. For example, with ids [a, b, a] and
        // bookId a, indexes 2 and then 0 are removed, leaving [b].
        for (int i = slideBeans.size() - 1; i >= 0; i--) {
            if (slideBeans.get(i).getBookId().equals(bookId)) {
                slideBeans.remove(i);
            }
        }
        // Writes the list back even when no entry matched.
        DiskCache.syncWriteCache(LOCAL_SLIDE, slideBeans);
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<SlideBean> loadLocalSlideBeans() {
        List<SlideBean> slideBeans = DiskCache.syncReadListCache(LOCAL_SLIDE, SlideBean.class);
        return slideBeans == null ? new ArrayList<>() : slideBeans;
    }

    public synchronized void addToPendingSubmission(SlideBean slideBean) {
        List<SlideBean> slideBeanList = loadPendingSubmitSlideBean();
        // A missing pending list starts a new one. Entries are not deduplicated, so each failed
        // add appends the same book again.
        if (slideBeanList == null) {
            slideBeanList = new ArrayList<>();
        }

        slideBeanList.add(slideBean);
        DiskCache.syncWriteCache(PENDING_SUBMIT_SLIDE, slideBeanList);
    }

    /**
     * Unlike loadLocalSlideBeans, this returns null when nothing is stored, which callers check.
     */
    public List<SlideBean> loadPendingSubmitSlideBean() {
        List<SlideBean> slideBeanList = DiskCache.syncReadListCache(PENDING_SUBMIT_SLIDE, SlideBean.class);
        return slideBeanList;
    }
}
