/*
 * Fetches the cart count for the card detail screen from TinderRepository. The request runs on the
 * io scheduler, and the result is delivered on the main thread to showFavoritesCount as a string.
 * Errors go to ErrorUtils.showError. The subscription is registered with addCompositeDisposable,
 * alongside the presenter's others.
 */
package com.obvotro.reader.tinder.carddetail;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.tinder.TinderRepository;
import com.obvotro.reader.utils.ErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CardDetailPresenter extends ObvotroBasePresenter<ICardDetailView> {
    private final TinderRepository mRepository;


    public CardDetailPresenter(ICardDetailView view) {
        super(view);
        mRepository = Injection.provideTinderRepository(ObvoTroApplication.getRSApplication());
    }

    public void getCartCount(String token) {
        addCompositeDisposable(mRepository.getCartCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<String>>() {
                            @Override
                            public void accept(Result<String> stringResult) throws Exception {
                                // The data string is passed on unparsed, so whatever text the
                                // server returns is what the view shows.
                                String count = stringResult.getData();
                                mView.showFavoritesCount(count);
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // On failure showFavoritesCount is never called, so the count text
                                // stays as the layout set it.
                                ErrorUtils.showError(e);
                            }
                        }));
    }
}
