/*
 * A static factory that keeps no state of its own. Each method asks the ApiImp singleton for a
 * Retrofit service interface; for repositories it passes that service to the repository's
 * getInstance. ResouxsRepository, for one, gets its user service and sign-in repository through
 * these methods. Whether repeated calls return the same object is decided by ApiImp and each
 * getInstance, not here.
 */
package com.obvotro.reader.data;

import android.content.Context;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.data.bookdetail.BookDetailRepository;
import com.obvotro.reader.data.bookshelf.BookshelfRepository;
import com.obvotro.reader.data.bookshelf.BookshelfService;
import com.obvotro.reader.data.bookstore.BookStoreRepository;
import com.obvotro.reader.data.bookstore.BookStoreService;
import com.obvotro.reader.data.readhistory.ReadRecordService;
import com.obvotro.reader.data.signin.SignInRepository;
import com.obvotro.reader.data.signin.SignInService;
import com.obvotro.reader.data.tinder.TinderRepository;
import com.obvotro.reader.data.tinder.local.TinderLocalDataSource;
import com.obvotro.reader.data.tinder.remote.TinderRemoteDataSource;
import com.obvotro.reader.data.vip.VIPRepository;
import com.obvotro.reader.data.vip.VipService;

import retrofit2.Retrofit;

/**
 * Hands out the repositories and services, all on the one Retrofit of ApiImp.
 */
public class Injection {

    /**
     * Returns the Retrofit instance that ApiImp holds; the services below come from the same
     * ApiImp.
     */
    public static Retrofit provideReleaseRetrofit() {
        return ApiImp.getInstance().getRetrofit();
    }

    /**
     * This and the next two methods return the service interface directly, with no repository
     * around it.
     */
    public static BookService provideBookService() {
        return ApiImp.getInstance().getService(BookService.class);
    }

    public static UserService provideUserService() {
        return ApiImp.getInstance().getService(UserService.class);
    }

    public static ReadRecordService provideReadRecordService() {
        return ApiImp.getInstance().getService(ReadRecordService.class);
    }

    /**
     * The service is fetched from ApiImp before getInstance is called, so the lookup runs on every
     * call to this method.
     */
    public static BookshelfRepository provideBookshelfRepository() {
        return BookshelfRepository.getInstance(ApiImp.getInstance().getService(BookshelfService.class));
    }

    public static BookStoreRepository provideBookstoreRepository() {
        return BookStoreRepository.getInstance(ApiImp.getInstance().getService(BookStoreService.class));
    }

    /**
     * Unlike the other repositories here, this one is given no service argument.
     */
    public static BookDetailRepository provideBookDetailRepository() {
        return BookDetailRepository.getInstance();
    }

    public static SignInRepository provideSignInRepository() {
        return SignInRepository.getInstance(ApiImp.getInstance().getService(SignInService.class));
    }

    public static VIPRepository provideVIPRepository() {
        return VIPRepository.getInstance(ApiImp.getInstance().getService(VipService.class));
    }

    /**
     * The only provider that needs a Context. It passes the Context to the local data source; the
     * remote data source takes none.
     */
    public static TinderRepository provideTinderRepository(Context context) {
        return TinderRepository.getInstance(TinderLocalDataSource.getInstance(context), TinderRemoteDataSource.getInstance());
    }
}
