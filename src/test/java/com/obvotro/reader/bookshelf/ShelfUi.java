package com.obvotro.reader.bookshelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;

/** What the shelf, book detail and search tests need besides TestSupport: books and list rows. */
public final class ShelfUi {
    private ShelfUi() {
    }

    /** A book as the server's book/view gives it. */
    public static BookDetailBean book(String id) {
        return ApiImp.getInstance().getService(BookService.class).getBookDetail(id, "app", null)
                .blockingFirst().getData().getData();
    }

    /** Puts the book on the local shelf the way the detail screen's 加入书架 does. */
    public static BookDetailBean shelve(String id) {
        BookDetailBean bean = book(id);
        DataSupport.getInstance().saveCollection(bean, "未读", "", 0, 0, 0);
        return bean;
    }

    /** Lays the list out and returns the view of its row at position, or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
