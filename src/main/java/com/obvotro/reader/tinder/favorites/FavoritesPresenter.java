/*
 * Loads the user's cart books and deletes entries through TinderRepository. Requests run on the io
 * scheduler, and their results come back on the Android main thread. There, the presenter maps
 * each outcome onto the IFavoritesView state methods. Every subscription is registered through
 * addCompositeDisposable so the base presenter keeps track of it.
 */
package com.obvotro.reader.tinder.favorites;

import android.text.TextUtils;
import android.util.Log;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.tinder.TinderRepository;
import com.obvotro.reader.data.tinder.tinder.CartBook;
import com.obvotro.reader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoritesPresenter extends ObvotroBasePresenter<IFavoritesView> {
    private static final String TAG = "FavoritesPresenter";
    private final TinderRepository mRepository;
    /**
     * Replaces the view reference; FavoritesActivity calls this on every onStart.
     */
    public void setView(IFavoritesView favoritesView) {
        mView = favoritesView;
    }


    public FavoritesPresenter(IFavoritesView view) {
        super(view);
        // The repository comes from the application-wide Injection provider.
        mRepository = Injection.provideTinderRepository(ObvoTroApplication.getRSApplication());
    }

    public void getCartBookList(String token) {
        // A null or empty token shows a login prompt toast and sends no request, leaving the
        // screen in whatever state it already has.
        if(TextUtils.isEmpty(token)) {
            ToastUtil.makeShortToast("请先登录");
            return;
        }
        // Progress is shown before subscribing, so the view always leaves the progress state
        // through showEmpty, showContent or showError.
        mView.showProgress();
        addCompositeDisposable(mRepository
                .getCartBookListAll(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultList -> {
                    Log.d(TAG, "accept: ");
                    // A code of 0 means success, and an empty list then selects the empty state
                    // instead of an empty list view; any other code shows a toast and the error
                    // state.
                    if(resultList.getCode() == 0) {
                        Log.d(TAG, "accept: resultList.size"+resultList.getData().size());
                        List<CartBook> cartBooks = resultList.getData();
                        if(cartBooks.size() == 0) {
                            mView.showEmpty();
                        } else {
                            mView.showContent(cartBooks);
                        }
                    } else {
                        ToastUtil.makeShortToast("服务器返回错误");
                        mView.showError();
                    }
                }, (throwable -> {
                    Log.d(TAG, "accept:xxx " + throwable.getMessage());
                    Log.d(TAG, "accept: " + throwable.getMessage());
                    mView.showError();
                    }))
        );
    }

    /**
     * A successful result is ignored, since the adapter has already removed the book locally; only
     * a failure reaches the view, and showError replaces the list with the error screen.
     */
    public void delete(String  token, String id) {
        addCompositeDisposable(mRepository
                .delete(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<String>>() {
                                         @Override
                                         public void accept(Result<String> stringResult) throws Exception {

                                         }
                                     }, new Consumer<Throwable>() {
                                         @Override
                                         public void accept(Throwable throwable) throws Exception {
                                             mView.showError();
                                         }
                                     }
                ));
    }
}
