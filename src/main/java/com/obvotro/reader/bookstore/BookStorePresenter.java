/*
 * Loads the bookstore home page for a gender. It fetches banner pictures and main ranking lists
 * from BookStoreRepository in parallel and merges them into one list for IBookStoreView. The work
 * runs on the IO scheduler, results arrive on the main scheduler, and the subscription is handed
 * to addCompositeDisposable. firstLoad makes the full-screen progress appear only until the first
 * success; later reloads leave the old content on screen while they run.
 */
package com.obvotro.reader.bookstore;

import com.obvotro.reader.api.entry.CarousePicBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.bookstore.BookStoreRepository;
import com.obvotro.reader.data.bookstore.model.BasicList;
import com.obvotro.reader.data.bookstore.model.PlateNovels;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class BookStorePresenter extends ObvotroBasePresenter<IBookStoreView> {

    private static final String TAG = "BookStorePresenter";

    private final BookStoreRepository mRepository = Injection.provideBookstoreRepository();

    /**
     * Stays true after a failed load, so the next attempt shows progress again.
     */
    private boolean firstLoad = true;

    public BookStorePresenter(IBookStoreView view) {
        super(view);
    }

    /**
     * @param gender 用户性别
     */
    public void loadBookStoreInfo(String gender) {

        if (firstLoad) {
            mView.showProgress();
        }

        // zip waits for both requests and emits once. If either request fails, the error handler
        // runs and no data is set.
        addCompositeDisposable(
                Observable.zip(
                        mRepository.getBannerPic(gender),
                        mRepository.getMainRankList(gender),
                        new BiFunction<CommonData<List<CarousePicBean>>, List<BasicList<PlateNovels>>, List<Object>>() {
                            @Override
                            public List<Object> apply(CommonData<List<CarousePicBean>> picListCommonData,
                                                      List<BasicList<PlateNovels>> basicListList) throws Exception {
                                // The list layout is fixed: index 0 holds the banner CommonData,
                                // index 1 a null placeholder, then one entry per ranking list.
                                // With three ranking lists the result has five items.
                                List<Object> list = new ArrayList<>();
                                list.add(picListCommonData);
                                list.add(null);
                                list.addAll(basicListList);
                                return list;
                            }
                        })
                        .subscribeOn(getIOSchedulers())
                        .observeOn(getMainSchedulers())
                        .subscribe(list -> {
                            mView.setData(list);
                            // Cleared only on success, before showContent, so later calls skip
                            // showProgress.
                            firstLoad = false;
                            mView.showContent();
                            mView.finishRefresh();
                        }, e -> {
                            mView.showError(e);
                            // finishRefresh runs on both the success path and the error path, so
                            // the pull-to-refresh spinner stops whether the load works or fails.
                            mView.finishRefresh();
                        })
        );

    }

}
