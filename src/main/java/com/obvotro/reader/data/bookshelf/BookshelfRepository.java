/*
 * Connects bookshelf callers to the Retrofit BookshelfService and to the local LitePal store. Most
 * methods pass their arguments straight to the service and return its Observable or Call. getBooks
 * and synchronizeBooks do more: they chain an upload into a page-0 shelf fetch and turn each
 * online book into a local BookCollection. clearAndLoadBooks replaces the locally stored shelf
 * with an online list. One instance is shared, and it keeps the service given to the first
 * getInstance call.
 */
package com.obvotro.reader.data.bookshelf;

import com.obvotro.reader.api.entry.AddShelfResultBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.data.bookshelf.model.BookShelfBook;
import com.obvotro.reader.data.bookshelf.model.ScrollNotice;
import com.obvotro.reader.data.bookshelf.response.DeleteResponse;
import com.obvotro.reader.data.local.LitePalHelper;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Manages the book shelf through {@link BookshelfService} and the local LitePal store.
 */
public class BookshelfRepository implements BookshelfDataSource{

    private static final String TAG = "BookshelfRepository";
    private static BookshelfRepository sInstance;
    private BookshelfService mService;
    
    /**
     * Only the first call's service is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static BookshelfRepository getInstance(BookshelfService service) {
        if (sInstance == null) {
            sInstance = new BookshelfRepository(service);
        }

        return sInstance;
    }

    private BookshelfRepository(BookshelfService service) {
        mService = service;
    }
    
    public List<BookCollection> clearAndLoadBooks(List<BookShelfBook> onlineBooks) {
        // Clearing first makes the saved list replace the stored books instead of merging with
        // them; the load then reads back what was just saved.
        LitePalHelper.clearBooks();
        LitePalHelper.saveShelfBookBooks(onlineBooks);
        return LitePalHelper.loadShelfBooks();
    }


    @Override
    public Observable<Result<CommonData<AddShelfResultBean>>> addToBookShelf(BookDetailBean bookDetail, String userToken, String device) {
        // Only the book's id is sent, as the bookIdStr form field.
        return mService.addToBookShelf(bookDetail.getId(),userToken, device);
    }

    /**
     * List转字符串
     */
    private String convertBookCollectionsToString(List<BookCollection> bookCollections) {
        // Joins book ids with commas and no trailing separator, so ids 3, 7, 9 give "3,7,9".
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < bookCollections.size(); i++) {
            bookIds.append(bookCollections.get(i).getBookId());
            if (i != bookCollections.size() - 1) {
                bookIds.append(",");
            }
        }
        return bookIds.toString();
    }

    private String listString(List<BookCollection> ids) {
        // Builds the same comma-joined id string as convertBookCollectionsToString.
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            bookIds.append(ids.get(i).getBookId());
            if (i != ids.size() - 1) {
                bookIds.append(",");
            }
        }
        return bookIds.toString();
    }

    /**
     * 获取书架上方滚动消息
     */
    public Observable<ResultList<ScrollNotice>> getScrollBulletinBoard(String token) {
        return mService.getScrollBulletinBoard(token);
    }

    /**
     * 上传书籍到云端
     */
    public Observable<Result> uploadBooks(String token, String ids, String device) {
        return mService.uploadBooks(token, ids, device);
    }

    /**
     * 删除云端的书籍
     */
    public Observable<DeleteResponse> deleteBook(String token, String ids) {
        return mService.deleteBook(token, ids);
    }

    public Call<DeleteResponse> delete(String token, String bookIds) {
        return mService.delete(token, bookIds);
    }
    /**
     * 上传本地数据，
     *
     * @param token token
     * @param ids   待上传数据
     * @param device 设备号
     * @return 返回同步后的书籍
     */
    public Observable<List<BookCollection>> synchronizeBooks(String token, String ids, String device) {
        // The shelf is fetched only after the upload emits; an upload error reaches the subscriber
        // without any fetch.
        return mService.uploadBooks(token, ids, device)
                .flatMap(book -> getBooks(token));
    }

    /**
     * 从线上获取最新的书架books
     */
    public Observable<List<BookCollection>> getBooks(String token) {
        // Only page 0 is requested.
        return mService.getShelfBooks(token, 0).flatMap(book -> {
            // A missing outer or inner data wrapper gives an empty list instead of an error.
            if (book.getData() == null || book.getData().getData() == null) {
                return Observable.just(new ArrayList<>());
            }
            List<BookShelfBook> src = book.getData().getData();
            List<BookCollection> dest = new ArrayList<>();
            // Walking backwards while inserting at index 0 keeps the server's order: for A, B, C
            // the list grows as C, then B C, then A B C.
            for (int i = src.size() - 1; i >= 0; i--) {
                dest.add(0,LitePalHelper.onlineShelfBkToCollectionBk(src.get(i)));
            }
            DLog.e(TAG, dest.toString());
            return Observable.just(dest);
        });
    }
}
