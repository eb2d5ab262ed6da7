/*
 * Wraps BookStoreService for the store pages and shares one instance built from the first service
 * passed to getInstance. The rank list and banner calls unwrap the server envelope with map, so
 * subscribers get only the payload. getMoreInfo returns the full Result unchanged.
 */
package com.obvotro.reader.data.bookstore;

import com.obvotro.reader.api.entry.CarousePicBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.bookstore.model.BasicList;
import com.obvotro.reader.data.bookstore.model.MorePlateInfo;
import com.obvotro.reader.data.bookstore.model.PlateNovels;
import com.obvotro.reader.data.bookstore.response.PlateInfoResponse;

import io.reactivex.Observable;

import java.util.List;

public class BookStoreRepository {

    private static BookStoreRepository sInstance;
    private final BookStoreService mStoreService;


    public static BookStoreRepository getInstance(BookStoreService service) {
        if (sInstance == null) {
            sInstance = new BookStoreRepository(service);
        }
        return sInstance;
    }

    private BookStoreRepository(BookStoreService service) {
        mStoreService = service;
    }


    public Observable<List<BasicList<PlateNovels>>> getMainRankList(String gender) {
        // map replaces each ResultList with its data list; a null data field makes map fail, since
        // RxJava rejects null values.
        return mStoreService.getList(gender).map(ResultList::getData);
    }

    public Observable<CommonData<List<CarousePicBean>>> getBannerPic(String gender) {
        return mStoreService.getBanner(gender)
                .map(Result::getData);
    }


    public Observable<Result<PlateInfoResponse<MorePlateInfo>>> getMoreInfo(String gender,
                                                                            String plateType,
                                                                            int page,
                                                                            int pageNum) {
        // page and pageNum go to the server as given, with no defaults applied.
        return mStoreService.getMoreInfo(gender,
                plateType,
                page,
                pageNum);
    }



}
