/*
 * Retrofit declaration of the slide and cart endpoints. Every call is a POST that sends the token
 * as a query parameter, and each returns an RxJava Observable, so no request is made until it is
 * subscribed.
 */
package com.obvotro.reader.data.tinder.remote;

import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.data.tinder.tinder.SlideBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TinderService {

    /**
     * The page value fills the path segment; for example, page 2 posts to book/findSlide/2.
     */
    @POST("book/findSlide/{page}")
    Observable<ResultList<SlideBean>> getSlideList(@Path("page") int page,
                                                   @Query("token") String token,
                                                   @Query("device") String device);

    @POST("shoppingCart/getCartCount")
    Observable<Result<String>> getCartCount(@Query("token") String token);

    /**
     * The page is fixed at 1 in the path, so this call can only fetch that page.
     */
    @POST("shoppingCart/getCartBookList/1")
    Observable<ResultList<CartBook>> getCartBookList(@Query("token") String token);


    @POST("shoppingCart/shop/{bookId}")
    Observable<Result> addToShoppingCart(@Path("bookId") String bookId, @Query("token") String token);

    /**
     * The Java parameter bookId is sent under the query name bookIdStr.
     */
    @POST("shoppingCart/deleteShopCart")
    Observable<Result<String>> delete(@Query("token") String token, @Query("bookIdStr") String bookId);

    @POST("shoppingCart/getCartBookListAll")
    Observable<ResultList<CartBook>> getCartBookListAll(@Query("token") String token);
}
