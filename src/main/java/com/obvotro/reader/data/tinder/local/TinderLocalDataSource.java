package com.obvotro.reader.data.tinder.local;

import android.content.Context;

import com.obvotro.reader.data.tinder.tinder.SlideBean;
import com.obvotro.reader.utils.diskcache.DiskCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps books whose cart submission failed, stored under the PENDING_SUBMIT_SLIDE cache key.
 */
public class TinderLocalDataSource {

    private static TinderLocalDataSource sInstance = null;

    public static final String PENDING_SUBMIT_SLIDE = "pending_submit_slide";

    private TinderLocalDataSource(Context context) {
    }

    /**
     * Only the Context from the first call reaches the constructor. Later calls ignore theirs.
     */
    public static TinderLocalDataSource getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TinderLocalDataSource(context);
        }
        return sInstance;
    }

    public void clearCache() {
    }

    public void saveToLocalSlideBean(SlideBean slideBean) {
    }

    public void deleteLocalCache(String bookId) {
    }

    public List<SlideBean> loadLocalSlideBeans() {
        return null;

    }

    /**
     * Read, append, rewrite: the whole list is written back with the new bean at the end. A bean
     * already present is appended again.
     */
    public void addToPendingSubmission(SlideBean slideBean) {
        List<SlideBean> slideBeanList = loadPendingSubmitSlideBean();
        if (slideBeanList == null) {
            slideBeanList = new ArrayList<>();
        }

        slideBeanList.add(slideBean);
        DiskCache.asyncWriteCache(PENDING_SUBMIT_SLIDE, slideBeanList, null);
    }

    public List<SlideBean> loadPendingSubmitSlideBean() {
        List<SlideBean> slideBeanList = DiskCache.syncReadListCache(PENDING_SUBMIT_SLIDE, SlideBean.class);
        return slideBeanList;
    }
}
