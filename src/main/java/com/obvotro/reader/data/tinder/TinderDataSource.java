/*
 * Contract for the slide-list and cart data calls. Every network-style call returns an RxJava
 * Observable of a Result or ResultList wrapper, while getLocalCartCount answers synchronously with
 * a plain int.
 */
package com.obvotro.reader.data.tinder;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.data.tinder.tinder.SlideBean;

import io.reactivex.Observable;

public interface TinderDataSource {

    Observable<ResultList<SlideBean>> getSlideList(int page, String token, String device);

    Observable<Result> addToShoppingCart(String bookId, String token);

    Observable<Result<String>> getCartCount(String token);

    Observable<ResultList<CartBook>> getCartBookListAll(String token);

    /**
     * Takes only a token and no page argument, unlike getSlideList.
     */
    Observable<ResultList<CartBook>> getCartBookListByPage(String token);

    int getLocalCartCount();

    Observable<Result<String>> delete(String token, String bookIdStr);
}
